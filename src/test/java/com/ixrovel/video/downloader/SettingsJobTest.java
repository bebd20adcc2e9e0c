/*
 * Robolectric tests that drive the downloader's settings screen, its theme and language screens,
 * and the main screen, building each activity by hand from the intent its opener's shadow
 * recorded. A result is passed back one screen at a time, from the deepest screen down to the main
 * screen. The main screen then restarts, and the test checks the new main screen for the chosen
 * status-bar colour or for Spanish labels. Helpers must be called in screen order: openSettings or
 * a menu entry first, then openThemes and themeEntry, then back. The only state kept across tests
 * is the default Locale, saved per test and restored afterwards.
 */
package com.ixrovel.video.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrovel.customthemelib.themepreferences.changetheme.ChangeAppTheme;
import com.ixrovel.customthemelib.themepreferences.changetheme.FlatThemeActivity;
import com.ixrovel.music.hamburger.LanguageSettingActivity;
import com.ixrovel.music.Setting.TabOrderActivity;
import com.ixrovel.music.Setting.WhatsNewActivity;
import com.ixrovel.themelibrary.ThemeUtils;
import com.ixrovel.video.downloader.browsing_feature.BrowserWindow;
import com.ixrovel.video.downloader.explore.ExploreFragment;
import com.ixrovel.video.downloader.tab.AllOpenTabFragment;

