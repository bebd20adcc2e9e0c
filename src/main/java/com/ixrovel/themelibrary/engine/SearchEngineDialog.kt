/*
 * Shows a dialog that lets the user pick a search engine from a grid and saves the choice. In
 * onCreateView a coroutine checks night mode off the main thread, then sets the colours, the grid
 * adapter and the button handlers. Confirm writes the adapter's selection to Engine.engine and
 * reports it to the parent fragment and the activity if they implement OnSearchEngineSelected.
 * show passes the incognito flag as an argument.
 */
package com.ixrovel.themelibrary.engine

import android.graphics.Color
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.ixrovel.themelibrary.ThemeUtils
import com.ixrovel.themelibrary.WrappableGridLayoutManager
import com.ixrovel.themelibrary.databinding.SearchEnegineDialogBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchEngineDialog : DialogFragment() {

    private val _binding by lazy { SearchEnegineDialogBinding.inflate(layoutInflater) }

    /**
     * Falls back to false when the dialog was created without arguments.
     */
    val incognito by lazy { arguments?.getBoolean("incognito") ?: false }
    private val listenerActivity: OnSearchEngineSelected?
        get() = activity as? OnSearchEngineSelected

    val listener : OnSearchEngineSelected?
        get() = parentFragment as? OnSearchEngineSelected

    interface OnSearchEngineSelected {
        fun onSearchEngineSelected(searchEngine: SearchEngine)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = _binding
        // The root view is returned before this coroutine finishes, so colours, list and click
        // handlers appear only after the night-mode check completes.
        lifecycleScope.launch {
            var isNightMode = withContext(Dispatchers.IO) {
                ThemeUtils.checkNightMode(requireActivity())
            }

            // Incognito forces dark styling, and isNightMode is set to true so the adapter also
            // gets the dark flag.
            if (isNightMode || incognito) {
                isNightMode = true
                binding.layout2.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor("#303330"))
            } else {
                binding.layout2.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor("#F0FAF1"))
            }

            val spanCount = 4

            binding.searchEngineRv.layoutManager = WrappableGridLayoutManager(requireContext(), spanCount)
            // The adapter receives the current Engine.engine, read on IO, as its starting value,
            // and lists every SearchEngine constant.
            binding.searchEngineRv.adapter = SearchEngineAdapter(withContext(Dispatchers.IO) { Engine.engine }, isNightMode).apply {
                submitList(SearchEngine.values().toList())
            }

            binding.confirm.setOnClickListener {
                val selectedEngine = (binding.searchEngineRv.adapter as? SearchEngineAdapter)?.selectedEngine
                // With no selection, confirm just closes the dialog.
                selectedEngine?.let {
                    Engine.engine = it
                    // Both the parent fragment and the host activity are notified when each
                    // implements the interface.
                    listener?.onSearchEngineSelected(it)
                    listenerActivity?.onSearchEngineSelected(it)
                }
                dismiss()
            }

            binding.cancel.setOnClickListener { dismiss() }
        }
        return  _binding.root
    }

    override fun onStart() {
        super.onStart()
        // Any failure while sizing the window is ignored, so the dialog keeps its default layout.
        runCatching {
            dialog?.window?.apply {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    companion object {
        fun show(fragmentManager: FragmentManager, incognito: Boolean) {
            SearchEngineDialog().apply {
                arguments = Bundle().apply {
                    putBoolean("incognito", incognito)
                }
            }.show(fragmentManager, "SearchEngineDialog")
        }
    }
}
