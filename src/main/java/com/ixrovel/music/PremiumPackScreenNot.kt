/*
 * Shows the premium billing screen: start launches this activity from another one, and onCreate
 * sets the theme, inflates the layout, then places the billing fragment in its container.
 */
package com.ixrovel.music

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ixrovel.music.premium.billing.PremiumPackFragment
import com.ixrovel.music.videoplayer.R
import com.ixrovel.themelibrary.BaseActivityParent
import com.ixrovel.themelibrary.ThemeUtils

class PremiumPackScreenNot : BaseActivityParent() {

    companion object {
        fun start(activityParent: Activity) {
            activityParent.startActivity(Intent(activityParent, PremiumPackScreenNot::class.java))
        }
    }

    // Shows the billing fragment in the activity's container.
    private fun setPremiumUserFragment() {
        val fragmentManager: FragmentManager = supportFragmentManager
        val homeFragment = fragmentManager.beginTransaction()
        val fragment: Fragment = PremiumPackFragment.newInstance()
        // Replace removes whatever fragment the container holds, so a recreated activity ends up
        // with one new billing fragment, findable by the "Billing" tag.
        homeFragment.replace(R.id.container, fragment, "Billing")
        homeFragment.commitAllowingStateLoss()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate and setContentView so the inflated views pick
        // it up.
        ThemeUtils.onActivityCreateSetTheme(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_premium_pack_screen)
        setPremiumUserFragment()
    }
}