import app.files.PrefsHelper;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job 22: a switch changed on the settings screen is kept and read back; its entries open the screens they name; a
 * theme or language chosen there shows on the main screen when the user is back.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {
    /**
     * JUnit makes a fresh instance for each test, so this holds the default locale from before
     * that test ran; restoreLocale puts it back so a locale change made during a test does not
     * reach later tests.
     */
    private final Locale locale = Locale.getDefault();

    @Test
    public void autoPlaySwitchIsKeptAndThemeEntryOpensThemeScreen() {
        // setup() takes the activity through create, start, resume and visible, so the preference
        // fragment is attached before it is looked up.
        DownloaderSettingsScreen screen = Robolectric.buildActivity(DownloaderSettingsScreen.class).setup().get();
        SwitchPreferenceCompat autoPlay = settings(screen).findPreference(screen.getString(R.string.keyAutoPlay));
        assertTrue(autoPlay.isChecked());
        // A tap toggles the switch and stores the new value, and the test expects
        // PrefsHelper.isHardwareEnabled to read that same stored value back as false.
        autoPlay.performClick();
        assertFalse(PrefsHelper.isHardwareEnabled(screen));

        // A second, separate instance can only show the switch off if the value was kept in stored
        // preferences rather than in the first screen's views.
        DownloaderSettingsScreen again = Robolectric.buildActivity(DownloaderSettingsScreen.class).setup().get();
        PreferenceFragmentCompat fragment = settings(again);
        assertFalse(((SwitchPreferenceCompat) fragment.findPreference(again.getString(R.string.keyAutoPlay))).isChecked());

        fragment.findPreference(again.getString(R.string.keyTheme)).performClick();
        // getNextStartedActivity takes the oldest intent from the shadow's queue of started
        // activities, so each check reads the screen opened by the click just before it.
        Intent started = shadowOf(again).getNextStartedActivity();
        assertEquals(ChangeAppTheme.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void firstStartShowsHomeHistoryAndResumeStatusOnAndWhatsNewAndTabOrderOpen() {
        DownloaderSettingsScreen screen = Robolectric.buildActivity(DownloaderSettingsScreen.class).setup().get();
        PreferenceFragmentCompat fragment = settings(screen);
        // On a first start with no stored values, both switches are expected to be on.
        assertTrue(((SwitchPreferenceCompat) fragment.findPreference(screen.getString(R.string.keyHomeHistory))).isChecked());
        assertTrue(((SwitchPreferenceCompat) fragment.findPreference(screen.getString(R.string.keyResumeStatus))).isChecked());

        fragment.findPreference(screen.getString(R.string.keyWhatsNew)).performClick();
        Intent whatsNew = shadowOf(screen).getNextStartedActivity();
        assertEquals(WhatsNewActivity.class.getName(), whatsNew.getComponent().getClassName());
        // Building the started screen from the captured intent and checking isFinishing shows that
        // it opens with the extras it was given instead of closing itself at once.
        assertFalse(Robolectric.buildActivity(WhatsNewActivity.class, whatsNew).setup().get().isFinishing());

        fragment.findPreference(screen.getString(R.string.keyTabOrder)).performClick();
        Intent tabOrder = shadowOf(screen).getNextStartedActivity();
        assertEquals(TabOrderActivity.class.getName(), tabOrder.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(TabOrderActivity.class, tabOrder).setup().get().isFinishing());
    }

    @Test
    public void aThemeOrLanguageChosenFromSettingsShowsOnTheMainScreenWhenBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DeviceMedia.grantStorage();
        Activity main = StartApp.run(app, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));

        // Me, Settings, Theme, the flat colours, colour 5.
        ShadowActivity.IntentForResult toSettings = openSettings(main);
        DownloaderSettingsScreen screen = Robolectric.buildActivity(DownloaderSettingsScreen.class, toSettings.intent).setup().get();
        ChangeAppTheme themes = openThemes(screen);
        // Entry 1 opens the flat colour grid for a result, which back later passes down through
        // the theme screen.
        ShadowActivity.IntentForResult toFlat = themeEntry(themes, 1);
        Activity flat = Robolectric.buildActivity(FlatThemeActivity.class, toFlat.intent).setup().get();
        GridView colours = flat.findViewById(R.id.themecolor);
        // Position 5 in the grid is expected to match items_color_accent[5], so the same index is
        // used in the assertion below.
        colours.performItemClick(null, 5, 5);
        main = back(main, toSettings, screen, themes, toFlat, flat);
        assertEquals(Color.parseColor(ThemeUtils.items_color_accent[5]), main.getWindow().getStatusBarColor());

        // A gradient, applied.
        toSettings = openSettings(main);
        screen = Robolectric.buildActivity(DownloaderSettingsScreen.class, toSettings.intent).setup().get();
        themes = openThemes(screen);
        // Entry 3 starts no screen here, so its return value is ignored; the theme is applied with
        // the apply button instead, and back is called with null for the flat screen.
        themeEntry(themes, 3);
        themes.findViewById(R.id.applyThemeButton).performClick();
        main = back(main, toSettings, screen, themes, null, null);
        // Entry 3 is the second gradient, theme11, whose image is #43A047 at the top.
        assertEquals(Color.parseColor("#43A047"), main.getWindow().getStatusBarColor());

        // Language, Español: the settings close and the language screen answers to the main screen.
        toSettings = openSettings(main);
        screen = Robolectric.buildActivity(DownloaderSettingsScreen.class, toSettings.intent).setup().get();
        Preference languageEntry = settings(screen).findPreference(screen.getString(R.string.keyLanguage));
        assertTrue(languageEntry.isVisible());
        languageEntry.performClick();
        // The settings screen finishes as soon as the language entry is tapped, and
        // FLAG_ACTIVITY_FORWARD_RESULT passes the language screen's result straight to the main
        // screen, so the language result is delivered against toSettings.intent.
        assertTrue(screen.isFinishing());
        Intent toLanguage = shadowOf(screen).getNextStartedActivity();
        assertTrue((toLanguage.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        Activity language = Robolectric.buildActivity(LanguageSettingActivity.class, toLanguage).setup().get();
        ((ListView) language.findViewById(R.id.languageList)).performItemClick(null, 1, 1);
        // Clearing the started-activity queue leaves the main screen's restart as the next intent
        // that StartTest.next picks up.
        shadowOf(app).clearNextStartedActivities();
        shadowOf(main).receiveResult(toSettings.intent, shadowOf(language).getResultCode(), null);
        main = StartTest.next();
        assertEquals("Inicio", ((TextView) main.findViewById(R.id.homeText)).getText().toString());
        assertEquals("Yo", ((TextView) main.findViewById(R.id.historyText)).getText().toString());
        // The home page and the settings list read in Spanish too.
        main.findViewById(R.id.homeholder).performClick();
        Activity home = main;
        // home is a separate, effectively final copy of main for the lambda, since main itself is
        // reassigned; the wait lasts until the home page's paste button is in the view tree.
        MainLooper.waitFor(() -> home.findViewById(R.id.paste_url) != null);
        assertEquals("Pegar enlace", ((TextView) main.findViewById(R.id.paste_url)).getText().toString());
        // A settings screen opened after the restart reads its titles in the new locale.
        screen = Robolectric.buildActivity(DownloaderSettingsScreen.class, openSettings(main).intent).setup().get();
        assertEquals("Tema", settings(screen).findPreference(screen.getString(R.string.keyTheme)).getTitle().toString());
    }

    /** Issue 28: the browser menu's and the tab switcher's Settings answer the main screen, which restarts. */
    @Test
    public void settingsFromTheBrowserMenuAndTheTabSwitcherShowOnTheMainScreenWhenBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BrowserWindow window = BrowseAndDownloadJobTest.openBrowser(app);
        Activity main = window.requireActivity();
        // Page 1 of the browser menu holds the Settings entry; its label is read from resources so
        // it matches whichever locale is active.
        ScreenshotJobTest.tapMenuEntry(window, 1, app.getString(R.string.settings));
        ShadowActivity.IntentForResult toSettings = shadowOf(main).getNextStartedActivityForResult();
        // Settings opened from the browser menu use the same request code as the Me tab's
        // Settings, so the main screen restarts when the result comes back.
        assertEquals(RocksDownloaderMainScreen.RESTART_REQUEST_CODE, toSettings.requestCode);
        DownloaderSettingsScreen screen = Robolectric.buildActivity(DownloaderSettingsScreen.class, toSettings.intent).setup().get();
        ChangeAppTheme themes = openThemes(screen);
        ShadowActivity.IntentForResult toFlat = themeEntry(themes, 1);
        Activity flat = Robolectric.buildActivity(FlatThemeActivity.class, toFlat.intent).setup().get();
        ((GridView) flat.findViewById(R.id.themecolor)).performItemClick(null, 5, 5);
        main = back(main, toSettings, screen, themes, toFlat, flat);
        assertEquals(Color.parseColor(ThemeUtils.items_color_accent[5]), main.getWindow().getStatusBarColor());

        // The tab switcher's menu, Settings, Language, Español.
        tapTabMenuEntry(((RocksDownloaderMainScreen) main).allOpenTabFragment, app.getString(R.string.settings));
        toSettings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(RocksDownloaderMainScreen.RESTART_REQUEST_CODE, toSettings.requestCode);
        screen = Robolectric.buildActivity(DownloaderSettingsScreen.class, toSettings.intent).setup().get();
        settings(screen).findPreference(screen.getString(R.string.keyLanguage)).performClick();
        // Unlike the Me-tab path, the started language intent is taken from the settings screen's
        // queue without checking its flags.
        Activity language = Robolectric.buildActivity(LanguageSettingActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        ((ListView) language.findViewById(R.id.languageList)).performItemClick(null, 1, 1);
        shadowOf(app).clearNextStartedActivities();
        shadowOf(main).receiveResult(toSettings.intent, shadowOf(language).getResultCode(), null);
        main = StartTest.next();
        assertEquals("Inicio", ((TextView) main.findViewById(R.id.homeText)).getText().toString());
    }

    /** The tab switcher's ⋮, then its entry with this label. */
    static void tapTabMenuEntry(AllOpenTabFragment tabs, String label) {
        // The ⋮ button shows a popup window, and Robolectric exposes the latest one; its content
        // view is the ListView of entries.
        tabs.requireView().findViewById(R.id.more_options).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The index is advanced until String.valueOf of an adapter item equals label exactly, so
        // label must be one of the entries.
        int entry = 0;
        while (!label.equals(String.valueOf(menu.getAdapter().getItem(entry)))) entry++;
        // The position and the id passed are both the matched index.
        menu.performItemClick(null, entry, entry);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /** Me, then its Settings row: the settings open for the main screen's result (RESTART_REQUEST_CODE). */
    private static ShadowActivity.IntentForResult openSettings(Activity main) throws Exception {
        // The Settings row sits inside the Me tab's view, so the tab must be showing before it can
        // be clicked.
        meTab(main).findViewById(R.id.settings).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(DownloaderSettingsScreen.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(RocksDownloaderMainScreen.RESTART_REQUEST_CODE, started.requestCode);
        return started;
    }

    /** Taps the main screen's Me tab; returns the tab's view once ExploreFragment shows it. */
    public static View meTab(Activity main) throws InterruptedException {
        // The fragment swap after the click may still be pending, so the wait checks both the
        // fragment's type and that its view exists.
        main.findViewById(R.id.historyholder).performClick();
        FragmentManager fragments = ((FragmentActivity) main).getSupportFragmentManager();
        MainLooper.waitFor(() -> fragments.findFragmentById(R.id.main) instanceof ExploreFragment
                && fragments.findFragmentById(R.id.main).getView() != null);
        return fragments.findFragmentById(R.id.main).requireView();
    }

    private static ChangeAppTheme openThemes(DownloaderSettingsScreen screen) {
        // The theme entry is started for a result, so back can later deliver that result to the
        // settings screen.
        settings(screen).findPreference(screen.getString(R.string.keyTheme)).performClick();
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        return Robolectric.buildActivity(ChangeAppTheme.class, started.intent).setup().get();
    }

    /** Taps the theme screen's entry at this place; returns the screen it opens, if any. */
    private static ShadowActivity.IntentForResult themeEntry(ChangeAppTheme themes, int position) {
        RecyclerView list = themes.findViewById(R.id.playlistView);
        // Idling the main looper lets the adapter post its rows before the list is laid out.
        shadowOf(Looper.getMainLooper()).idle();
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // list is scrolled and then measured and laid out at 1080x1920 to bind the row at
        // position.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // If the tapped entry started nothing for a result, the shadow returns null here.
        return shadowOf(themes).getNextStartedActivityForResult();
    }

    /** Each screen's result goes back to the one that opened it, down to the main screen, which restarts. */
    private static Activity back(Activity main, ShadowActivity.IntentForResult toSettings, DownloaderSettingsScreen screen,
            ChangeAppTheme themes, ShadowActivity.IntentForResult toFlat, Activity flat) throws Exception {
        // Results flow flat, then themes, then settings, then main; each screen must already be
        // finishing before its result is handed to the one below it.
        if (flat != null) {
            assertTrue(flat.isFinishing());
            shadowOf(themes).receiveResult(toFlat.intent, shadowOf(flat).getResultCode(), null);
        }
        assertTrue(themes.isFinishing());
        // The theme screen's own intent stands in for the request it answers, because openThemes
        // does not keep the captured IntentForResult.
        shadowOf(screen).receiveResult(themes.getIntent(), shadowOf(themes).getResultCode(), null);
        assertTrue(screen.isFinishing());
        // The screens above were opened by hand: the main screen's restart is the next one started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(main).receiveResult(toSettings.intent, shadowOf(screen).getResultCode(), null);
        return StartTest.next();
    }

    private static PreferenceFragmentCompat settings(DownloaderSettingsScreen screen) {
        // The settings list is the PreferenceFragmentCompat placed in R.id.container;
        // findFragmentById returns whatever fragment is there, so the cast assumes this layout.
        return (PreferenceFragmentCompat) screen.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
