/*
 * Shows an image whose file path arrives in the "path" extra and offers ways to share it. A
 * generic share opens the system chooser. Per-app buttons target one package and fall back to a
 * dialog when that app is missing. The dialog offers a store link or the generic share. Every
 * share path reads filePath, which initUi sets once from the intent, and wraps the file in a
 * FileProvider content URI.
 */
package com.ixrovel.dpgenerator

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.ixrovel.themelibrary.BaseActivityParent
import com.ixrovel.themelibrary.extension.isAppInstalled
import com.elbelix.setClickCallback
import databinding.DoneBinding
import databinding.NotInstalledDialogBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.io.File

class DoneActivity : BaseActivityParent() {

    companion object {
        /**
         * The path goes under the "path" key that initUi reads back. Request code 81 is what the
         * caller's result handling must match.
         */
        fun start(activity: Activity, absolutePath: String) {
            val intent = Intent(activity, DoneActivity::class.java)
            intent.putExtra("path", absolutePath)
            activity.startActivityForResult(intent, 81)
        }
    }

    private val mBinding by lazy { DoneBinding.inflate(layoutInflater) }
    private var filePath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        loadAds()
        initUi()
    }

    private fun initUi() {
        filePath = intent?.getStringExtra("path")
        // Caching is disabled on disk and in memory, so each load decodes the file's current
        // contents instead of an earlier cached copy at the same path.
        Glide.with(this).load(filePath)
            .placeholder(com.ixrovel.themelibrary.R.color.material_gray_600)
            .fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true).into(mBinding.imageView)
        setClickCallback(mBinding.share) {
            // A null or empty path makes the share button do nothing.
            if(!filePath.isNullOrEmpty()) {
                shareImageFile(filePath!!)
            }
        }
        setClickCallback(mBinding.back) {
            finish()
        }
        setClickCallback(mBinding.videoDownloader) {
            openVideoDownloader()
        }
        setClickCallback(mBinding.facebook) {
            shareWithPackage("com.facebook.katana", "Facebook")
        }
        setClickCallback(mBinding.instagram) {
            shareWithPackage("com.instagram.android", "Instagram")
        }
        setClickCallback(mBinding.messenger) {
            shareWithPackage("com.facebook.orca", "Messenger")
        }
        setClickCallback(mBinding.whatsapp) { shareWithPackage("com.whatsapp", "Whatsapp") }
        setClickCallback(mBinding.savedLocation) {
            runCatching {
                filePath?.let {
                    Snackbar.make(mBinding.root, it, Snackbar.LENGTH_LONG).show()
                }
            }

        }

        setClickCallback(mBinding.twitter) { shareWithPackage("com.twitter.android", "Twitter") }

    }

    private fun openVideoDownloader() {
        runCatching {
            // Starts an implicit intent by custom action with the current task cleared.
            // runCatching swallows a failed start, and finish is then skipped so this screen stays
            // open.
            val intent = Intent("VIDEO_DOWNLOADER_ACTION")
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra("from_done",true)
            startActivity(intent)
            finish()
        }

    }


    private fun shareWithPackage(packageName: String, appName: String) {
        // Without a path there is nothing to share, so the button silently does nothing.
        if(filePath.isNullOrEmpty())return
        if (isAppInstalled(this, packageName)) {
            val file = File(filePath!!)
            // The authority string must match a FileProvider declared for this app, and the file
            // must lie under one of its configured paths.
            val uri =
                FileProvider.getUriForFile(applicationContext, "com.ixrovel.video.downloader.provider", file)

            // setAction replaces ACTION_VIEW, so the final intent is ACTION_SEND restricted to
            // packageName. The read grant lets that app open the content URI.
            val example = Intent(Intent.ACTION_VIEW).setType("image/*")
                .setAction(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uri)
                .setPackage(packageName)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            try {
                startActivity(Intent.createChooser(example, "Share images..."))
            } catch (ex: ActivityNotFoundException) {
                ex.printStackTrace()
            }
        } else {
            // The app is not installed, so the dialog offers a store link or a share through any
            // app instead.
            showDialogForInstalledApp(appName, packageName)
        }


    }

    private fun shareImageFile(path: String) {
        runCatching {
            val share = Intent(Intent.ACTION_SEND).setType("image/*")
            val file = File(path)
            val uri =
                FileProvider.getUriForFile(applicationContext, "com.ixrovel.video.downloader.provider", file)
            share.putExtra(Intent.EXTRA_STREAM, uri)
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(share, "Share images..."))
        }


    }


    private fun showDialogForInstalledApp(name: String, packageName: String) {
        val dialogBinding = NotInstalledDialogBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.setContentView(dialogBinding.root)
        // Keeps the first character and lowercases the rest, e.g. "Whatsapp" gives "Whatsapp is
        // not Installed" and the button reads "DOWNLOAD WHATSAPP". An empty name would throw at
        // name[0].
        dialogBinding.title.text = "${name[0]}${name.substring(1).lowercase()} is not Installed"
        dialogBinding.message.text =
            "Download ${name[0]}${name.substring(1).lowercase()} or share with other\n" + "apps"
        dialogBinding.download.text = "DOWNLOAD ${name.uppercase()}"
        dialogBinding.download.setOnClickListener {
            openPlayStore(packageName, it)
        }
        setClickCallback(dialogBinding.shareOther) {
            // Opens the generic chooser but leaves the dialog showing; only cancel dismisses it.
            filePath?.let { shareImageFile(it) }
        }
        setClickCallback(dialogBinding.cancel) {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun openPlayStore(packages: String, it: View?) {
        // The package id is appended as the store page's id query parameter, e.g. "com.whatsapp".
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=$packages")
            )
        )
    }
}
