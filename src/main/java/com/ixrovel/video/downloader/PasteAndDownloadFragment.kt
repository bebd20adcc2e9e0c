/*
 * Everything site-specific comes from the fragment tag, lowercased on each read: the title, the
 * sheet's site key, the browser link and the app to open. The download button hands the sheet only
 * trimmed text that starts with http and shows a toast for anything else.
 */
package com.ixrovel.video.downloader

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ixrovel.video.downloader.databinding.PasteAndDownloaderFragmentBinding
import com.ixrovel.video.downloader.downloaderapi.DownloadBottomSheet
import com.ixrovel.video.downloader.downloaderapi.UrlBody
import toast.ToastUtils
import java.util.Locale

/**
 * The paste-a-link screen of a social site (its fragment tag is the site's name: facebook,
 * instagram or twitter): a link pasted or typed in is fetched by the download sheet; the site can
 * be opened in the app's browser or in its own app.
 */
class PasteAndDownloadFragment : Fragment() {

    companion object {
        fun getInstance() = PasteAndDownloadFragment()
    }

    private val site: String
        get() = (tag ?: "").lowercase(Locale.ROOT)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PasteAndDownloaderFragmentBinding.inflate(inflater, container, false)
        val name = site.replaceFirstChar { it.titlecase(Locale.ROOT) }
        binding.title.text = name
        binding.backIcon.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.pasteUrl.setOnClickListener {
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = clipboard.primaryClip
            if (clip != null && clip.itemCount > 0) {
                // coerceToText gives text for a non-text item such as a URI as well; an empty
                // clipboard leaves the box as it was.
                binding.webBox.setText(clip.getItemAt(0).coerceToText(requireContext()))
            }
        }
        binding.downloadsUrl.setOnClickListener {
            val link = binding.webBox.text?.toString()?.trim() ?: ""
            // The check runs on the trimmed text, so leading spaces pass, and https links pass as
            // well.
            if (link.startsWith("http")) {
                DownloadBottomSheet.show(childFragmentManager, UrlBody(link), site.uppercase(Locale.ROOT))
            } else {
                ToastUtils.makeToast(requireContext(), getString(R.string.enter_valid_link)).show()
            }
        }
        binding.browse.setOnClickListener { (activity as? RocksDownloaderMainScreen)?.openWebsiteLink("https://www.$site.com") }
        binding.openApp.setOnClickListener {
            // Any other site name, an empty one included, falls to the third package.
            val packageName = when (site) {
                "facebook" -> "com.facebook.katana"
                "instagram" -> "com.instagram.android"
                else -> "com.twitter.android"
            }
            // A null launch intent means that app is missing or hidden from this one; the site
            // then opens in the app's browser, and only if the host is the main screen.
            val intent = requireContext().packageManager.getLaunchIntentForPackage(packageName)
            if (intent != null) startActivity(intent)
            else (activity as? RocksDownloaderMainScreen)?.openWebsiteLink("https://www.$site.com")
        }
        return binding.root
    }
}
