package com.ixrovel.video.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.ixrovel.customthemelib.themepreferences.changetheme.ChangeAppTheme;
import com.ixrovel.music.Setting.TabOrderActivity;
import com.ixrovel.music.Setting.WhatsNewActivity;

import app.files.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 22: a switch changed on the settings screen is kept and read back; its entries open the screens they name. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    @Test
    public void autoPlaySwitchIsKeptAndThemeEntryOpensThemeScreen() {
        DownloaderSettingsScreen screen = Robolectric.buildActivity(DownloaderSettingsScreen.class).setup().get();
        SwitchPreferenceCompat autoPlay = settings(screen).findPreference(screen.getString(R.string.keyAutoPlay));
        assertTrue(autoPlay.isChecked());
        autoPlay.performClick();
        assertFalse(PrefsHelper.isHardwareEnabled(screen));

        DownloaderSettingsScreen again = Robolectric.buildActivity(DownloaderSettingsScreen.class).setup().get();
        PreferenceFragmentCompat fragment = settings(again);
        assertFalse(((SwitchPreferenceCompat) fragment.findPreference(again.getString(R.string.keyAutoPlay))).isChecked());

        fragment.findPreference(again.getString(R.string.keyTheme)).performClick();
        Intent started = shadowOf(again).getNextStartedActivity();
        assertEquals(ChangeAppTheme.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void firstStartShowsHomeHistoryAndResumeStatusOnAndWhatsNewAndTabOrderOpen() {
        DownloaderSettingsScreen screen = Robolectric.buildActivity(DownloaderSettingsScreen.class).setup().get();
        PreferenceFragmentCompat fragment = settings(screen);
        assertTrue(((SwitchPreferenceCompat) fragment.findPreference(screen.getString(R.string.keyHomeHistory))).isChecked());
        assertTrue(((SwitchPreferenceCompat) fragment.findPreference(screen.getString(R.string.keyResumeStatus))).isChecked());

        fragment.findPreference(screen.getString(R.string.keyWhatsNew)).performClick();
        Intent whatsNew = shadowOf(screen).getNextStartedActivity();
        assertEquals(WhatsNewActivity.class.getName(), whatsNew.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(WhatsNewActivity.class, whatsNew).setup().get().isFinishing());

        fragment.findPreference(screen.getString(R.string.keyTabOrder)).performClick();
        Intent tabOrder = shadowOf(screen).getNextStartedActivity();
        assertEquals(TabOrderActivity.class.getName(), tabOrder.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(TabOrderActivity.class, tabOrder).setup().get().isFinishing());
    }

    private static PreferenceFragmentCompat settings(DownloaderSettingsScreen screen) {
        return (PreferenceFragmentCompat) screen.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
