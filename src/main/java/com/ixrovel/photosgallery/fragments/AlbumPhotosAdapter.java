/*
 * Shows a list of albums in a RecyclerView, with one extra row for an ad or an in-app promotion
 * when either ad flag is set. The constructor reads remote-config switches and sets the flags.
 * getItemCount and getItemViewType decide where the extra row falls, and adjustPosition maps an
 * adapter position back to an index in items. onCreateViewHolder builds one of three holders by
 * view type, and onBindViewHolder fills album rows from items and ad rows from the first entry of
 * nativeAds. Album clicks are passed to the listener with the album found through the same
 * position mapping.
 */
package com.ixrovel.photosgallery.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ixrovel.themelibrary.RemotConfigUtils;
import com.ixrovel.themelibrary.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

import cb.Album;
import wa.AnimIds;
import wa.ColorIds;
import wa.LayoutIds;
import wa.StringIds;
import wa.ViewIds;

/**
 * The listener must be an AppCompatActivity, because binding and inflating album rows cast it to
 * Activity and AppCompatActivity; any other listener throws ClassCastException.
 */
public class AlbumPhotosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Receives the album that was clicked; it also serves as the Activity for resources and
     * inflation.
     */
    public final AlbumFragment.OnAlbumSelectedListener listener;
    public List<Album> items;
    public Context context;
    /**
     * Holds NativeAd objects as a raw list; binding only ever reads the element at index 0.
     */
    public ArrayList nativeAds;
    /**
     * Either flag adds one extra row; when both are set the native-ad view type wins in
     * getItemViewType.
     */
    public boolean showNativeAds = false;
    public boolean showHomeAds = false;
    public boolean newDesign;

    public AlbumPhotosAdapter(Context context, List<Album> items, AlbumFragment.OnAlbumSelectedListener listener)
    {
        this.items = items;
        this.listener = listener;
        this.context = context;
        nativeAds = new ArrayList();
        // The ad setup runs only when the remote-config ads switch is on; the home-ads flag is
        // read only when the context is an Activity.
        if(context != null && RemotConfigUtils.getVDAdsEnableValue(context))
        {
            if(this.context instanceof Activity)
                this.showHomeAds = RemotConfigUtils.isInHomeGalleryAdsEnableValue((Activity) this.context);
            loadAd();
        }
        // Chooses which layout branch onBindViewHolder uses to fill ad rows.
        newDesign = RemotConfigUtils.isAdavtiveNewDesignEnabled(this.context);
    }

    /**
     * Adjusts the given position to account for native ads inserted into the list.
     * If ads are not enabled, the original position is returned.
     */
    public final int adjustPosition(int position) {
        // With no ad row, adapter positions and item indices are the same.
        if (!showNativeAds && !showHomeAds) {
            return position;
        }
        // Subtract the number of ads that would have been inserted before or at this position.
        // Note the 'operand' here is the same as that used in getItemViewType.
        int res = position - (position / 250) - 1;
        return res < 0 ? 0 : res;
    }

    /**
     * Builds an ad loader for the native ad unit id from resources; any exception is swallowed so
     * the adapter can still be created.
     */
    public final void loadAd() {
        try {
            new AdLoader.Builder(context, context.getString(StringIds.nativeAdUnitId));
        } catch (Exception e) {

        }
    }

    /**
     * Returns 0 when items is null; otherwise the album count plus one row when either ad flag is
     * set.
     */
    @Override
    public int getItemCount() {
        if (this.items != null) {
            if (showNativeAds || showHomeAds) {
                return this.items.size() + 1; // +1 for ad row
            }
            return this.items.size();
        }
        return 0;
    }

    /**
     * View types are 1 for album, 2 for native ad and 3 for promo. A position counts as an ad slot
     * when position % 250 equals ThemeUtils.NATIVE_AD_POSITION.
     */
    @Override
    public int getItemViewType(int position) {
        if (showNativeAds && position % 250 == ThemeUtils.NATIVE_AD_POSITION) {
            return 2; // Native ad view type
        } else if (showHomeAds && position % 250 == ThemeUtils.NATIVE_AD_POSITION) {
            return 3; // Home ad view type
        }
        return 1; // Default view type
    }

    /**
     * Replaces the whole list and redraws every row, with no diffing.
     */
    public void setItems(List<Album> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Row that promotes the app itself; the whole row and its button both open a store page with
     * ACTION_VIEW.
     */
    public static class PromoViewHolder extends RecyclerView.ViewHolder {
        public Activity activity;
        public TextView titleView;
        public Button actionButton;
        public ImageView imageView;

        public PromoViewHolder(View promoView, final Activity activity) {
            super(promoView);

            this.activity = activity;
            imageView = promoView.findViewById(ViewIds.adMedia);
            titleView = promoView.findViewById(ViewIds.adHeadline);
            actionButton = promoView.findViewById(ViewIds.adCallToAction);

            // Any failure to start the activity, such as no handler for the intent, is swallowed.
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ixrovel.photosgallery"));
                        activity.startActivity(i);
                    } catch (Exception e) {

                    }
                }
            });

            // Unlike the button, the row click first checks that the activity is still alive and
            // does nothing if it is not.
            promoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (!ThemeUtils.getActivityIsAlive(activity)) {
                            return;
                        }
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ixrovel.photosgallery"));
                        activity.startActivity(i);
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    /**
     * The adapter position is mapped to an item index first, so album rows read the right item
     * even when an ad row sits before them.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int adapterPos) {
        int pos = adjustPosition(adapterPos);
        if (holder instanceof PhotoViewHolder) {
            PhotoViewHolder holder1 = (PhotoViewHolder) holder;
            holder1.item = items.get(pos);
            String title = items.get(pos).getName();
            // An empty or null album name is shown as "Unknown".
            title = TextUtils.isEmpty(title) ? "Unknown" : title;

            holder1.titleView.setText(title);
            holder1.subtitleView.setText(items.get(pos).getCount() + "");
            // Loads the cover as a bitmap with a 6% size preview first, centre-cropped and sized
            // to the row's current width and height, with a solid colour placeholder taken from
            // the listener's resources.
            Glide
                    .with(holder1.thumbnail.getContext())
                    .asBitmap()
                    .thumbnail(0.06f)
                    .load(items.get(pos).getCover())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .centerCrop()
                    .transition(GenericTransitionOptions.with(AnimIds.thumbnailAnim))
                    .override(holder1.itemView.getWidth(), holder1.itemView.getHeight())
                    .placeholder(new ColorDrawable(((Activity) listener).getResources().getColor(ColorIds.thumbnailBackground)))
                    .into(holder1.thumbnail);
        }

        // Every ad row shows the same first native ad; if nativeAds is empty the row is left
        // unfilled.
        if (holder instanceof AdViewHolder) {
            NativeAd nativead;
            if (nativeAds.size() > 0) {
                nativead = (NativeAd) nativeAds.get(0);
            } else {
                nativead = null;
            }
            AdViewHolder allAppsAdHolder = (AdViewHolder) holder;
            if (nativead != null) {
                allAppsAdHolder.headlineView.setText(nativead.getHeadline());

                allAppsAdHolder.callToActionView.setText(nativead.getCallToAction());

                allAppsAdHolder.adView.setCallToActionView(allAppsAdHolder.callToActionView);

                allAppsAdHolder.adView.setStoreView(allAppsAdHolder.storeView);

                try {

                    ImageView iconView;
                    allAppsAdHolder.adView.setIconView(allAppsAdHolder.iconView);
                    // Both branches register and show the media view. The new design fills the
                    // icon or hides it when the ad has no icon drawable. The old design fills
                    // either the advertiser or the body, preferring the advertiser.
                    if (newDesign) {
                        allAppsAdHolder.adView.setMediaView(allAppsAdHolder.mediaView);
                        allAppsAdHolder.mediaView.setVisibility(View.VISIBLE);
                        // An ad with no icon, or an icon with no drawable, hides the icon view.
                        if (nativead.getIcon() == null || nativead.getIcon().getDrawable() == null) {
                            allAppsAdHolder.iconView.setVisibility(View.GONE);
                        } else {
                            iconView = (ImageView) allAppsAdHolder.adView.getIconView();
                            iconView.setImageDrawable(nativead.getIcon().getDrawable());
                            allAppsAdHolder.adView.getIconView().setVisibility(View.VISIBLE);
                        }
                    } else {
                        allAppsAdHolder.adView.setMediaView(allAppsAdHolder.mediaView);

                        allAppsAdHolder.mediaView.setVisibility(View.VISIBLE);

                        // Only one of advertiser and body is shown; the body is used only when the
                        // advertiser text is empty.
                        if (allAppsAdHolder.advertiserView != null && !TextUtils.isEmpty(nativead.getAdvertiser())) {
                            allAppsAdHolder.advertiserView.setText(nativead.getAdvertiser());
                            allAppsAdHolder.advertiserView.setVisibility(View.VISIBLE);
                        } else if (allAppsAdHolder.bodyView != null && !TextUtils.isEmpty(nativead.getBody())) {
                            allAppsAdHolder.bodyView.setText(nativead.getBody());
                            allAppsAdHolder.bodyView.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {

                }

                // The ad is attached last, after every asset view has been registered and filled;
                // exceptions from the filling above are swallowed so this step still runs.
                allAppsAdHolder.adView.setNativeAd(nativead);
            }
        }
    }

    /**
     * Promo rows cast this.context to Activity, and album rows inflate from the listener cast to
     * AppCompatActivity.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 2) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.nativeAdItem, viewGroup, false);
            return new AdViewHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.promoItem, viewGroup, false);
            return new PromoViewHolder(view, (Activity) this.context);
        } else {
            View view = LayoutInflater.from((AppCompatActivity) listener).inflate(LayoutIds.albumItem, viewGroup, false);
            return new PhotoViewHolder(view);
        }

    }

    /**
     * Finds the native-ad asset views and registers them with the NativeAdView once per holder, so
     * binding only has to fill them.
     */
    public static class AdViewHolder extends RecyclerView.ViewHolder {
        public NativeAdView adView;
        public MediaView mediaView;
        public TextView advertiserView, headlineView, storeView, bodyView;
        public ImageView iconView;
        public Button callToActionView;

        public AdViewHolder(View view) {
            super(view);
            adView = view.findViewById(ViewIds.nativeAdView);
            mediaView = view.findViewById(ViewIds.adMedia);
            headlineView = view.findViewById(ViewIds.adHeadline);
            bodyView = view.findViewById(ViewIds.adBody);
            storeView = view.findViewById(ViewIds.adStore);
            advertiserView = view.findViewById(ViewIds.adAdvertiser);
            callToActionView = view.findViewById(ViewIds.adCallToAction);
            // The icon is looked up inside the NativeAdView itself, not in the outer row view.
            iconView = adView.findViewById(ViewIds.adIcon);
            adView.setCallToActionView(callToActionView);
            adView.setBodyView(bodyView);
            adView.setAdvertiserView(advertiserView);
            adView.setIconView(adView.findViewById(ViewIds.adIcon));
        }
    }


    /**
     * Kept as an inner class so its click handlers can reach the adapter's items, listener and
     * adjustPosition.
     */
    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;
        public final TextView subtitleView;
        public final ImageView thumbnail;
        public final View itemView;
        public Album item;
        public final CardView cardView;

        public PhotoViewHolder(View view) {
            super(view);
            itemView = view;
            titleView = itemView.findViewById(ViewIds.albumTitle);
            subtitleView = itemView.findViewById(ViewIds.albumSubtitle);
            cardView = itemView.findViewById(ViewIds.albumCard);
            thumbnail = itemView.findViewById(ViewIds.albumThumbnail);

            // The row and the thumbnail have the same handler, so a click on either selects the
            // album.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        try {
                            // The position is read at click time, so the album reported matches
                            // the current list even after changes; any exception from the lookup
                            // is swallowed.
                            int dataPosition = adjustPosition(getAdapterPosition());
                            // The size check keeps an index past the end, for example from the
                            // extra ad row, from reaching items.get.
                            if (items != null && dataPosition < items.size()) {
                                listener.onAlbumSelected(items.get(dataPosition));
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            });

            thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        try {
                            int dataPosition = adjustPosition(getAdapterPosition());
                            if (items != null && dataPosition < items.size()) {
                                listener.onAlbumSelected(items.get(dataPosition));
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            });
        }
    }
}
