/*
 * Shows a how-to-use screen whose title, button label and step list depend on the "from" extra of
 * the hosting activity's intent. onCreateView inflates the binding, makes the close button act as
 * a back press and the open button finish the activity, and builds the labels from the source
 * name. It then picks the step list by exact match on the raw extra. Each list builder also
 * records in AppPrefs, on an IO coroutine, that this screen was shown for that source.
 */
package com.belderia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.ixrovel.themelibrary.databinding.NewHowUseFragmentBinding
import java.util.Locale
import howtouse.HowToUseAdapter
import howtouse.HowToUseItem
import preferences.AppPrefs

class BeldeRiaFragment : Fragment(){

    private val bindingLazy = lazy { NewHowUseFragmentBinding.inflate(layoutInflater) }
    /**
     * Read once on first access; it is an empty string when there is no activity or no extra,
     * which leads to an empty step list.
     */
    private val formLazy = lazy { activity?.intent?.getStringExtra("from") ?: "" }

    private fun onBackClick(view: View) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun onOpenClick(view: View) {
        activity?.finish()
    }
    val form: String
        get() = formLazy.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.also {
        it.closeBtn.setOnClickListener(::onBackClick)
        it.actionOpen.setOnClickListener(::onOpenClick)
        // Any exception while building the labels is swallowed, leaving the texts defined in the
        // layout.
        try {
            // Example: "_WHATSAPP" becomes "whatsapp" here and "Whatsapp" after capitalizing, so
            // the title reads "Download video from Whatsapp".
            val t = form.lowercase(Locale.ROOT)
                .replace("_", "")

            // Capitalize the first letter of the source name
            val capitalizedRemove = if (t.isNotEmpty()) {
                t[0].let { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() } + t.substring(
                    1
                )
            } else t

            it.actionOpen.text = "Open $capitalizedRemove"
            it.topTitle.text = "Download video from $capitalizedRemove"
        }catch (e : Throwable){}

        it.rvItemList.let { adapter ->
            adapter.adapter = HowToUseAdapter().apply {
                // Matching uses the raw extra, with its underscore and case, so only these three
                // exact values produce steps.
                submitList(
                    when(form){
                        "_WHATSAPP"-> getListOfWhatsapp()
                        "_INSTAGRAM"-> getListOfInstagram()
                        "_FACEBOOK" -> getListOfFaceBook()
                        else -> arrayListOf()
                    }
                )
            }
        }
    }.root

    fun getListOfFaceBook() : List<HowToUseItem>{
        // The flag is written off the main thread in a coroutine tied to the fragment's
        // lifecycleScope.
        lifecycleScope.launch(Dispatchers.IO){
            AppPrefs.putBoolean("HOW_TO_USE_SCREEN_FACEBOOK", true)
        }
        return listOf(
            HowToUseItem("On Facebook click on the Share button and copy the link of the video", 0),
            HowToUseItem("Open the Nova Saver app and click on the \u201cRed Download\u201d button", 0)
        )
    }

    fun getListOfInstagram() : List<HowToUseItem>{
        lifecycleScope.launch(Dispatchers.IO){
            AppPrefs.putBoolean("HOW_TO_USE_SCREEN_INSTAGRAM", true)
        }
        return listOf(
            HowToUseItem("In Instagram click on the Share button and copy the link of the reel", 0),
            HowToUseItem("Open the Nova Saver app and click on the \u201cRed Download\u201d button.", 0)
        )
    }

    fun getListOfWhatsapp(): List<HowToUseItem> {
        lifecycleScope.launch(Dispatchers.IO){
            AppPrefs.putBoolean("HOW_TO_USE_SCREEN_WHATSAPP", true)
        }
        return listOf(
            HowToUseItem("View the Whatsapp status on your Android device", 0),
            HowToUseItem("Click on the Whatsapp icon in the Nova Saver app", 0),
            HowToUseItem("Your viewed Whatsapp status will appear on the screen & simply click on Download", 0)
        )
    }

    /**
     * Inflated on first access in onCreateView, using the fragment's layoutInflater.
     */
    val binding by bindingLazy
}
