/*
 * Base RecyclerView adapter that mixes one native ad, or a promo card, into a subclass's item list
 * at a fixed offset repeating every 550 positions. Construction seeds the ad list from
 * NativeAdCache, resolves theme colours, and starts a fresh ad load when remote config enables
 * ads. A loaded ad replaces the list and is written back to the cache. getItemViewType picks the
 * ad, promo, grid or list type, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder fills ad slots itself and delegates other rows to the subclass's
 * createItemViewHolder and bindItem.
 */
package ui.adapter;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ixrovel.themelibrary.RemotConfigUtils;
import com.ixrovel.themelibrary.ThemeUtils;

import app.compat.NativeAdCache;

import java.util.ArrayList;

import app.prefs.ColorRes;
import app.prefs.LayoutRes;
import app.prefs.StringIds;
import app.prefs.ViewIds;

import com.bumptech.glide.request.transition.ViewPropertyTransition;

public abstract class NativeAdAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Values above 1 select grid layouts and view type 1; 1 or less selects list layouts and view
   * type 0.
   */
  public int layoutMode = 1;
  public Activity activity;
  /**
   * replaceAd clears this list before adding, and onBindViewHolder reads only index 0.
   */
  public ArrayList<NativeAd> nativeAds;
  /**
   * Read from remote config in the constructor; a position gets the native ad type only while this
   * is true.
   */
  public boolean adsEnabled = false;
  /**
   * True once an ad is present, either from the cache or from a fresh load. Together with hasPromo
   * it decides whether adjustedPosition shifts positions.
   */
  public boolean hasNativeAd = false;
  public boolean hasPromo = false;
  public int backgroundColor = 0;
  public int accentColor = 0;

  public NativeAdAdapter(Activity activity) {
    this.activity = activity;
    nativeAds = new ArrayList<>();

    // A previously loaded ad is reused so the ad slot can show before the new request completes.
    if(NativeAdCache.getFirstAd() != null){
      nativeAds.add(NativeAdCache.getFirstAd());
      hasNativeAd = true;
    }
    applyTheme();
    accentColor = activity.getResources().getColor(ColorRes.accent);

    // Load NativeAd if enabled.
    adsEnabled = RemotConfigUtils.getVDAdsEnableValue(activity);

    // When ads are disabled no request is made, though a cached ad has still set hasNativeAd.
    if (adsEnabled) {
      loadNativeAd();
    }
  }


  /**
   * Night mode wins. Otherwise the plain background is taken and then replaced by the gradient one
   * when gradient mode is on.
   */
  private void applyTheme() {
    if (!ThemeUtils.checkNightMode(activity)) {
      backgroundColor = activity.getResources().getColor(ColorRes.background);
      if (ThemeUtils.checkGradientMode(activity)) {
        backgroundColor = activity.getResources().getColor(ColorRes.gradientBackground);
      }
    } else {
      backgroundColor = activity.getResources().getColor(ColorRes.nightBackground);
    }
  }


  /**
   * Runs from the AdLoader callback. Writing to the cache lets later adapters start with this ad.
   * The full refresh is needed because the view types of ad positions change when hasNativeAd or
   * hasPromo flips.
   */
  private void replaceAd(NativeAd ad) {
    NativeAdCache.setFirstAd(ad);
    nativeAds.clear();
    nativeAds.add(ad);
    hasNativeAd = true;
    hasPromo = false;
    notifyDataSetChanged();

  }

  /**
   * Requests one native ad for the unit id in string resources; a successful load goes to
   * replaceAd.
   */
  private void loadNativeAd() {
    String AD_UNIT_ID = activity.getString(StringIds.nativeAdUnitId);

    new AdLoader.Builder(activity, AD_UNIT_ID)
        .forNativeAd(unifiedNativeAd -> replaceAd(unifiedNativeAd))
        .withAdListener(new AdListener() {
          @Override
          public void onAdFailedToLoad(LoadAdError errorCode) {
            // Failure is only logged: there is no retry, and any cached ad stays in place.
            Log.e("MainActivity", "The previous native ad failed to load. Attempting to load another.");
          }
        })
        .build()
        .loadAd(new AdRequest.Builder().build());
  }


  /**
   * Looks up the ad asset views once and registers them with NativeAdView so the ads SDK can
   * attribute clicks to them. The icon is searched inside adView rather than the whole item.
   */
  public static class NativeAdViewHolder extends RecyclerView.ViewHolder {
    public NativeAdView adView;
    public MediaView mediaView;
    public TextView headlineView;
    public TextView bodyView;
    public TextView priceView;
    public ImageView iconView;
    public TextView advertiserView;
    public Button callToActionButton;

    public NativeAdViewHolder(View itemView) {
      super(itemView);
      adView = itemView.findViewById(ViewIds.adView);
      mediaView = itemView.findViewById(ViewIds.adMedia);
      headlineView = itemView.findViewById(ViewIds.adHeadline);
      bodyView = itemView.findViewById(ViewIds.adBody);
      priceView = itemView.findViewById(ViewIds.adPrice);
      advertiserView = itemView.findViewById(ViewIds.adAdvertiser);
      callToActionButton = itemView.findViewById(ViewIds.adCallToAction);
      iconView = adView.findViewById(ViewIds.adIcon);
      adView.setCallToActionView(callToActionButton);
      adView.setBodyView(bodyView);
      adView.setMediaView(mediaView);
      adView.setAdvertiserView(advertiserView);

    }
  }


  public static class PromoViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public TextView titleView;
    public Button actionButton;
    public Activity activity;

    /**
     * Both the button and the whole row open a fixed store listing via ACTION_VIEW. Any exception,
     * such as no app being able to handle the link, is swallowed.
     */
    public PromoViewHolder(View itemView, Activity activity) {
      super(itemView);
      this.activity = activity;
      imageView = itemView.findViewById(ViewIds.adMedia);
      titleView = itemView.findViewById(ViewIds.adHeadline);
      actionButton = itemView.findViewById(ViewIds.adCallToAction);

      actionButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.example.viewer")));
          } catch (Exception e) {
            // ignore
          }
        }
      });

      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          try {
            // The row click also skips the launch when the activity is no longer alive.
            if (ThemeUtils.getActivityIsAlive(activity)) {
              activity.startActivity(new Intent(Intent.ACTION_VIEW,
                  Uri.parse("https://play.google.com/store/apps/details?id=com.example.viewer")));
            }
          } catch (Exception e) {
            // ignore
          }
        }
      });
    }

  }


  /**
   * Maps an adapter position to a data index by subtracting the ad slots before it: position minus
   * position/550 minus 1, clamped at 0. With an ad present, 10 gives 10 - 0 - 1 = 9, 600 gives 600
   * - 1 - 1 = 598, and 0 gives -1, which is clamped to 0. Without an ad or promo the position is
   * returned unchanged.
   */
  public int adjustedPosition(int position) {
    if (!hasNativeAd && !hasPromo)
      return position;

    int adjust = position - position / 550 - 1;

    return adjust < 0 ? 0 : adjust;
  }


  /**
   * Returns 2 for a native ad slot, 3 for a promo slot, and otherwise 1 for grid or 0 for list.
   * The ad check runs first and also needs adsEnabled, so the promo type is used only when no
   * enabled ad claims the slot.
   */
  @Override
  public int getItemViewType(int position) {
    // Native ad or promo slot at NATIVE_AD_POSITION within every block of 550 items

    if (adsEnabled &&  hasNativeAd && position % 550 == ThemeUtils.NATIVE_AD_POSITION) {
      return 2;
    } else if (hasPromo && position % 550 == ThemeUtils.NATIVE_AD_POSITION) {
      return 3;
    } else {
      if (layoutMode > 1) return 1;
      else return 0;
    }
  }

  /**
   * Subclasses bind ordinary rows here. They receive the raw adapter position and can map it with
   * adjustedPosition.
   */
  public abstract void bindItem(RecyclerView.ViewHolder viewHolder, int position);

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

    // Only ad holders are bound here; promo holders go to bindItem along with ordinary rows.
    if (viewHolder instanceof NativeAdViewHolder) {
      NativeAd ad = null;
      if (nativeAds.size() > 0)
        ad = nativeAds.get(0);

      NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) viewHolder;
      // With an empty ad list the inflated ad layout is left unpopulated.
      if (ad != null) {
        nativeAdViewHolder.headlineView.setText(ad.getHeadline());

        nativeAdViewHolder.callToActionButton.setText(ad.getCallToAction());
        nativeAdViewHolder.adView.setCallToActionView(nativeAdViewHolder.callToActionButton);
        // An exception during icon or media setup is ignored and skips the rest of this block, but
        // setNativeAd below still runs.
        try {
          nativeAdViewHolder.adView.setIconView(nativeAdViewHolder.iconView);
          nativeAdViewHolder.adView.setMediaView(nativeAdViewHolder.mediaView);
          nativeAdViewHolder.mediaView.setVisibility(View.VISIBLE);
          // The icon is hidden when the ad has none, so a recycled holder does not show a previous
          // ad's icon.
          if (ad.getIcon() != null && ad.getIcon().getDrawable() != null) {
            ImageView viewIcon = (ImageView) nativeAdViewHolder.adView.getIconView();
            viewIcon.setImageDrawable(ad.getIcon().getDrawable());
            nativeAdViewHolder.adView.getIconView().setVisibility(View.VISIBLE);

          } else {
            nativeAdViewHolder.adView.getIconView().setVisibility(View.GONE);
          }
        } catch (Exception e) {
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        nativeAdViewHolder.adView.setNativeAd(ad);
      }
    } else {
      bindItem(viewHolder, position);
    }
  }

  /**
   * Subclasses create the holders for view types 0 and 1.
   */
  public abstract RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup viewGroup, int viewType);

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
    // Grid mode uses the grid ad and promo layouts, list mode the list ones. PromoViewHolder also
    // receives the activity so it can launch its link.
    if (layoutMode > 1) {
      if (viewType == 2) {
        View adNotInstalled = LayoutInflater.from(viewGroup.getContext()).
            inflate(LayoutRes.nativeAdGrid, viewGroup, false);
        return new NativeAdViewHolder(adNotInstalled);
      } else if (viewType == 3) {
        View promoView = LayoutInflater.from(viewGroup.getContext()).
            inflate(LayoutRes.promoGrid, viewGroup, false);
        return new PromoViewHolder(promoView, activity);
      } else {
        return createItemViewHolder(viewGroup, viewType);
      }

    } else {
      if (viewType == 2) {
        View adNotInstalled = LayoutInflater.from(viewGroup.getContext()).
            inflate(LayoutRes.nativeAdList, viewGroup, false);
        return new NativeAdViewHolder(adNotInstalled);
      } else if (viewType == 3) {
        View promoView = LayoutInflater.from(viewGroup.getContext()).
            inflate(LayoutRes.promoList, viewGroup, false);
        return new PromoViewHolder(promoView, activity);
      } else {
        return createItemViewHolder(viewGroup, viewType);
      }
    }

  }


  /**
   * Glide transition that makes the view transparent first and then animates alpha from 0 to 1
   * over 500 ms, so newly loaded images fade in.
   */
  public ViewPropertyTransition.Animator fadeInListener = view -> {
    view.setAlpha(0f);
    ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
    fadeAnim.setDuration(500);
    fadeAnim.start();
  };


}
