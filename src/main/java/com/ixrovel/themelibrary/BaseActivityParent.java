/*
 * Base activity that subclasses extend for banner and interstitial ads, a loading overlay around
 * deep-link interstitials, language and saved-state handling, Glide memory trimming and scene
 * transitions. Banner state lives in adContainerView and mAdView: loadAds or loadAdsWithoutCheck
 * creates the AdView, and the lifecycle and hide/show methods pause, resume or destroy it.
 * loadInterstitialAd fills mInterstitialAd, which showInterstitialAd shows once and clears, while
 * loadDeepLinkAd and isBackLotte share handler and runnable for the overlay's timeout.
 * isActivityAlive is set false in onPause and true in onResume, and it gates showing deep-link
 * interstitials. Subclasses must set the content view, lottieView and any banner settings before
 * calling the load methods.
 */
package com.ixrovel.themelibrary;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;

import toast.ToastUtils;

import com.DownloadAdHandlerSingleton;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.elbelix.ThemeKt;

import banner.BannerAdManager;
import savedstate.SavedStateHelper;
import kotlin.Unit;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import task.RcMap;

public class BaseActivityParent extends AppCompatActivity
{


    /**
     * Holder found by R.id.adViewContainer; the AdView is added to it only after a banner finishes
     * loading.
     */
    protected FrameLayout adContainerView;

    /**
     * Created anew by each load call; the lifecycle methods pause, resume and destroy whichever
     * one is current.
     */
    protected AdView mAdView;
    /**
     * When true, banners use ThemeUtils.getAdSize instead of the adaptive size.
     */
    protected boolean isHamburgerScreen = false;
    /**
     * Switches showInterstitialAd into its exit flow: exit dialog after dismissal, or
     * press-twice-to-exit when no ad is ready.
     */
    protected boolean exitInterstitialAd = false;
    /**
     * Set by the first exit press and reset 2000 ms later; a second press inside that window
     * leaves through the superclass onBackPressed.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Filled by loadInterstitialAd and cleared right after showInterstitialAd shows it, so each
     * loaded ad is shown at most once from this field.
     */
    protected InterstitialAd mInterstitialAd;
    /**
     * Banner unit override; null or empty falls back to R.string.banner_ad_unit_id.
     */
    protected String mBannerAdmobUnitId = null;
    /**
     * Overlay container that loadDeepLinkAd fills and shows; while it is null the overlay steps
     * are skipped.
     */
    protected FrameLayout lottieView;
    /**
     * False between onPause and onResume; loadDeepLinkAd does not show an interstitial while it is
     * false.
     */
    protected boolean isActivityAlive = true;
    Handler handler = new Handler();
    /**
     * Pending deep-link timeout, kept so isBackLotte can cancel it and run it at once.
     */
    Runnable runnable = null;

    /**
     * Removes the entry under the same key that onSaveInstanceState nulls and returns the same
     * bundle; null passes through unchanged.
     */
    private static Bundle createBundleNoFragmentRestore(Bundle bundle) {
        if (bundle != null) {
            bundle.remove("android:support:fragments");
        }
        return bundle;
    }

