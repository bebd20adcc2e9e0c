/*
 * The final onboarding page: it inflates its layout and reports a tap on allow to the host
 * activity as onAllow(false).
 */
package com.ixrovel.video.downloader.onbording

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.ixrovel.video.downloader.databinding.LetsGoHomeScreenBinding

internal class LetsGoHomeScreen : Fragment() {

    /**
     * Inflated once per fragment instance on first use; its root becomes the fragment's view.
     */
    private val _binding by lazy { LetsGoHomeScreenBinding.inflate(layoutInflater) }

    private fun onReadyFragment(): ConstraintLayout =
        _binding.apply {
            allow.setOnClickListener {
                listener.onAllow(false)
            }
        }.root

    /**
     * Casts on each access, so a host activity that does not implement OnBoardingListener throws
     * ClassCastException when allow is tapped.
     */
    val listener: OnBoardingListener
        get() = (requireActivity() as OnBoardingListener)

    companion object {
        fun newInstance(): LetsGoHomeScreen {
            return LetsGoHomeScreen()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return onReadyFragment()
    }

}
