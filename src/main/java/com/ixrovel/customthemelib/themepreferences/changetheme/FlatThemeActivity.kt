package com.ixrovel.customthemelib.themepreferences.changetheme

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.GridView
import com.ixrovel.themelibrary.AppThemePrefrences
import com.ixrovel.themelibrary.BaseActivityParent
import com.ixrovel.themelibrary.ColorGridAdapter
import com.ixrovel.themelibrary.FirebaseAnalyticsUtils
import com.ixrovel.themelibrary.ThemeUtils
import com.ixrovel.video.downloader.R

/**
 * The flat colour themes: picking one stores it as the theme (its grid position, 0..24) and
 * returns RESULT_OK to the theme screen.
 */
class FlatThemeActivity : BaseActivityParent() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gr_fragment_theme)
        val gridView = findViewById<GridView>(R.id.themecolor)!!
        gridView.adapter = ColorGridAdapter(this, ThemeUtils.items_color_accent)
        gridView.setOnItemClickListener { _, _, position, _ ->
            FirebaseAnalyticsUtils.sendEvent(this, "FLAT_THEME", "THEME_$position")
            AppThemePrefrences.SetBooleanSharedPreference(this, "NIGHT_MODE", false)
            AppThemePrefrences.SetBooleanSharedPreference(this, "GRADIANT_THEME", false)
            AppThemePrefrences.SetBooleanSharedPreference(this, "FLAT_THEME_SELECTED", true)
            AppThemePrefrences.SetIntSharedPreference(this, "THEME", position)
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }
}
