/*
 * Shows a three-step how-to screen for either the FB or the INSTA flow, chosen by a FragmentType
 * that newInstance puts in the arguments and onCreate reads back. onCreateView fills the step
 * texts from string resources and replaces the image lists with the result of
 * RemotConfigUtils.getHowToUseData. A list is only used when it holds exactly five items: items 0
 * and 1 feed the first pager, items 2 and 3 the second, and item 4 is the fixed step-3 image. The
 * step-3 ImageView of the other flow is hidden, and both pagers get a HowToUseSliderAdapter
 * through createSliderView.
 */
package com.ixrovel.video.downloader.howtouse

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.ixrovel.themelibrary.Data
import com.ixrovel.themelibrary.RemotConfigUtils
import com.ixrovel.video.downloader.R
import java.io.Serializable
import java.util.ArrayList
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class HowToUseFB : Fragment() {

    private var mFragmentType: FragmentType? = null

    private var mViewPager1: ViewPager2? = null
    private var mViewPager2: ViewPager2? = null

    private var step1: TextView? = null
    private var step2: TextView? = null
    private var step3: TextView? = null

    /**
     * These lists start empty, so if getHowToUseData returns null the size checks fail and no
     * images load. Otherwise they are replaced by whatever the remote data holds.
     */
    private var fbData: ArrayList<Data>? = ArrayList()
    private var instaData: ArrayList<Data>? = ArrayList()

    private var instaStep1Text: String = ""
    private var instaStep2Text: String = ""
    private var instaStep3Text: String = ""
    private var instaRedtext: String = ""

    private var fbStep1Text: String = ""
    private var fbStep2Text: String = ""
    private var fbStep3Text: String = ""
    private var fbRedtext: String = ""


    enum class FragmentType : Serializable {
        FB, INSTA
    }

    /**
     * Scales dp by the screen density and rounds to the nearest pixel. For example, 10dp at
     * density 2.0 gives 20 + 0.5, which truncates to 20.
     */
    private fun dp2px(context: Context, dpVal: Float): Int {
        return (TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dpVal,
            context.resources
                .displayMetrics
        ) + 0.5f).toInt()
    }

    /**
     * Loads the image with 10dp rounded corners. Any exception is dropped and the view stays
     * empty, including the IllegalStateException that requireContext throws when the fragment is
     * detached.
     */
    private fun setImage(im: ImageView, item: Data) {
        try {
            Glide.with(requireContext()).load(item.imageUrl)
                .transform(RoundedCorners(dp2px(requireContext(), 10f)))
                .into(im)
        } catch (ex: Exception) {
        }
    }

    /**
     * Fills the first pager with the first two images of the active flow's list. If the list is
     * not exactly five items, the pager gets an empty adapter.
     */
    private fun setViewPagerForStep1() {
        val dataList = ArrayList<Data>()
        if (mFragmentType == FragmentType.FB) {
            // Exactly five items is the only accepted shape, because indices 0 to 4 are all read
            // across this class.
            if (fbData != null && fbData?.size == 5) {
                dataList.add(fbData!![0])
                dataList.add(fbData!![1])
            }
        } else {
            if (instaData != null && instaData?.size == 5) {
                dataList.add(instaData!![0])
                dataList.add(instaData!![1])
            }
        }
        createSliderView(mViewPager1, dataList)
    }

    /**
     * Same as step 1 but with items 2 and 3. It relies on the same five-item check before
     * indexing.
     */
    private fun setViewPagerForStep2() {
        val dataList = ArrayList<Data>()
        if (mFragmentType == FragmentType.FB) {
            if (fbData != null && fbData?.size == 5) {
                dataList.add(fbData!![2])
                dataList.add(fbData!![3])
            }
        } else {
            if (instaData != null && instaData?.size == 5) {
                dataList.add(instaData!![2])
                dataList.add(instaData!![3])
            }
        }
        createSliderView(mViewPager2, dataList)
    }

    private fun createSliderView(mViewPager: ViewPager2?, dataList: ArrayList<Data>) {
        val adapter = HowToUseSliderAdapter(dataList, activity)
        mViewPager?.setAdapter(adapter)
        mViewPager?.setClipToPadding(false)
        mViewPager?.setClipChildren(false)
        // With clipping turned off on the pager and its children, neighbouring pages can draw
        // outside the padding. An offscreen limit of 1 keeps one page on each side laid out so
        // they are ready to show.
        mViewPager?.setOffscreenPageLimit(1)
        // Turns off the overscroll effect on the pager's first child. If the pager is null or has
        // no child yet, this step is skipped.
        val v = mViewPager?.getChildAt(0)
        if (v != null) {
            v.setOverScrollMode(View.OVER_SCROLL_NEVER)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // The type is only set through newInstance. If the fragment is created without
            // arguments, mFragmentType stays null.
            mFragmentType = requireArguments().getSerializable(KEY_FRAGMENT_TYPE) as FragmentType?
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.how_to_use_fb, container, false)
        instaStep1Text = getString(R.string.insta_step_1)
        instaStep2Text = getString(R.string.insta_step_2)
        instaStep3Text = getString(R.string.insta_step_3)
        instaRedtext = getString(R.string.insta_bottom_text)

        fbStep1Text = getString(R.string.tap_on_the_facebook_icon_nand_login_to_facebook)
        fbStep2Text = getString(R.string.click_on_play_btn)
        fbStep3Text = getString(R.string.fb_step_3)
        fbRedtext = getString(R.string.fb_bottom_text)

        // This must run before the setViewPagerForStep calls below, because those read fbData and
        // instaData.
        val data = RemotConfigUtils.getHowToUseData(activity)
        if (data != null) {
            fbData = data.fbData
            instaData = data.instaData
        }


        step1 = rootView.findViewById(R.id.step_text_1)
        mViewPager1 = rootView.findViewById(R.id.view_pager1)
        mViewPager2 = rootView.findViewById(R.id.view_pager2)
        step2 = rootView.findViewById(R.id.step_text_2)
        step3 = rootView.findViewById(R.id.step_text_3)

        if (mFragmentType == FragmentType.INSTA) {
            step1?.text = instaStep1Text
            step2?.text = instaStep2Text
            step3?.text = instaStep3Text
            rootView.findViewById<TextView>(R.id.red_text)?.text = instaRedtext

            // Only one step-3 image is shown. The other flow's ImageView is removed from the
            // layout.
            rootView.findViewById<ImageView>(R.id.step_3_fb)?.visibility = View.GONE
            if (instaData != null && instaData?.size == 5) {
                // requireViewById throws if the view is missing, unlike the findViewById calls
                // above.
                setImage(rootView.requireViewById(R.id.step_3_insta), instaData!![4])
            }
        } else {
            step1?.text = fbStep1Text
            step2?.text = fbStep2Text
            step3?.text = fbStep3Text
            rootView.findViewById<TextView>(R.id.red_text)?.text = fbRedtext

            rootView.findViewById<ImageView>(R.id.step_3_insta)?.visibility = View.GONE
            if (fbData != null && fbData?.size == 5) {
                setImage(rootView.requireViewById(R.id.step_3_fb), fbData!![4])
            }
        }
        // Both pagers are built last, after the type and the data lists are settled.
        setViewPagerForStep1()
        setViewPagerForStep2()

        return rootView

    }


    companion object {
        private const val KEY_FRAGMENT_TYPE = "key_fragment_type"

        @JvmStatic
        fun newInstance(fragmentType: FragmentType): HowToUseFB {
            val args = Bundle()
            val fragment = HowToUseFB()
            args.putSerializable(KEY_FRAGMENT_TYPE, fragmentType)
            fragment.arguments = args
            return fragment
        }
    }
}
