/*
 * Shows a help screen whose six step images come from remote config, with a button that opens the
 * Instagram app or, failing that, its Play Store page. onCreate sets the layout and wires the
 * cancel and app buttons. It then loads ads and fills the step images. It sets the toolbar font
 * last.
 */
package com.ixrovel.video.downloader.utils.downloadHelper

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.ixrovel.themelibrary.BaseActivityParent
import com.ixrovel.themelibrary.RemotConfigUtils
import com.ixrovel.video.downloader.R

class ReelsHelpScreen : BaseActivityParent() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reels_help_screen)
        val reelsHelpImages = RemotConfigUtils.getReelsHelpImages(this)
        findViewById<AppCompatImageView>(R.id.cancel)?.setOnClickListener {
            onBackPressed()
        }
        loadAds()
        findViewById<RelativeLayout>(R.id.reels)?.setOnClickListener {
            try {
                // A null launch intent means the package is not installed, so the store page is
                // opened instead.
                val intent: Intent? = packageManager?.getLaunchIntentForPackage("com.instagram.android")
                if (intent != null) {
                    startActivityForResult(intent, 420)
                } else {
                    val intent2 = Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android"))
                    startActivity(intent2)
                }
            } catch (e: Exception) {
                val intent2 = Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android"))
                startActivity(intent2)
            }
            // Runs after whichever branch opened something, so the help screen always closes when
            // this button is tapped.
            finish()
        }
        // A null or empty list leaves the step views as the layout defines them.
        if (reelsHelpImages != null && reelsHelpImages.size > 0) {
            // Only a list of exactly six entries is loaded, so a list of five or seven leaves
            // every step view untouched. Each entry is cast to String, and entry i goes to view
            // step_(i+1) with the placeholder shown until Glide finishes.
            if (reelsHelpImages.size == 6) {
                Glide.with(this)
                    .load(reelsHelpImages[0] as String)
                    .placeholder(R.drawable.reels_placeholder)
                    .into(findViewById<ImageView>(R.id.step_1)!!)
                Glide.with(this)
                    .load(reelsHelpImages[1] as String)
                    .placeholder(R.drawable.reels_placeholder)
                    .into(findViewById<ImageView>(R.id.step_2)!!)
                Glide.with(this)
                    .load(reelsHelpImages[2] as String)
                    .placeholder(R.drawable.reels_placeholder)
                    .into(findViewById<ImageView>(R.id.step_3)!!)
                Glide.with(this)
                    .load(reelsHelpImages[3] as String)
                    .placeholder(R.drawable.reels_placeholder)
                    .into(findViewById<ImageView>(R.id.step_4)!!)
                Glide.with(this)
                    .load(reelsHelpImages[4] as String)
                    .placeholder(R.drawable.reels_placeholder)
                    .into(findViewById<ImageView>(R.id.step_5)!!)
                Glide.with(this)
                    .load(reelsHelpImages[5] as String)
                    .placeholder(R.drawable.reels_placeholder)
                    .into(findViewById<ImageView>(R.id.step_6)!!)
            }
        }
        setToolbarFont()
    }
}
