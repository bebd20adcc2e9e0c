/*
 * Drives the app from its launcher through the screens it opens under Robolectric, checking which
 * activity follows when storage permission is granted up front, granted on request, or routed
 * through the purchase screen, and which fragment each bottom tab shows. launch builds the
 * launcher and hands over to next, which lets virtual time run until the app records a started
 * activity, then builds that one; tests chain next calls to follow the flow. grant marks the
 * permissions granted and also delivers the granted result to the screen. idTexts collects shown
 * texts that merely spell out their view id, and each screen is expected to have none.
 */
package com.ixrovel.video.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixrovel.themelibrary.RemotConfigUtils;
import com.zenlalin.core_pulgin.payment.in_app_purchase.presentation.IapBillingActivity;

import com.ixrovel.video.downloader.browsing_feature.BrowserWindow;
import com.ixrovel.video.downloader.download_feature.fragments.DownloadFileFragment;
import com.ixrovel.video.downloader.download_feature.fragments.DownloadsInProgress;
import com.ixrovel.video.downloader.explore.ExploreFragment;
import com.ixrovel.video.downloader.onbording.OnBoardingActivity;
import com.ixrovel.video.downloader.permissoin.AllowedPermissionScreen;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the manifest's Application, the splash, the permission screen and the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Used both for the shadow grant and as the permission list passed to
     * onRequestPermissionsResult, whose granted array is sized from it, so the two stay in step.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED};

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void withStoragePermissionTheSplashOpensTheMainScreenWhereEachTabShowsItsScreen() throws Exception {
        // The manifest's Application class must be LMvdApp for the rest of the start to be the
        // app's own.
        assertTrue(app instanceof LMvdApp);
        // Granted before launch, so the splash goes straight on to the main screen without showing
        // the permission screen.
        shadowOf(app).grantPermissions(STORAGE);
        FragmentActivity main = (FragmentActivity) launch();
        assertEquals(MainBrowserActivity.class, main.getClass());

        // Each tab must show its fragment in turn; the browser tab's fragment sits in main2, all
        // the others in main.
        assertTrue(tab(main, R.id.dwnholder, R.id.main, DownloadsInProgress.class));
        assertTrue(tab(main, R.id.finishedholder, R.id.main, DownloadFileFragment.class));
        assertTrue(tab(main, R.id.historyholder, R.id.main, ExploreFragment.class));
        assertTrue(tab(main, R.id.browserholder, R.id.main2, BrowserWindow.class));
        assertTrue(tab(main, R.id.homeholder, R.id.main, NewHomePageFragment.class));
    }

    @Test
    public void withoutPermissionThePermissionScreenAsksAndGrantingGoesOnToTheMainScreen() throws Exception {
        // With nothing granted, the launcher's next screen is the permission screen.
        Activity screen = launch();
        assertEquals(AllowedPermissionScreen.class, screen.getClass());
        assertEquals(List.of(), idTexts(screen.getWindow().getDecorView()));
        screen.findViewById(R.id.allow).performClick();
        // Only the first entry of the last permission request is checked.
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES,
                shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);

        // grant answers the request directly, with no system dialog in between.
        grant(screen);
        Activity onBoarding = next();
        assertEquals(OnBoardingActivity.class, onBoarding.getClass());

        // Backing out of onboarding leads on to the main screen.
        onBoarding.onBackPressed();
        assertEquals(MainBrowserActivity.class, next().getClass());
    }

    @Test
    public void launchingAfterAllow3OpensThePurchaseScreenWhichAnswersUnpaidThenTheMainScreen() throws Exception {
        // Starting an activity the manifest does not declare now throws, so the purchase screen
        // must be declared; afterUnpaidPurchaseScreen turns this check off again.
        shadowOf(app).checkActivities(true);
        Activity screen = launch();
        // The default is set once the permission screen is up and before the grant that moves on
        // from it.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("on_boarding_type_key", "3"));
        grant(screen);
        assertEquals(MainBrowserActivity.class, afterUnpaidPurchaseScreen(screen).getClass());
    }

    @Test
    public void onboardingLetsGoWithLaunchingValue1OpensThePurchaseScreenThenTheMainScreen() throws Exception {
        shadowOf(app).checkActivities(true);
        Activity screen = launch();
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("on_boarding_type_key", "1"));
        grant(screen);
        Activity onBoarding = next();
        assertEquals(OnBoardingActivity.class, onBoarding.getClass());
        ViewPager2 pages = onBoarding.findViewById(R.id.item_view_pager);
        // Jumps to page index 3 without animation; the loop then lays the window out at 480x800
        // and idles, at most 50 times, until that page's allow button exists.
        pages.setCurrentItem(3, false);
        View root = onBoarding.getWindow().getDecorView();
        for (int i = 0; i < 50 && onBoarding.findViewById(R.id.allow) == null; i++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of(), idTexts(root));
        onBoarding.findViewById(R.id.allow).performClick();
        assertEquals(MainBrowserActivity.class, afterUnpaidPurchaseScreen(onBoarding).getClass());
    }

    @After
    public void appDefaults() {
        // Runs after every test, since two of them change the remote config defaults.
        RemotConfigUtils.setFirebaseRemoteConfig(app);
    }

    /** The purchase screen the caller opens closes unpaid; its result goes back to the caller, which opens the next screen. */
    private static Activity afterUnpaidPurchaseScreen(Activity caller) throws Exception {
        // The caller must have opened the purchase screen as its next activity.
        Activity billing = next();
        assertEquals(IapBillingActivity.class, billing.getClass());
        // Declared screens only, up to here: the main screen's permission request has no system screen in this host.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        assertTrue(billing.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(billing).getResultCode());
        // Robolectric does not hand a finished activity's result back by itself, so the cancelled
        // result is delivered to the caller here; the caller then starts the screen that next
        // returns.
        shadowOf(caller).receiveResult(billing.getIntent(), shadowOf(billing).getResultCode(), null);
        return next();
    }

    private void grant(Activity screen) {
        shadowOf(app).grantPermissions(STORAGE);
        int[] granted = new int[STORAGE.length];
        // Every permission in STORAGE is reported granted, none denied.
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // Delivered straight to the activity with request code 120.
        screen.onRequestPermissionsResult(120, STORAGE, granted);
    }

    private Activity launch() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the launcher through create, start and resume; it is not returned, as the
        // callers want the screen it forwards to.
        Robolectric.buildActivity(launcher, intent).setup();
        return next();
    }

    /** Lets the app go on (its looper, timers and background threads) until it starts an activity of its own; builds that one. */
    static Activity next() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // At most 100 rounds of 100 ms looper time plus a 20 ms real sleep, so work posted from
        // background threads gets run.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent intent = shadowOf(app).getNextStartedActivity();
            // Started intents without a component are skipped; only explicit starts of the app's
            // own screens are built.
            while (intent != null && intent.getComponent() == null) {
                intent = shadowOf(app).getNextStartedActivity();
            }
            if (intent != null) {
                Activity activity = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                        .setup().get();
                // Runs whatever setup posted, so the caller sees the screen settled.
                shadowOf(Looper.getMainLooper()).idle();
                return activity;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no activity started");
    }

    /** Clicks a bottom tab and waits for the fragment shown in the container, whose texts are words, not view ids. */
    private static boolean tab(FragmentActivity main, int tab, int container, Class<? extends Fragment> shown)
            throws Exception {
        // Each round below lets 100 ms of looper time pass and sleeps 20 ms, for at most 100
        // rounds.
        main.findViewById(tab).performClick();
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Fragment fragment = main.getSupportFragmentManager().findFragmentById(container);
            // The container must also be visible, since main and main2 can both hold a fragment
            // while only one of them shows.
            if (shown.isInstance(fragment) && main.findViewById(container).getVisibility() == View.VISIBLE) {
                assertEquals(List.of(), idTexts(main.findViewById(container)));
                return true;
            }
            Thread.sleep(20);
        }
        // On timeout, prints what the container holds instead and returns false, so the caller's
        // assertTrue fails.
        System.out.println("In the container: " + main.getSupportFragmentManager().findFragmentById(container));
        return false;
    }

    /**
     * The shown texts that are their view's id spelled out where the id names a kind of view or a number ("Download img"
     * on download_img, "Premium2"); a label that is its id's words ("Allow" on allow) is a label.
     */
    static List<String> idTexts(View view) {
        List<String> out = new ArrayList<>();
        if (!view.isShown()) {
            return out;
        }
        // Only views with a positive id are looked up by resource entry name.
        if (view instanceof TextView && view.getId() != View.NO_ID && view.getId() > 0) {
            String text = ((TextView) view).getText().toString().replace(" ", "").replace("_", "");
            String id = view.getResources().getResourceEntryName(view.getId()).replace("_", "");
            String name = view.getResources().getResourceEntryName(view.getId());
            // Spaces and underscores are dropped on both sides: text "Download img" gives
            // "Downloadimg", id download_img gives "downloadimg", equal ignoring case, and the
            // name contains img, so it is reported; "Premium2" matches through its digit, while
            // "Allow" on allow matches none of the listed parts and counts as a label.
            if (text.equalsIgnoreCase(id) && name.matches("(?i).*(img|text|txt|btn|button|name|box|switcher|tv|iv|title|\\d).*")) {
                out.add(((TextView) view).getText().toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(idTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
