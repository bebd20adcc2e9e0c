/*
 * Hosts the status saver screen. It sets the theme and language, inflates the layout and sets up a
 * toolbar with an up arrow. It then puts the video fragment into the container and starts the
 * inherited ad loading. Every activity result is passed on to all fragments the manager holds.
 */
package com.ixrovel.music.statussaver

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import com.ixrovel.themelibrary.BaseActivityParent
import com.ixrovel.themelibrary.ThemeUtils
import app.prefs.LayoutRes
import app.prefs.StringIds
import app.prefs.ViewIds

class StatusSaverScreen : BaseActivityParent(), StatusSaverVideoFragement.OnFragmentInteractionListener {
    private var toolbar: Toolbar? = null


    private fun showVideoFragment() {
        val manager: FragmentManager = supportFragmentManager
        val transaction = manager.beginTransaction()
        val fragement= StatusSaverVideoFragement.createInstance()
        // Replace removes any fragment already in the container, and the tag lets the fragment be
        // looked up later.
        transaction.replace(ViewIds.fragmentContainer,fragement, "Status_saver_video_fragment")
        // Allowing state loss avoids an exception if the state is already saved, but the change
        // may then be dropped on restore.
        transaction.commitAllowingStateLoss()
    }

    private val viewCache = mutableMapOf<Int, View?>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passing results to each attached fragment means a fragment still gets results for
        // requests the activity started.
        supportFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Theme and language are applied before super.onCreate so they are in place when views are
        // inflated.
        ThemeUtils.onActivityCreateSetTheme(this)
        ThemeUtils.setLanguage(this)

        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.statusSaverScreen)
        toolbar = findViewById(ViewIds.toolbar)
        toolbar?.title = "Whatsapp Status"
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        showVideoFragment()


        //admob ads banner
        mBannerAdmobUnitId = applicationContext.resources.getString(StringIds.bannerAdmobUnitId)

        loadAds()
        showSavedInterstitialAd()
    }
}
