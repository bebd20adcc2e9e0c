/*
 * Shows the visited-pages history and a search/URL bar, and hands a chosen link back to the host
 * activity by setting a result and finishing it. onCreateView fills the top row from the arguments
 * and calls onCreated, which wires every listener and, outside incognito, observes all history
 * from HistoryViewModel into a VisitedPagesAdapter. Typing either re-queries history by keyword
 * (when opened with from_history) or asks SuggestionViewModel for suggestions. Result code 1
 * carries a "reloadLink" extra and result code 2 carries none; zeroPage switches the empty-state
 * and clear-history views after list changes.
 */
package com.ixrovel.video.downloader.history_feature

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import toast.ToastUtils
import com.ixrovel.customview.WrapContentLinearLayoutManager
import com.ixrovel.themelibrary.ThemeUtils
import com.ixrovel.themelibrary.engine.SearchEngine
import com.ixrovel.themelibrary.engine.SearchEngineDialog
import com.ixrovel.video.downloader.BottomSheetUtility
import com.ixrovel.video.downloader.LMvdFragment
import com.ixrovel.video.downloader.R
import com.ixrovel.video.downloader.VisitedPagesAdapter
import com.ixrovel.video.downloader.browsing_feature.BrowserWindow
import com.ixrovel.video.downloader.databinding.FragmentHistoryBinding
import com.ixrovel.video.downloader.tab.LoadActivity
import com.search.SuggestionViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements OnSearchEngineSelected so the SearchEngineDialog opened from the engine icon can
 * report the user's choice back to this fragment.
 */
class HistoryFragment : LMvdFragment(), SearchEngineDialog.OnSearchEngineSelected {
    private var visitedPagesAdapter: VisitedPagesAdapter? = null
    /**
     * Holds the latest list returned by the keyword query; it stays null until the first keyword
     * result arrives.
     */
    var changeText: List<VisitedPage>? = null
    /**
     * Kept so the previous keyword query's observer can be removed before a new one is attached;
     * without it, older queries would keep overwriting the list.
     */
    private var keywordLiveData: LiveData<*>? = null
    private val mHistoryViewModel: HistoryViewModel by lazy {
        ViewModelProvider(this)[HistoryViewModel::class.java]
    }
    /**
     * The lazy delegate inflates the binding once per fragment instance, so onCreateView and all
     * listeners share the same views.
     */
    internal val mBinding: FragmentHistoryBinding by lazy {
        FragmentHistoryBinding.inflate(layoutInflater)
    }

    private val _suggestionViewModel: SuggestionViewModel by lazy {
        ViewModelProvider(this)[SuggestionViewModel::class.java]
    }

    /**
     * Null when no arguments were set; callers compare with == true, so null behaves like false.
     */
    private val fromHistory: Boolean? by lazy {
        arguments?.getBoolean("from_history")
    }

    companion object {
        /**
         * The bundle keys here must match the ones read back in onCreateView and by fromHistory.
         */
        fun newInstance(lUrl: String, title: String?, fromHistory: Boolean): HistoryFragment {
            val myFragment = HistoryFragment()
            val args = Bundle()
            args.putString("lUrl", lUrl)
            args.putString("ltitle", title)
            args.putBoolean("from_history", fromHistory)
            myFragment.arguments = args
            return myFragment
        }
    }


    /**
     * Evaluates to false whenever the host is not a LoadActivity.
     */
    val fromIncognito get() = (activity as? LoadActivity)?.incognito ?: false

