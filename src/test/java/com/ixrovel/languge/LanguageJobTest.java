/*
 * One test walks the language flow: AppLanguage launches the settings screen from a bare activity,
 * a second request starts nothing, picking Spanish saves the code, switches the default locale and
 * returns RESULT_OK, and a new main screen then shows Spanish text.
 */
package com.ixrovel.languge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.ixrovel.music.hamburger.LanguageSettingActivity;
import com.ixrovel.themelibrary.AppThemePrefrences;
import com.ixrovel.video.downloader.MainBrowserActivity;
import com.ixrovel.video.downloader.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Locale;

/** Job 22: the language screen opens once from the main screen, and the picked language is saved and applied to the main screen's texts. */
@RunWith(RobolectricTestRunner.class)
public class LanguageJobTest {
    /**
     * Captured when the test instance is built, before the test changes the default locale, so the
     * After method can restore it for later tests.
     */
    private final Locale before = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(before);
    }

    @Test
    public void languageScreenOpensOnceAndSavesTheChoice() throws Exception {
        ActivityController<AppCompatActivity> main = Robolectric.buildActivity(AppCompatActivity.class).create();
        AppCompatActivity activity = main.get();
        // The launcher is registered before start(), since AndroidX allows registration only
        // before the activity reaches STARTED.
        ActivityResultLauncher<Intent> launcher = activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> { });
        main.start().resume();

        new AppLanguage(activity).showAppLanguage(launcher);
        Intent started = null;
        // Polls up to 100 times at 20 ms until the launch shows among the started activities.
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(LanguageSettingActivity.class.getName(), started.getComponent().getClassName());

        // The second request gets 200 ms and an idle looper; no started activity afterwards means
        // the screen opens only once.
        new AppLanguage(activity).showAppLanguage(launcher);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        LanguageSettingActivity screen = Robolectric.buildActivity(LanguageSettingActivity.class, started).setup().get();
        ListView list = screen.findViewById(R.id.languageList);
        String[] codes = screen.getResources().getStringArray(R.array.language_codes);
        // The row is found by its code's index in language_codes, so the test holds however the
        // list is ordered; that index serves as both position and id.
        int es = java.util.Arrays.asList(codes).indexOf("es");
        list.performItemClick(null, es, es);

        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("es", AppThemePrefrences.GetSharedPreference(screen, AppThemePrefrences.APP_LANGAUGE));
        assertEquals("es", Locale.getDefault().getLanguage());

        MainBrowserActivity home = Robolectric.buildActivity(MainBrowserActivity.class).setup().get();
        assertEquals("Inicio", ((TextView) home.findViewById(R.id.homeText)).getText().toString());
    }
}
