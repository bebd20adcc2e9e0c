/*
 * Shows browser actions as a grid of icon buttons in a bottom-sheet dialog, split across two
 * swipeable pages. The dialog gives the pager adapter its click callback and incognito flag, and
 * the adapter creates one fragment per page. Each page fragment hosts a four-column grid, and the
 * grid's adapter picks its buttons from the page index and the incognito flag. A tap reports the
 * chosen Button and its item view to the callback. Both fields must be set before the dialog's
 * view is created, because they are passed down only once, when the pager adapter is built.
 */
package com.ixrovel.video.downloader.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixrovel.themelibrary.ThemeUtils
import com.ixrovel.video.downloader.R
import com.ixrovel.video.downloader.databinding.BrowserBottomSheetFmBinding
import com.ixrovel.video.downloader.databinding.GridButtonItemBinding
import com.ixrovel.video.downloader.databinding.ViewPagerItemFmBinding
import com.ixrovel.video.downloader.utils.BrowserBottomSheet.Button.*

class BrowserBottomSheet : BottomSheetDialogFragment() {
    // Read only in onCreateView and copied into the pager adapter and each page fragment, so
    // assigning it later doesn't reach grids that already exist.
    var callback : ((Button, View) -> Unit)? = null
    // Chooses which buttons each page shows. Like callback, it is read only when the view is
    // created.
    var isIncognito: Boolean = false
    // Inflated on first access, then kept for the life of this fragment object.
    private val mBinding by lazy {
        BrowserBottomSheetFmBinding.inflate(layoutInflater)
    }

    // Each entry pairs a label string resource with an icon drawable, and GridAdapter binds both.
    // The callback receives the entry itself, so a receiver tells actions apart by comparing
    // entries.
    enum class Button(val buttonName: Int, val src: Int) {
        RELOAD(R.string.reload, R.drawable.browser_reload),
        BOOKMARK(R.string.bookmark, R.drawable.browser_bookmark_2),
        NEW_TAB(R.string.new_tab, R.drawable.browser_new_tab),
        INCOGNITO(R.string.incognito, R.drawable.browser_incognito),
        HISTORY(R.string.history, R.drawable.browser_history),
        DOWNLOADS(R.string.downloads, R.drawable.browser_downloads),
        COPY_LINK(R.string.copy_link, R.drawable.browser_copy_link),
        SHARE_LINK(R.string.share_link, R.drawable.browser_share_link),
        SCREEN_SHOOT(R.string.screen_shot, R.drawable.browser_screenshot),
        FIND_IN_PAGE(R.string.find_in_page, R.drawable.find_in_page),
        PDF(R.string.save_as_pdf, R.drawable.save_pdf),
        OFFLINE(R.string.save_offline, R.drawable.save_offline),
        SETTING(R.string.settings, R.drawable.browser_settings),
        DESKTOP_SITE(R.string.desktop_site, R.drawable.desktop_site),
        HELP(R.string.help, R.drawable.browser_help),
        ZOOM_TEXT(R.string.zoom_text, R.drawable.zoom_text)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme must be set in onCreate, before the dialog is built, for it to apply.
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // childFragmentManager makes the page fragments children of this dialog rather than of the
        // hosting activity.
        mBinding.mBottomButtonViewPager.adapter = ViewPagerItems(callback, childFragmentManager,isIncognito)
        mBinding.mBottomButtonViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // There are only two pages, so any position other than 0 is the second page. For
            // example, position 1 gives mTwo the main color and turns mOne white. If activity is
            // null, the tint becomes null.
            override fun onPageSelected(position: Int) {
                // Highlight the page indicator dot of the selected page
                if (position == 0){
                    mBinding.mOne.backgroundTintList = activity?.let { ContextCompat.getColorStateList(it, R.color.browser_color_main) }
                    mBinding.mTwo.backgroundTintList = activity?.let { ContextCompat.getColorStateList(it, R.color.white) }
                }else{
                    mBinding.mOne.backgroundTintList = activity?.let { ContextCompat.getColorStateList(it, R.color.white) }
                    mBinding.mTwo.backgroundTintList = activity?.let { ContextCompat.getColorStateList(it, R.color.browser_color_main) }
                }
            }
            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // Peek and max heights are both 420 dp converted to pixels, so the sheet opens at that
        // height and can't be dragged taller.
        val bottomSheetBehavior =  BottomSheetBehavior.from(mBinding.bottomSheetParent)
        bottomSheetBehavior.peekHeight =ThemeUtils.pxFromDp(context, 420F).toInt()
        bottomSheetBehavior.maxHeight =ThemeUtils.pxFromDp(context, 420F).toInt()
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    class GridHolder(val mBinding: GridButtonItemBinding) : RecyclerView.ViewHolder(mBinding.root)