    private fun loadAdapter() {

        if (!isAdded) {
            return
        }
        // Each emission builds a new adapter and attaches it, replacing the previous adapter and
        // its listeners.
        mHistoryViewModel.getAllHistory(incognito).observe(viewLifecycleOwner) { allHistory ->
            visitedPagesAdapter = VisitedPagesAdapter(
                allHistory,
                activity as? AppCompatActivity,
                mHistoryViewModel.historySQLite,
                false
            )
            visitedPagesAdapter?.setDeleteListener(object : VisitedPagesAdapter.OnDeleteHistoryListener {
                override fun onDelete(historySQLite: HistorySQLite) {
                    zeroPage()
                }
            })
            mBinding.visitedPages.layoutManager = WrapContentLinearLayoutManager(activity)
            mBinding.visitedPages.adapter = visitedPagesAdapter
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mBinding.visitedPages.importantForAutofill =
                    View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
            }
            // A tapped page returns result 1 with its link as "reloadLink"; onShowBrowserFragment
            // returns result 2 with no data.
            visitedPagesAdapter?.setOnReloadListener(object :
                VisitedPagesAdapter.OnReloadWebPageListener {
                override fun onReloadWebView(link: String?) {
                    val intent = Intent()
                    intent.putExtra("reloadLink", link)
                    activity?.setResult(1, intent)
                    activity?.finish()
                }

                override fun onShowBrowserFragment() {
                    activity?.setResult(2)
                    activity?.finish()
                }
            })
            // Runs after the new adapter is attached, so the empty-state check reads the freshly
            // emitted list.
            zeroPage()

        }

    }

    private fun onCreated() {
        if (fromHistory == true) {
            mBinding.titleType.text = getString(R.string.history)
        }

        // The collector receives both the fragment and this coroutine scope; collection is tied to
        // the fragment's lifecycleScope, not the view's.
        lifecycleScope.launch {
            _suggestionViewModel.suggestionState.collect(SuggestionsCollector<Any>(this@HistoryFragment, this))
        }

        // In incognito no adapter is ever created, so the history list stays empty.
        if (!fromIncognito) {
            loadAdapter()
        }

        mBinding.closeWindow.setOnClickListener {
            // Resets the shared BrowserWindow.cIncognito flag before leaving.
            BrowserWindow.cIncognito = false
            activity?.finish()
        }
        lifecycleScope.launch {
            // Loads the engine off the main thread, then sets its icon back on the main
            // dispatcher.
            val seng = withContext(Dispatchers.IO) {
                loadSearchEngine()
            }
            mBinding.searchEngine.setImageResource(seng.src)
        }
        mBinding.searchEngine.setOnClickListener {
            val selected = childFragmentManager
            // The dialog's incognito flag comes from the activity intent extra, separately from
            // fromIncognito.
            val inc = activity?.intent?.getBooleanExtra("incognito", false) == true
            SearchEngineDialog.show(selected, inc)
        }

        // Returns the top row's link, which is either the argument URL or the first keyword match.
        mBinding.searchText.setOnClickListener {
            ThemeUtils.hideKeyboard(activity)
            val intent = Intent()
            intent.putExtra("reloadLink", mBinding.secondText.text?.toString())
            activity?.setResult(1, intent)
            activity?.finish()
        }

        mBinding.shareUrl.setOnClickListener {
            // Any failure, such as no app able to handle ACTION_SEND, is swallowed silently.
            try {
                val string = mBinding.secondText.text?.toString()
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.putExtra(Intent.EXTRA_TEXT, string)
                sharingIntent.type = "text/plain"
                startActivity(sharingIntent)
            } catch (e: Exception) {
            }
        }

        mBinding.copyUrl.setOnClickListener {
            try {
                val string = mBinding.secondText.text?.toString()
                // With a null activity the cast throws, and the catch below absorbs it.
                val clipboard: ClipboardManager = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("label", string)
                clipboard.setPrimaryClip(clip)
                ToastUtils.makeText(requireActivity(), "URL has been copied to the clipboard").show()
            } catch (e: Exception) {
            }
        }
        mBinding.editUrl.setOnClickListener {
            try {
                // Copies the top row's link into the search field and puts the cursor at its end
                // for editing.
                val string = mBinding.secondText.text?.toString()
                mBinding.edSearchEngine.setText(string)
                mBinding.edSearchEngine.requestFocus()
                if (string != null) {
                    mBinding.edSearchEngine.setSelection(string.length)
                }
            } catch (e: Throwable) {

            }
        }

        mBinding.searchCancel.setOnClickListener {
            // Clearing the field fires onTextChanged with empty text, which hides this button and
            // runs the lookup again with an empty keyword.
            mBinding.edSearchEngine.setText(null)
        }

        mBinding.edSearchEngine.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
                // The cancel button is updated before the incognito return, so it still works in
                // incognito.
                if (charSequence.isNotEmpty()) {
                    mBinding.searchCancel.visibility = View.VISIBLE
                } else {
                    mBinding.searchCancel.visibility = View.GONE
                }
                if (fromIncognito) {
                    return
                }
                if (fromHistory == true) {
                    if (!isAdded) {
                        return
                    }
                    // Every keystroke replaces the previous keyword observer with one on a new
                    // LiveData; it updates the list, the top-result row and changeText.
                    keywordLiveData?.removeObservers(viewLifecycleOwner)
                    // For example, typing "ab" then "abc" removes the "ab" observer before "abc"
                    // is observed, so only the newest query updates the views.
                    val keywordData = mHistoryViewModel.getVisitedPagesByKeyword(charSequence.toString(), incognito)
                    keywordLiveData = keywordData
                    keywordData.
                    observe(viewLifecycleOwner) { t ->
                        visitedPagesAdapter?.notifyHistory(t)
                        // The first match fills the top row; no matches hide it.
                        if (t != null && t.size > 0) {
                            mBinding.llControlParent.visibility = View.VISIBLE
                            mBinding.firstText.text = t[0].title
                            mBinding.secondText.text = t[0].link
                        } else {
                            mBinding.llControlParent.visibility = View.GONE
                        }
                        changeText = t
                        zeroPage()
                    }
                } else {
                    // Outside history mode, every change is sent to SuggestionViewModel instead of
                    // the database.
                    _suggestionViewModel.fetchSuggestions(charSequence.toString())
                }
            }

            override fun afterTextChanged(editable: Editable?) {}
        })

        // The search key returns the raw typed text, not the top match, as "reloadLink".
        mBinding.edSearchEngine.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                ThemeUtils.hideKeyboard(activity)
                val intent = Intent()
                intent.putExtra("reloadLink", mBinding.edSearchEngine.text?.toString())
                activity?.setResult(1, intent)
                activity?.finish()
                return@setOnEditorActionListener true // Returns true if action handled
            }
            false // Returns false for other actions
        }

        mBinding.clearHistory.setOnClickListener {
            BottomSheetUtility.showDialogConfirmBottomSheet(activity)
            {
                // Clearing runs only after the bottom-sheet confirmation; the holder is hidden
                // even if the fragment has already been detached.
                if (isAdded) {
                    mHistoryViewModel.clearAll(incognito)
                    visitedPagesAdapter?.notifyHistory(ArrayList())
                }
                mBinding.clearHistoryHolder.visibility = View.GONE
            }

        }

    }

    /**
     * A null adapter counts as empty, so the "no history" view shows before any data loads.
     */
    internal fun zeroPage() {
        if (visitedPagesAdapter?.getVisitedPages().isNullOrEmpty()) {
            mBinding.clearHistoryHolder.visibility = View.GONE
            mBinding.noHistory.visibility = View.VISIBLE
        } else {
            mBinding.clearHistoryHolder.visibility = View.VISIBLE
            mBinding.noHistory.visibility = View.GONE
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Missing arguments become empty strings, which keeps the top row hidden.
        val link = arguments?.getString("lUrl") ?: ""
        val title = arguments?.getString("ltitle") ?: ""
        mBinding.firstText.text = title
        mBinding.secondText.text = link
        // The top row is shown only for a non-empty link outside incognito.
        if (link.isNotEmpty() && !fromIncognito) {
            mBinding.llControlParent.visibility = View.VISIBLE
        } else {
            mBinding.llControlParent.visibility = View.GONE
        }
        // All listeners are wired before the root view is returned.
        onCreated()
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only updates the icon; nothing in this method stores the selected engine.
     */
    override fun onSearchEngineSelected(engine: SearchEngine) {
        mBinding.searchEngine.setImageResource(engine.src)
    }
}
