/*
 * Shows a YouTube playlist's items as rows with a thumbnail, title and publish time, and can add
 * one AdMob native ad row at the top. The constructor asks for a single native ad if the activity
 * is alive. When the ad arrives, the loaded flag turns on and the list is refreshed. From then on,
 * getItemCount, getItemViewType and getItemPosition all read the same two flags, addoaded and
 * googleNativeAdenable, so the row count, row types and row-to-item mapping agree with each other.
 * Clicks on a video row go to the fragment's interaction listener with that row's PlaylistItem.
 */
package com.ixrovel.music.ytube.playlist;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.ViewPropertyTransition;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.api.services.youtube.model.PlaylistItem;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ixrovel.themelibrary.RemotConfigUtils;
import com.ixrovel.themelibrary.ThemeUtils;

import java.util.ArrayList;
import java.util.List;
import com.ixrovel.video.downloader.R;

public class YTubeplaylistItemRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used with modulo in getItemViewType to pick ad positions and with division in
     * getItemPosition to map adapter positions back to list indexes.
     */
    public static final int AD_DISPLAY_FREQUENCY = 250;
    public ArrayList mAdItems;
    /**
     * Kept different from the default type 0 that the superclass returns, so onCreateViewHolder
     * can tell the two layouts apart.
     */
    public static final int AD_TYPE = 2;
    /**
     * Read from remote config in the constructor; ad rows appear only while both this and addoaded
     * are true.
     */
    public boolean googleNativeAdenable = false;
    /**
     * Set in the ad-loaded callback; a failed load leaves it false, so no ad row is ever counted.
     */
    public boolean addoaded = false;

    /*
    Initialize google request opetion for glide Generator
     */
    public RequestOptions requestOptions;

    /**
     * Glide runs this when a thumbnail bitmap is delivered: the image starts fully transparent and
     * fades to opaque over 500 ms.
     */
    public ViewPropertyTransition.Animator animationObject = new ViewPropertyTransition.Animator() {
        @Override
        public void animate(View view) {
            // here, we just use the entire view for the fade animation
            view.setAlpha(0f);

            ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
            fadeAnim.setDuration(500);
            fadeAnim.start();
        }
    };

    /**
     * May be null, in which case getItemCount reports 0 rows.
     */
    public final List<PlaylistItem> mValues;
    public final YtubePlaylistItemFragment.OnListFragmentInteractionListener mListener;
    public Activity mActivity;

    public YTubeplaylistItemRecyclerViewAdapter(Activity youtubePlayListItemActivity, List<PlaylistItem> items, YtubePlaylistItemFragment.OnListFragmentInteractionListener listener) {
        mValues = items;
        mActivity = youtubePlayListItemActivity;
        mListener = listener;

        // The placeholder drawable is shown in the row image while the real thumbnail loads.
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.video_placeholder);
        mAdItems = new ArrayList();
        // Ad work is skipped when the activity is no longer alive, so googleNativeAdenable stays
        // false and the adapter shows only videos.
        if(ThemeUtils.getActivityIsAlive(mActivity))
        {
            googleNativeAdenable = RemotConfigUtils.getGoogleNativeAdsEnableValue(mActivity);
            loadNativeAds();
        }
    }

    /**
     * Turns an adapter position into an index in mValues. With the ad shown, adapter position 3
     * gives 3 - 3/250 - 1 = 2, which takes off the ad row at position 0. Without the ad, the
     * position is used as it is.
     */
    private int getItemPosition(int position) {
        boolean showAds = (addoaded && googleNativeAdenable);
        return showAds ? position - (position / AD_DISPLAY_FREQUENCY) - 1 : position;
    }

    private void loadNativeAds() {
        // Any exception while building or starting the loader is swallowed, which leaves the
        // adapter showing only videos.
        try {

            AdLoader.Builder builder = new AdLoader.Builder(mActivity, mActivity.getString(R.string.native_ad_unit_id));
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd unifiedNativeAd) {

                    // Only the first stored ad (index 0) is ever bound.
                    mAdItems.add(unifiedNativeAd);
                    addoaded = true;

                    // A short list gets an insert at 0, which shifts every row down by one; a
                    // longer list, or one where native ads are off and no row is added, is instead
                    // redrawn in full.
                    if (googleNativeAdenable && mValues != null && mValues.size() < 5) {
                        //Let's put the add in first item
                        notifyItemInserted(0);
                    } else {
                        //Otherwise reload everything
                        notifyDataSetChanged();

                    }
                }
            });

            // A failure is only logged. addoaded stays false, so the list keeps its ad-free count.
            AdListener adListener = new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    Log.e("MainActivity", "The previous native ad failed to load. Attempting to load another.");
                }
            };
            builder.withAdListener(adListener);
            // Asks for exactly one ad.
            builder.build().loadAds(new AdRequest.Builder().build(), 1);

        } catch (Exception ignored) {
        }
    }


    @Override
    public int getItemCount() {

        // For example, 10 playlist items with the ad shown gives 11 rows.
        if (mValues != null)
            return ((addoaded && googleNativeAdenable) ? mValues.size() + 1 : mValues.size());
        else return 0;
    }

    @Override
    public int getItemViewType(int position) {
        //Return Ad type if ad added to list then add Ad display frequency
        if ((addoaded && googleNativeAdenable) && position % AD_DISPLAY_FREQUENCY == 0) {
            return AD_TYPE;
        }
/*
        This will return default view type
 */
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int pos) {
        /*
        Google Native ad code begins
         */
        final int position = getItemPosition(pos);
        // Ad rows do not use the mapped position; they always show the first stored ad.
        if (holder instanceof AdHolder) {
            NativeAd unifiedNativeAd = null;
            // If no ad is stored yet, the holder is left showing its inflated layout unchanged.
            if (mAdItems.size() > 0)
                unifiedNativeAd = (NativeAd) mAdItems.get(0);

            AdHolder adHolder = (AdHolder) holder;

            if (unifiedNativeAd != null) {
                String logStr = "Ad values - " + unifiedNativeAd.toString();

                // An empty body leaves whatever text the recycled view already had.
                if (!TextUtils.isEmpty(unifiedNativeAd.getBody()))
                    adHolder.tvAdBody.setText(unifiedNativeAd.getBody());

                adHolder.tvAdTitle.setText(unifiedNativeAd.getHeadline());
                adHolder.btnAdCallToAction.setText(unifiedNativeAd.getCallToAction());
                adHolder.tvAdSponsoredLabel.setText(unifiedNativeAd.getAdvertiser());

                // Text for the social-context view, built from the ad's store and price fields.
                String adLabelRel = "";

                if (!TextUtils.isEmpty(unifiedNativeAd.getStore()))
                    adLabelRel += unifiedNativeAd.getStore();

                if (!TextUtils.isEmpty(unifiedNativeAd.getPrice()))
                    adLabelRel = " " + unifiedNativeAd.getPrice();

                adHolder.tvAdSocialContext.setText(adLabelRel);

                // The views are registered before setNativeAd so the AdMob SDK links the ad's
                // assets and click handling to them.
                adHolder.unifiedNativeAdView.setMediaView(adHolder.mvAdMedia);
                adHolder.unifiedNativeAdView.setCallToActionView(adHolder.btnAdCallToAction);
                adHolder.unifiedNativeAdView.setStoreView(adHolder.tvAdSocialContext);
                adHolder.unifiedNativeAdView.setNativeAd(unifiedNativeAd);

            }
        } else {
            // From here, position is the index into mValues produced by getItemPosition.
            final ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.mItem = mValues.get(position);
            if (mValues.get(position) != null) {
                if (mValues.get(position).getSnippet() != null)
                    viewHolder.tiitleTextView.setText(mValues.get(position).getSnippet().getTitle());

                // The publish time is shown using the value's toString form, and only when
                // contentDetails and the date are both present.
                if (mValues.get(position).getContentDetails() != null && mValues.get(position).getContentDetails().getVideoPublishedAt() != null)
                    viewHolder.countTextView.setText(mValues.get(position).getContentDetails().getVideoPublishedAt().toString());

            }

            // A null anywhere along the snippet, thumbnails, medium, URL chain, or any Glide
            // error, is swallowed, so the row keeps its current image.
            try {
                String path = mValues.get(position).getSnippet().getThumbnails().getMedium().getUrl();
                // The request is tied to the listener cast to an Activity. thumbnail(0.05f) first
                // shows a copy at 5% of full size while the full image loads.
                RequestBuilder<Bitmap> thumbnailRequest = Glide.with((Activity) mListener).asBitmap().load(path).thumbnail(0.05f);
                RequestBuilder<Bitmap> videoItemGlideRequest = thumbnailRequest.apply(requestOptions);

                videoItemGlideRequest.transition(GenericTransitionOptions.with(animationObject)).into(viewHolder.imageView);
            } catch (Exception ignored) {

            }


            // mItem is read when the click happens, so a recycled holder reports the item it is
            // bound to at that moment.
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mListener) {
                        // Notify the active callbacks interface (the activity, if the
                        // fragment is attached to one) that an item has been selected.
                        mListener.onYTubePlayListItemFragmentInteraction(viewHolder.mItem);
                    }
                }
            });


            // A tap on the whole row gives the same callback as a tap on the thumbnail.
            viewHolder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mListener) {
                        // Notify the active callbacks interface (the activity, if the
                        // fragment is attached to one) that an item has been selected.
                        mListener.onYTubePlayListItemFragmentInteraction(viewHolder.mItem);

                    }
                }
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Ad rows get the native-ad layout; every other type gets the video item layout.
        if (viewType == AD_TYPE) {
            View listItFem = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.native_ad_layout_ytube_videolist, parent, false);
            return new AdHolder(listItFem);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ytubet_video_item, parent, false);
        return new ViewHolder(view);
    }


    /**
     * Slots for the ad layout; setNativeAd in binding needs these registered on the
     * NativeAdView.
     */
    public static class AdHolder extends RecyclerView.ViewHolder {
        public NativeAdView unifiedNativeAdView;
        public TextView tvAdTitle;
        public MediaView mvAdMedia;
        public TextView tvAdBody;
        public TextView tvAdSocialContext;
        public Button btnAdCallToAction;
        public TextView tvAdSponsoredLabel;

        /**
         * Registers the ad asset views on the NativeAdView once, at creation. Binding registers
         * the media and call-to-action views again and adds the store view.
         */
        public AdHolder(View itemView) {
            super(itemView);

            unifiedNativeAdView = itemView.findViewById(R.id.ad_view);
            mvAdMedia = itemView.findViewById(R.id.native_ad_media);
            tvAdTitle = itemView.findViewById(R.id.native_ad_title);
            tvAdBody = itemView.findViewById(R.id.native_ad_body);
            tvAdSocialContext = itemView.findViewById(R.id.native_ad_social_context);
            tvAdSponsoredLabel = itemView.findViewById(R.id.native_ad_sponsored_label);
            btnAdCallToAction = itemView.findViewById(R.id.native_ad_call_to_action);

            unifiedNativeAdView.setCallToActionView(btnAdCallToAction);
            unifiedNativeAdView.setBodyView(tvAdBody);
            unifiedNativeAdView.setMediaView(mvAdMedia);
            unifiedNativeAdView.setAdvertiserView(tvAdSponsoredLabel);
        }
    }


    /**
     * Holds one video row's views. mItem is set during binding and read by both click listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView imageView;
        public final TextView tiitleTextView;
        public final TextView textView2;
        public final TextView countTextView;
        public PlaylistItem mItem;


        public ViewHolder(View view) {
            super(view);
            mView = view;
            tiitleTextView = (TextView) view.findViewById(R.id.title);
            textView2 = (TextView) view.findViewById(R.id.byfileSize);
            countTextView = (TextView) view.findViewById(R.id.viewcount);
            imageView = (ImageView) view.findViewById(R.id.thumbnailimageView1);

        }

    }
}
