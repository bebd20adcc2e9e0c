/*
 * Base fragment for the app's screens that keeps an incognito flag for the WebViewListener
 * contract, gives typed access to the host activity and application, and loads a banner ad and a
 * single native ad into views found by fixed ids. Banner loading reads remote config to decide
 * whether ads show at all, and subclasses can pick the unit id through mBannerAdmobUnitId. Native
 * loading requests one ad, keeps it in a one-element list and renders it through loadAdView while
 * the host activity is still alive.
 */
package com.ixrovel.video.downloader;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ixrovel.themelibrary.RemotConfigUtils;
import com.ixrovel.themelibrary.ThemeUtils;

import app.compat.NativeAdCache;

import java.util.ArrayList;

public class LMvdFragment extends Fragment implements WebViewListener {

    /**
     * Holder for the banner, looked up again from the layout on each loadAds call.
     */
    protected FrameLayout adContainerView;
    protected AdView mAdView;
    /**
     * Per-fragment flag read and written through WebViewListener; separate from isIncognitoMode,
     * which asks the host activity.
     */
    private boolean incognito = false;
    /**
     * Banner unit id chosen by subclasses; null or empty means the default banner_ad_unit_id
     * string resource.
     */
    protected String mBannerAdmobUnitId = null;


    @Override
    public boolean getIncognito() {
        return this.incognito;
    }

    /**
     * Returns null when detached; a host of any other activity type makes the cast throw
     * ClassCastException.
     */
    public RocksDownloaderMainScreen getLMvdActivity() {
        return (RocksDownloaderMainScreen) getActivity();
    }

    /**
     * Returns null when the fragment has no activity or the cast to LMvdApp fails.
     */
    public LMvdApp getLMvdApp() {
        try {
            if (getActivity() != null) {
                return (LMvdApp) getActivity().getApplication();
            }
        } catch (Exception ignored) {
        }

        return null;
    }

    /**
     * Asks the RocksDownloaderMainScreen host for its mode; when getLMvdActivity returns null, the
     * fallback instanceof check yields false.
     */
    public boolean isIncognitoMode() {
        return getLMvdActivity() != null ? getLMvdActivity().isIncognitoMode() :
                getActivity() instanceof IncognitoActivity;
    }

    /**
     * Fills the native ad layout from the first ad in the list and shows its container, or hides
     * the container when the list is empty; any exception while binding is swallowed.
     */
    public void loadAdView(View view, ArrayList<NativeAd> mNativeAds) {
        if (view != null) {
            NativeAdView adView = view.findViewById(R.id.ad_view);
            MediaView mediaView = view.findViewById(R.id.native_ad_media);
            TextView headlineView = view.findViewById(R.id.native_ad_title);
            TextView bodyView = view.findViewById(R.id.native_ad_body);
            TextView advertiserView = view.findViewById(R.id.native_ad_sponsored_label);
            Button callToActionView = view.findViewById(R.id.native_ad_call_to_action);
            ImageView iconView = adView.findViewById(R.id.ad_app_icon);
            FrameLayout frameLayout = view.findViewById(R.id.addContainer);
            try {
                adView.setCallToActionView(callToActionView);
                adView.setBodyView(bodyView);
                adView.setMediaView(mediaView);
                adView.setAdvertiserView(advertiserView);
                // Only index 0 is used, matching loadNativeAds, which keeps at most one ad in the
                // list.
                NativeAd ad = mNativeAds.size() > 0 ? mNativeAds.get(0) : null;
                if (ad != null) {
                    frameLayout.setVisibility(View.VISIBLE);
                    headlineView.setText(ad.getHeadline());
                    // Set the call to action view.
                    callToActionView.setText(ad.getCallToAction());
                    adView.setCallToActionView(callToActionView);

                    try {
                        adView.setIconView(iconView);
                        adView.setMediaView(mediaView);
                        mediaView.setVisibility(View.VISIBLE);
                        // The icon is shown only when the ad supplies a drawable; otherwise the
                        // icon view is hidden so no stale image stays.
                        if (ad.getIcon() != null && ad.getIcon().getDrawable() != null) {

                            ((ImageView) adView.getIconView()).setImageDrawable(
                                    ad.getIcon().getDrawable());
                            adView.getIconView().setVisibility(View.VISIBLE);
                        } else {
                            adView.getIconView().setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // ignored exception
                    }

                    // Asset views are registered before setNativeAd so the SDK binds clicks and
                    // impressions to them.
                    adView.setNativeAd(ad);
                } else {
                    frameLayout.setVisibility(View.GONE);
                }
            } catch (Exception ignored) {
            }

        }

    }

    /**
     * Looks up adViewContainer in the given view, then either requests an adaptive banner or hides
     * the container when remote config turns ads off; an exception hides it as well.
     */
    public void loadAds(View view) {
        adContainerView = view.findViewById(R.id.adViewContainer);
        try {
            if (RemotConfigUtils.getVDAdsEnableValue(getActivity())) {
                mAdView = new AdView(getActivity());
                AdRequest adRequest = new AdRequest.Builder().build();
                if (!TextUtils.isEmpty(mBannerAdmobUnitId)) {
                    mAdView.setAdUnitId(mBannerAdmobUnitId);
                } else {
                    mAdView.setAdUnitId(getString(R.string.banner_ad_unit_id));
                }
                AdSize adSize = ThemeUtils.getAdaptiveAdSize(getActivity());
                mAdView.setAdSize(adSize);
                mAdView.loadAd(adRequest);
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // The container is cleared before adding, so repeated loads never stack
                        // banners.
                        if (adContainerView != null) {
                            adContainerView.removeAllViews();
                            adContainerView.addView(mAdView);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Code to be executed when an ad request fails.
                    }

                    @Override
                    public void onAdOpened() {
                        // Code to be executed when an ad opens an overlay that
                        // covers the screen.
                    }

                    @Override
                    public void onAdClosed() {
                        // Code to be executed when the user is about to return
                        // to the app after tapping on an ad.
                    }
                });
            } else {
                adContainerView.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
            if (adContainerView != null)
                adContainerView.setVisibility(View.GONE);
        }
    }

    public void loadNativeAds(Activity activity, View view) {
        try {

            ArrayList<NativeAd> mNativeAds = new ArrayList<>();
            // Requests a single ad (count 1 below) with the unit id from native_ad_unit_id.
            AdLoader.Builder builder = new AdLoader.Builder(activity, activity.getString(R.string.native_ad_unit_id));
            AdLoader adLoader = builder.forNativeAd(
                            ad -> {
                                NativeAdCache.keep(ad);
                                // Clearing first keeps the list at one element, the newest ad.
                                mNativeAds.clear();
                                mNativeAds.add(ad);
                                NativeAdCache.keep(ad);
                                // Rendering is skipped when the activity is no longer alive or no
                                // view was given, so a late callback does not touch a destroyed
                                // screen.
                                if (ThemeUtils.getActivityIsAlive(activity)) {
                                    if (view != null) {
                                        loadAdView(view, mNativeAds);
                                    }
                                }
                            })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.e("MainActivity", "The previous native ad failed to load. Attempting to load"
                                    + " another.");

                        }
                    }).build();
            adLoader.loadAds(new AdRequest.Builder().build(), 1);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void setIncognito(boolean incognito) {
        this.incognito = incognito;
    }
}