    // isSecond selects the second page's button set and defaults to the first page.
    class GridAdapter(val callback:((Button, View) -> Unit)?,private val isSecond: Boolean = false,val isIncognito: Boolean) :
        RecyclerView.Adapter<GridHolder>() {

        private val _buttonList: MutableList<Button> = mutableListOf()

        init {
            addAll()
        }

        /**
         * Without incognito, each page holds 8 buttons. In incognito, HISTORY and BOOKMARK are
         * dropped and SCREEN_SHOOT and FIND_IN_PAGE move up to fill page one, so page one still
         * has 8 and page two has 6. With four columns, 8 buttons make two full rows.
         */
        private fun addAll() {
            if (!isSecond) {
                _buttonList.add(NEW_TAB)
                _buttonList.add(INCOGNITO)
                if(!isIncognito) {
                    _buttonList.add(HISTORY)
                }
                _buttonList.add(DOWNLOADS)
                _buttonList.add(RELOAD)
                if(!isIncognito) {
                    _buttonList.add(BOOKMARK)
                }
                _buttonList.add(COPY_LINK)
                _buttonList.add(SHARE_LINK)
                if(isIncognito) {
                    _buttonList.add(SCREEN_SHOOT)
                    _buttonList.add(FIND_IN_PAGE)
                }
            } else {
                if(!isIncognito) {
                    _buttonList.add(SCREEN_SHOOT)
                    _buttonList.add(FIND_IN_PAGE)
                }
                _buttonList.add(PDF)
                _buttonList.add(OFFLINE)
                _buttonList.add(DESKTOP_SITE)
                _buttonList.add(HELP)
                _buttonList.add(ZOOM_TEXT)
                _buttonList.add(SETTING)
            }
        }

        override fun getItemCount(): Int = _buttonList.size

        override fun onBindViewHolder(holder: GridHolder, position: Int) {
            val data = _buttonList[position]
            holder.mBinding.mIcon.setImageResource(data.src)
            holder.mBinding.mName.text = holder.itemView.context.getString(data.buttonName)
            // The button is looked up by the holder's adapter position at click time, not by the
            // bound position. If callback is null, a tap does nothing.
            holder.itemView.setOnClickListener {
                callback?.let {
                    val button = _buttonList[holder.adapterPosition]
                    it.invoke(button, holder.itemView)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridHolder {
            val mBinding = GridButtonItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            return GridHolder(mBinding)
        }
    }

    class ViewPagerItems(
        var callback: ((Button, View) -> Unit)?, fm: FragmentManager, private val isIncognito: Boolean
    ) : FragmentStatePagerAdapter(fm) {

        /**
         * Position 1 becomes the second page. The flags travel in the fragment's arguments, while
         * the callback is assigned as a plain field.
         */
        override fun getItem(position: Int): Fragment {
            val fragment = ViewPagerItemFragment.getInstance(position == 1,isIncognito)
            fragment.callback = callback
            return fragment
        }

        /**
         * The count is fixed at two, which matches the two indicator dots mOne and mTwo.
         */
        override fun getCount(): Int = 2
    }

    class ViewPagerItemFragment: Fragment() {
        var callback : ((Button, View) -> Unit)? = null
        private val mBinding by lazy {
            ViewPagerItemFmBinding.inflate(layoutInflater)
        }
        companion object {
            /**
             * The flags are stored under the same keys that onCreateView reads back.
             */
            fun getInstance(isSecond: Boolean,isIncognito: Boolean): ViewPagerItemFragment {
                val fragment = ViewPagerItemFragment()
                val bundle = Bundle()
                bundle.putBoolean("second_screen", isSecond)
                bundle.putBoolean("incognito", isIncognito)
                fragment.arguments = bundle
                return fragment
            }
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            (mBinding.root as RecyclerView).apply {
                layoutManager = GridLayoutManager(context,4)
                // If arguments are missing, both flags fall back to false, which gives the
                // first-page, non-incognito button set.
                adapter = GridAdapter(callback,arguments?.getBoolean("second_screen",false) ?: false,arguments?.getBoolean("incognito")?:false)
            }

            return mBinding.root
        }
    }
}
