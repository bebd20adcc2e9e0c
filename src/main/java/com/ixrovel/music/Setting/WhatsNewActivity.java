/*
 * Static screen: onCreate applies the theme before super.onCreate so that the inflated views use
 * it, inflates the layout and installs its toolbar as the action bar.
 */
package com.ixrovel.music.Setting;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ixrovel.themelibrary.ThemeUtils;

import app.prefs.ViewIds;
import app.prefs.LayoutRes;

public class WhatsNewActivity extends AppCompatActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        ThemeUtils.onActivityCreateSetTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activityWhatsNew);
        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);

    }


}