    /**
     * Excludes the whole window and its descendants from autofill on API 26 and above; on older
     * versions, or if the call throws, nothing changes.
     */
    public void disableAutofill() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
            }

        } catch (Throwable ignored) {}
    }

    public Fragment getCurrentFragment()
    {
        // Fragment currently in R.id.container, or null when none is attached there.
        return getSupportFragmentManager().findFragmentById(R.id.container);
    }

    public Fragment getCurrentFragment(View rootView)
    {
        // Looks up the fragment hosted in the given view's id; a null view gives null.
        if (rootView != null) {
            return getSupportFragmentManager().findFragmentById(rootView.getId());
        }else {
            return null;
        }

    }

    public void hideAd()
    {
        // Pauses the banner and collapses its container with GONE; resumeAndShowAd or
        // visibleAdOnScreen undo both.
        if(mAdView != null)
        mAdView.pause();
        if(adContainerView != null)
        {
            adContainerView.setVisibility(View.GONE);
        }
    }

    public void hideLottie()
    {
        // The overlay is hidden only while ThemeUtils reports the activity alive, so a late
        // timeout after the activity ends leaves the view alone.
        if(lottieView != null && ThemeUtils.getActivityIsAlive(this))
            lottieView.setVisibility(View.GONE);
    }

    public boolean isBackLotte()
    {
        // While the overlay is up, back does not leave: the pending timeout is cancelled and
        // reposted with no delay, so it hides the overlay and calls the deep-link listener at
        // once, and false tells the caller to stop.
        if(lottieView!= null && lottieView.getVisibility()==View.VISIBLE)
        {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable,0);
            return false;
        }
        return true;
    }

    public boolean isPremiumUser()
    {
        // Premium needs both preferences: YOYO_DONE true and PYO_STATE equal to 1; a missing
        // PYO_STATE reads as -1, so that user is not premium.
        boolean billingDone = AppThemePrefrences.GetBooleanSharedPreference(getApplicationContext(), "YOYO_DONE");
        int billingType = AppThemePrefrences.GetIntSharedPreference(getApplicationContext(), "PYO_STATE",-1);
        return billingDone && billingType == 1;
    }

    public static void fix() {
        try {
            // Stops the finalizer watchdog daemon through reflection.
            Class<?> clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            // stop is declared on the daemon's superclass, while the running instance is its
            // static INSTANCE field; any reflection failure, such as the class not existing on the
            // running runtime, only prints a stack trace.
            Method method = clazz.getSuperclass().getDeclaredMethod("stop");
            method.setAccessible(true);
            Field field = clazz.getDeclaredField("INSTANCE");
            field.setAccessible(true);
            method.invoke(field.get(null));
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

    public void loadAds() {
        try {
            // Banners load only when the remote flag allows; otherwise the container is hidden.
            if (RemotConfigUtils.getVDAdsEnableValue(BaseActivityParent.this)) {

                   adContainerView = findViewById(R.id.adViewContainer);
                    mAdView = new AdView(BaseActivityParent.this);
                    final AdRequest adRequest = new AdRequest.Builder().build();
                    // A non-empty subclass unit id wins; otherwise the default unit from resources
                    // is used.
                    if (!TextUtils.isEmpty(mBannerAdmobUnitId)) {
                        mAdView.setAdUnitId(mBannerAdmobUnitId);
                    } else {
                        mAdView.setAdUnitId(getString(R.string.banner_ad_unit_id));
                    }

                    if (isHamburgerScreen) {
                        AdSize adSize = ThemeUtils.getAdSize(BaseActivityParent.this);
                        mAdView.setAdSize(adSize);
                    } else {
                        AdSize adSize = ThemeUtils.getAdaptiveAdSize(BaseActivityParent.this);
                        mAdView.setAdSize(adSize);
                    }

                    // The listener is set after loadAd starts; the AdView enters the container
                    // only in onAdLoaded, replacing whatever was there, and a failed load leaves
                    // the container as it was.
                    mAdView.loadAd(adRequest);

                    mAdView.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                        }

                        @Override
                        public void onAdLoaded() {
                            if (adContainerView != null) {
                                adContainerView.removeAllViews();
                                adContainerView.addView(mAdView);
                            }
                        }

                        @Override
                        public void onAdOpened() {
                        }
                    });

                } else {
                    adContainerView.setVisibility(View.GONE);
                }


        } catch (Exception e) {
            // Any exception during setup hides the container, if it has been found.
            if (adContainerView != null) {
                adContainerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same as loadAds but gated by the caller's flag instead of the remote config, and it makes
     * the container visible when a banner loads.
     */
    public void loadAdsWithoutCheck(boolean isLoadAd) {
        try {
            if (isLoadAd) {

                adContainerView = findViewById(R.id.adViewContainer);
                mAdView = new AdView(BaseActivityParent.this);
                final AdRequest adRequest = new AdRequest.Builder().build();
                if (!TextUtils.isEmpty(mBannerAdmobUnitId)) {
                    mAdView.setAdUnitId(mBannerAdmobUnitId);
                } else {
                    mAdView.setAdUnitId(getString(R.string.banner_ad_unit_id));
                }

                if (isHamburgerScreen) {
                    AdSize adSize = ThemeUtils.getAdSize(BaseActivityParent.this);
                    mAdView.setAdSize(adSize);
                } else {
                    AdSize adSize = ThemeUtils.getAdaptiveAdSize(BaseActivityParent.this);
                    mAdView.setAdSize(adSize);
                }

                mAdView.loadAd(adRequest);

                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                    }

                    @Override
                    public void onAdLoaded() {
                        if (adContainerView != null) {
                            // Needed because a container earlier hidden with GONE would otherwise
                            // stay hidden after the new banner is added.
                            adContainerView.setVisibility(View.VISIBLE);
                            adContainerView.removeAllViews();
                            adContainerView.addView(mAdView);
                        }
                    }

                    @Override
                    public void onAdOpened() {
                    }
                });

            } else {
                adContainerView.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            if (adContainerView != null) {
                adContainerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the overlay, then shows a deep-link interstitial if one arrives in time; the listener
     * runs when the overlay ends, either through the timeout runnable or directly.
     */
    public void loadDeepLinkAd(boolean isOpenedInstAd, Function0<Boolean> listener) {

        if (lottieView != null) {
            // The overlay layout is inflated only while the container is empty, so repeated calls
            // reuse the first one.
            if (lottieView.getChildCount() <= 0) {
                View adLottieView = LayoutInflater.from(BaseActivityParent.this).inflate(R.layout.ad_lottie, null, false);
                lottieView.addView(adLottieView);
            }
            lottieView.setVisibility(View.VISIBLE);
        }

        // Shared with the load callback; once the timeout has run, a late interstitial is cached
        // instead of shown.
        AtomicBoolean isTimeout = new AtomicBoolean(false);

        if (RemotConfigUtils.getVDAdsEnableValue(BaseActivityParent.this)) {

            // An interstitial was already opened: close the overlay and continue at once.
            if (isOpenedInstAd)
            {
                isTimeout.set(true);
                hideLottie();
                listener.invoke();
                return;
            }

            // Timeout: after 7000 ms, or sooner through isBackLotte, mark the wait over, hide the
            // overlay and continue; it fires whether or not an ad was shown.
            runnable = () -> {
                isTimeout.set(true);
                hideLottie();
                listener.invoke();
            };

            handler.postDelayed(runnable, 7000);

            // No cached entry ad, so the deep-link unit is loaded; a failed load shows nothing and
            // the timeout still continues the flow.
            if (EntryInterstitialSingletone.mInterstitialAd == null) {
                final AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(getApplicationContext(), getString(R.string.deep_link_interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                    }

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        // Arrived before the timeout: shown only if the activity is alive and
                        // resumed, otherwise dropped. Arrived late: cached in
                        // EntryInterstitialSingletone for later use.
                        if (!isTimeout.get() && !isOpenedInstAd) {
                            if (ThemeUtils.getActivityIsAlive(BaseActivityParent.this) && isActivityAlive) {
                                // The paused flag is false while the ad is on screen and true
                                // again on dismissal, the same pairing showInterstitialAd uses.
                                DownloadAdHandlerSingleton.Companion.setAdsPaused(false);
                                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        super.onAdDismissedFullScreenContent();
                                        DownloadAdHandlerSingleton.Companion.setAdsPaused(true);
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        super.onAdShowedFullScreenContent();

                                    }
                                });
                                interstitialAd.show(BaseActivityParent.this);

                            }
                        } else {
                            EntryInterstitialSingletone.setInterstitial(interstitialAd);
                        }
                    }
                });
            } else {
                // A cached ad is shown at once, with the timeout still pending to continue the
                // flow.
                if(!isOpenedInstAd && ThemeUtils.getActivityIsAlive(BaseActivityParent.this) && isActivityAlive) {
                    EntryInterstitialSingletone.showInterstitialAd(BaseActivityParent.this);
                }

            }
        } else {
            // Ads disabled: close the overlay and continue at once.
            hideLottie();
            listener.invoke();
        }
    }


    public void loadInterstitialAd() {

        // The remote flags are read on a background thread; the alive check and the ad load then
        // run on the UI thread.
        UtilsKt.backGroundThread(continuation -> {
                boolean isIntersAdEnable = RemotConfigUtils.getInterstitialAdsEnableValue(BaseActivityParent.this);
                boolean isAdsFreeUser = RemotConfigUtils.getVDAdsEnableValue(BaseActivityParent.this);

                // Both remote flags must be true for an interstitial to load.
                if (isIntersAdEnable && isAdsFreeUser) {
                    UtilsKt.uiThread(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            if (ThemeUtils.getActivityIsAlive(BaseActivityParent.this)) {
                                // Activity is alive, proceed with loading ad
                                UtilsKt.loadInterstitialAd(BaseActivityParent.this, getResources().getString(R.string.interstitial_ad_unit_id), new Function1<InterstitialAd, Unit>() {
                                    @Override
                                    public Unit invoke(InterstitialAd interstitialAd) {
                                        // Kept here for showInterstitialAd and also cached in
                                        // EntryInterstitialSingletone for other screens.
                                        mInterstitialAd = interstitialAd;
                                        EntryInterstitialSingletone.setInterstitial(interstitialAd);
                                        return null;
                                    }
                                });
                            }
                            return null;
                        }
                    });
                }

                return null;
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        ThemeUtils.setLanguage(this);
        // With this remote flag on, super gets null, so the framework restores no fragments or
        // view state, while SavedStateHelper still receives the real bundle; its failures are
        // ignored.
        if(RcMap.Companion.getBoolean("disable_restore_state_new",false)) {
            super.onCreate(null);
        }
        else
            super.onCreate(savedInstanceState);
        try {
            SavedStateHelper.restoreState(BaseActivityParent.this,savedInstanceState);
        }
        catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        ThemeUtils.setLanguage(this);
        // Helper state is cleared, the finalizer workaround runs and the banner is destroyed; an
        // exception in any of these steps is swallowed.
        try {
            SavedStateHelper.clearState(BaseActivityParent.this);
            fix();
            if (mAdView != null) {
                mAdView.destroy();
            }
        }
        catch (Exception ignored) {
        }

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Drops Glide's in-memory cache when the system is low on memory.
        Glide.get(this).clearMemory();
    }

    @Override
    public void onPause() {

        // Cleared first so an interstitial that finishes loading in loadDeepLinkAd is not shown
        // while paused.
        isActivityAlive = false;
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
        // Re-enables interstitial shows in loadDeepLinkAd.
        this.isActivityAlive = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Same key that createBundleNoFragmentRestore removes; it is nulled before the helper and
        // super write their state.
        outState.putSerializable("android:support:fragments", null);
        try {
            SavedStateHelper.saveState(BaseActivityParent.this,outState);
        }
        catch (Exception ignored) {
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Passes the trim level on so Glide can shrink its caches to match.
        Glide.get(this).trimMemory(level);
    }

    /**
     * Undoes hideAd: resumes the banner and shows its container again.
     */
    public void resumeAndShowAd() {
        if (mAdView != null) {
            mAdView.resume();
        }

        if (adContainerView != null) {
            adContainerView.setVisibility(View.VISIBLE);
        }
    }

    public void setToolbarFont() {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            ThemeKt.applyTitleFont(toolbar);
        }
    }

    public void setupWindowExplodeAnimations() {
        Transition transition = TransitionInflater.from(this).inflateTransition(R.transition.slide_from_bottom);
        getWindow().setEnterTransition(transition);
    }

    public void showBanner() {
        // The container is looked up here if no load method has set it yet, then handed to the
        // BannerAdManager singleton.
        if (adContainerView == null) {
            adContainerView = findViewById(R.id.adViewContainer);
        }
        BannerAdManager.getInstance().setContainer(adContainerView);
        if(BannerAdManager.getInstance().getAdView()!=null)
            BannerAdManager.getInstance().getAdView().setAdListener(new AdListener() {
                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            });
    }

    public void showInterstitialAd() {
        if (mInterstitialAd != null) {
            // In exit mode, when the RemotConfigUtils time check returns false, the ad is skipped
            // and the activity finishes after 300 ms.
            if(exitInterstitialAd && !RemotConfigUtils.getTimeOfLastOpenedInstAd(getApplicationContext()))
            {
                finishActivity();
                return;
            }
            DownloadAdHandlerSingleton.Companion.setAdsPaused(false);
            mInterstitialAd.show(BaseActivityParent.this);
            // The callback is attached after show; dismissal opens the exit dialog in exit mode,
            // and showing stores the current time under INTS_AD_OPEN_TIME.
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    if(exitInterstitialAd) {
                        exitDialog();
                    }
                    DownloadAdHandlerSingleton.Companion.setAdsPaused(true);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    AppThemePrefrences.SetLongSharedPreference(getApplicationContext(),"INTS_AD_OPEN_TIME",System.currentTimeMillis());
                }
            });
            // Cleared so this ad is shown at most once from this field.
            mInterstitialAd = null;
        } else {
            if(exitInterstitialAd) {
                // Press twice to exit: the first press sets the flag and shows a toast, and a
                // second press within 2000 ms calls the superclass onBackPressed.
                if (doubleBackToExitPressedOnce) {
                    super.onBackPressed();
                    return;
                }
                this.doubleBackToExitPressedOnce = true;
                ToastUtils.makeText(this, getResources().getString(R.string.press_again_to_exit), Toast.LENGTH_SHORT).show();

                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 2000);
            }
            else
            {
                // Outside exit mode, with no ad ready, the activity just finishes.
                finish();
            }
        }
    }

    public void showSavedInterstitialAd() {
        boolean isAdEnabled = RemotConfigUtils.getVDAdsEnableValue(BaseActivityParent.this);
        // Shows the cached entry ad only when ads are enabled and one exists; opening it records
        // the time under INTS_AD_OPEN_TIME, the same key showInterstitialAd writes.
        if (isAdEnabled && EntryInterstitialSingletone.mInterstitialAd != null)
        {
            EntryInterstitialSingletone.showInterstitialAd(BaseActivityParent.this, new AdListener() {
                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    AppThemePrefrences.SetLongSharedPreference(getApplicationContext(),"INTS_AD_OPEN_TIME",System.currentTimeMillis());
                }
            });
        }
    }


    public void transitionTo(Intent intent) {
        AppCompatActivity context = this;
        // Starts the activity with a scene transition whose shared elements come from
        // TransitionHelper; the for-result variant passes false where this one passes true.
        startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(context, TransitionHelper.createSafeTransitionParticipants(context, true)).toBundle());
    }

    public void transitionToForResult(Intent intent,int REQUEST_CODE) {
        AppCompatActivity context = this;
        startActivityForResult(intent,REQUEST_CODE, ActivityOptionsCompat.makeSceneTransitionAnimation(context, TransitionHelper.createSafeTransitionParticipants(context, false)).toBundle());
    }

    public void visibleAdOnScreen() {
        // Same steps as resumeAndShowAd, run 100 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mAdView != null) {
                    mAdView.resume();
                }
                if (adContainerView != null) {
                    adContainerView.setVisibility(View.VISIBLE);
                }
            }
        }, 100);
    }



    private void exitDialog() {

        // Shown after an exit-mode interstitial is dismissed.
        DialogUtils.showExitPermissionDialog(BaseActivityParent.this);
    }

    private void finishActivity() {
        // The 300 ms delay means finish runs on a later pass of the main loop, not inside the
        // current call.
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 300);

    }


}
