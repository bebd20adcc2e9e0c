/*
 * Shows YouTube Data API videos as a list or grid in a RecyclerView. When remote config allows it,
 * AdMob native ads are mixed into every tenth row, starting at row 0. The constructor starts an ad
 * load. Each ad that arrives is stored in mAdItems, sets addoaded and refreshes the whole list,
 * which switches getItemCount, getItemViewType and getItemPosition into ad-aware mode together.
 * Binding either maps a row back to a video index and fills title, thumbnail, parsed duration and
 * view count, or picks a stored ad by row. Tapping a video hands the list to yTubeDataHolder and
 * opens YTubePlayerActivity with that video's id.
 */
package com.ixrovel.music.ytube;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.api.services.youtube.model.VideoContentDetails;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoSnippet;
import com.google.api.services.youtube.model.VideoStatistics;
import com.ixrovel.video.downloader.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ixrovel.themelibrary.ExtensionKt;
import com.ixrovel.themelibrary.RemotConfigUtils;
import com.ixrovel.themelibrary.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

public class YTubeVideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is held as given, not copied, so the caller's later changes show only after the
     * caller refreshes the adapter. Indexes from getItemPosition point into it.
     */
    public final List<Video> yVideoArrayList;

    /**
     * More than 1 selects the grid layouts and FULL_VIEW_ITEM; 1 or less selects the list layouts
     * and LIST_ITEM.
     */
    public int numberOfColumCount=1;

    public final static int LIST_ITEM =0, FULL_VIEW_ITEM = 1,AD_TYPE = 2;
    /**
     * Rows whose position is a multiple of this hold an ad, so rows 0, 10, 20 and on, with 9
     * videos between ads.
     */
    public final static int AD_DISPLAY_FREQUENCY = 10;
    public Activity mActivity;
    /**
     * Holds NativeAd objects in arrival order; ad rows reuse them in a cycle.
     */
    public ArrayList mAdItems;
    /**
     * Read from remote config once, in the constructor; false leaves the adapter showing videos
     * only.
     */
    public boolean googleNativeAdenable=false;
    /**
     * Picks the newer list ad layout and its binding branch; only read when ads are enabled.
     */
    public boolean newAdaptiveDesign;
    /**
     * Set true by the first ad received and never reset. Together with googleNativeAdenable it
     * turns on the ad-row arithmetic.
     */
    public boolean addoaded = false;


    public YTubeVideoListAdapter(Activity activity, List<Video> searchResults,int cout) {

        yVideoArrayList = searchResults;
        mActivity = activity;
        numberOfColumCount = cout;
        mAdItems = new ArrayList<>();
        // Remote config is read, and ads requested, only while the activity is alive; otherwise
        // both flags stay false.
        if(ThemeUtils.getActivityIsAlive(mActivity)) {
            googleNativeAdenable = RemotConfigUtils.getGoogleNativeAdsEnableValue(mActivity);
            if (googleNativeAdenable) {
                newAdaptiveDesign = RemotConfigUtils.isAdavtiveNewDesignEnabled(mActivity);
                loadNativeAds();
            }
        }

    }

    /**
     * Converts an adapter row to a video index by subtracting the ad rows at or before it, row 0
     * included. For example, row 1 gives 1 - 0 - 1 = 0, row 9 gives 8, and row 11 gives 11 - 1 - 1
     * = 9.
     */
    private int getItemPosition(int position) {
        if(addoaded && googleNativeAdenable)
        {
            return position - (position/AD_DISPLAY_FREQUENCY) -1;
        }else
        {
            return position;
        }
    }

    private void loadNativeAds() {

        try {
            // Requests up to 5 ads in one call; the listener below runs once for each ad
            // delivered.
            AdLoader.Builder builder = new AdLoader.Builder(mActivity,mActivity.getString(R.string.native_ad_unit_id));
            builder.forNativeAd((NativeAd.OnNativeAdLoadedListener) nativeAd -> {
                mAdItems.add(nativeAd);
                addoaded=true;
                // Both branches refresh every row, because the first ad changes the row count and
                // every row's type and index at once.
                if(yVideoArrayList != null && yVideoArrayList.size()<5)
                {
                    notifyDataSetChanged();
                }else {notifyDataSetChanged();
                }
            });

            AdListener adListener = new AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError error) {
                    // A failed load is only logged, so the adapter keeps showing plain videos if
                    // no ad arrives.
                    Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                            + " load another.");
                }
            };
            AdLoader adLoader = builder.withAdListener(adListener).build();

            AdRequest request = new AdRequest.Builder().build();
            adLoader.loadAds(request, 5);
        }catch (Exception e)
        {

        }

    }


    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
         // Row 0 is an ad too, since 0 % 10 == 0; nothing becomes an ad until an ad has actually
         // loaded.
         if(addoaded &&googleNativeAdenable && (position % AD_DISPLAY_FREQUENCY == 0))
        {
            return AD_TYPE;
        }
        if(numberOfColumCount>1)
        {
            return FULL_VIEW_ITEM;
        }else{
            return LIST_ITEM;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent,
                                                      int viewTyp) {
        View view;

        // The layout depends on the column count and the view type together; the grid has a single
        // ad layout with no new-design variant.
        if(numberOfColumCount>1) {
            if (viewTyp == AD_TYPE) {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.native_ad_layout_ytube_video_grid, parent, false);
                return new AdHolder(view);

            } else if (viewTyp == FULL_VIEW_ITEM) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ytubet_video_grid_item, parent, false);
                return new ViewHolder(view);
            }
        }else {
            if (viewTyp == AD_TYPE) {
                if (newAdaptiveDesign) {
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.native_ad_layout_videolist_new, parent, false);
                } else {
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.native_ad_layout_videolist, parent, false);
                }
                return new AdHolder(view);

            } else if (viewTyp == LIST_ITEM) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ytubet_video_item, parent, false);
                return new ViewHolder(view);
            }
        }
        return new ViewHolder(null);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int posi) {
        // posi stays the raw row and is used to choose an ad, while position is the video index
        // used only by the video branch.
        int position=getItemPosition(posi);
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;

            VideoSnippet snippet = yVideoArrayList.get(position).getSnippet();
            holder.titleText.setText(snippet.getTitle());
            // Loads the high-resolution thumbnail URL. Glide's DATA strategy caches the fetched
            // image data on disk, and fitCenter scales it to fit the view.
            String path = snippet.getThumbnails().getHigh().getUrl();
            BaseRequestOptions<RequestOptions> options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.DATA);
            options.fitCenter();
            Glide.with(mActivity).load(path).apply(options).into(holder.thumbnail);

            VideoContentDetails d = yVideoArrayList.get(position).getContentDetails();
            if (d != null) {
                // The content details carry an ISO 8601 duration such as PT4M13S, which
                // getDuration turns into 253000 ms for ThemeUtils to format.
                String dur = d.getDuration();
                long milis =  getDuration(dur);
                String fdur = ThemeUtils.getFile_duration_inDetail(milis);
                if(fdur!=null && !fdur.equals("")) {
                    holder.durationTextView.setText(fdur);
                }else
                {
                    // Cleared rather than left alone, because a recycled holder would otherwise
                    // keep the previous video's duration.
                    holder.durationTextView.setText("");
                }
            }

            VideoStatistics statistics =yVideoArrayList.get(position).getStatistics();
            if(statistics!=null) {
                if(statistics.getViewCount()!=null) {
                    holder.viewcount.setText(ThemeUtils.getFormatedViewsCount(statistics.getViewCount()) + " views");
                }
            }
        } else if (viewHolder instanceof AdHolder) {
            NativeAd nativeAd = null;

            if (mAdItems != null && mAdItems.size() > 0) {

                // Ad rows cycle through the stored ads: with 5 ads, row 10 uses ad 1, and row 50
                // wraps back to ad 0 (50 / 10 = 5, 5 % 5 = 0).
                int multi = posi /  AD_DISPLAY_FREQUENCY;
                int adIndex = multi %	mAdItems.size();
                if(adIndex > mAdItems.size()){
                    adIndex = 0;
                }
                try {
                    nativeAd = (NativeAd) mAdItems.get(adIndex);
                } catch (Exception e) {
                    nativeAd = (NativeAd) mAdItems.get(0);
                }

            }
            AdHolder holder = (AdHolder) viewHolder;
            if(nativeAd!=null) {

                holder.tvAdTitle.setText(nativeAd.getHeadline());

                holder.btnAdCallToAction.setText(nativeAd.getCallToAction());
                holder.unifiedNativeAdView.setCallToActionView(holder.btnAdCallToAction);
                try {
                    // The new design binds only icon and media. The older one also uses a store
                    // view and shows the advertiser, or the body text when there is no advertiser.
                    if (newAdaptiveDesign) {
                        holder.unifiedNativeAdView.setIconView(holder.iconImageView);
                        holder.unifiedNativeAdView.setMediaView(holder.mvAdMedia);
                        holder.mvAdMedia.setVisibility(View.VISIBLE);
                        if (nativeAd.getIcon() != null && nativeAd.getIcon().getDrawable() != null) {
                            ((ImageView) holder.unifiedNativeAdView.getIconView())
                                    .setImageDrawable(nativeAd.getIcon().getDrawable());
                            holder.unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
                        } else {
                            holder.unifiedNativeAdView.getIconView().setVisibility(View.GONE);
                        }
                    } else {
                        holder.unifiedNativeAdView.setIconView(holder.iconImageView);
                        holder.unifiedNativeAdView.setStoreView(holder.tvAdSocialContext);
                        holder.unifiedNativeAdView.setMediaView(holder.mvAdMedia);
                        holder.mvAdMedia.setVisibility(View.VISIBLE);


                        if (holder.tvAdSponsoredLabel != null && !TextUtils.isEmpty(nativeAd.getAdvertiser())) {
                            holder.tvAdSponsoredLabel.setText(nativeAd.getAdvertiser());
                            holder.tvAdSponsoredLabel.setVisibility(View.VISIBLE);
                        } else if (holder.tvAdBody != null && !TextUtils.isEmpty(nativeAd.getBody())) {
                            holder.tvAdBody.setText(nativeAd.getBody());
                            holder.tvAdBody.setVisibility(View.VISIBLE);
                        }
                        if (nativeAd.getIcon() != null && nativeAd.getIcon().getDrawable() != null) {
                            ((ImageView) holder.unifiedNativeAdView.getIconView())
                                    .setImageDrawable(nativeAd.getIcon().getDrawable());
                            holder.unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
                        } else {
                            holder.unifiedNativeAdView.getIconView().setVisibility(View.GONE);
                        }
                    }
                }catch (Exception e){}
                // Called last, after the asset views are registered and filled, since the Google
                // Mobile Ads SDK needs the registered views when the ad is attached.
                holder.unifiedNativeAdView.setNativeAd(nativeAd);
            }
        }
    }


    /**
     * Parses an ISO 8601 duration into milliseconds. It drops the leading two characters, then for
     * H, M and S in that order takes the digits before each letter and cuts them off. For PT1H2M3S
     * this gives 3600000 + 120000 + 3000 = 3723000, and PT45S gives 45000. Any parse error, a null
     * input included, is logged and returns 0.
     */
    public long getDuration(final String duration){
        try {
            String time = duration.substring(2);
            final Object[][] patterns = {
                    {"H", 3600},
                    {"M", 60},
                    {"S", 1}
            };
            long result = 0;
            for(int i = 0; i < patterns.length; i++){
                final int index = time.indexOf((String) patterns[i][0]);
                if(index != -1){
                    final String value = time.substring(0, index);
                    result += Integer.parseInt(value) * (int)patterns[i][1] * 1000;
                    // Removing the consumed digits and letter leaves the next unit's digits at the
                    // start of the string.
                    time = time.substring(value.length() + 1);
                }
            }
            return result;
        }catch (Exception e)
        {
            ExtensionKt.logException(new Throwable("get Duration issue",e));
        }
        return 0;
    }


    // Provide a reference to the type of views you're using
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView thumbnail,menu;
        public TextView titleText,sizeoffile,durationTextView,viewcount;
        public View mView;
        /**
         * Finds the video row's views once and makes both the whole row and the thumbnail open the
         * player.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;
            thumbnail = (ImageView) mView.findViewById(R.id.thumbnailimageView1);
            titleText = (TextView) mView.findViewById(R.id.title);
            durationTextView = (TextView) mView.findViewById(R.id.duration);
            durationTextView.setVisibility(View.VISIBLE);
            viewcount = (TextView) mView.findViewById(R.id.viewcount);
            mView.setOnClickListener(this);
            thumbnail.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // The row is mapped to a video index just as in binding. With ads on, a NO_POSITION of
            // -1 maps to -2, which the range check below rejects and logs.
            int position= getItemPosition(getAdapterPosition());
            if(position == -1)
            {
                ExtensionKt.logException(new Throwable(" Getting position -1 in getAdapterPosition() "));
                return;
            }
            if (yVideoArrayList != null  && position < yVideoArrayList.size() && position>-1) {

                Intent intent = new Intent(mActivity, YTubePlayerActivity.class);
                // Concatenating onto an empty string makes the extra a String in every case.
                intent.putExtra("VIDEO_CODE", "" + yVideoArrayList.get(position).getId());
                yTubeDataHolder.setData(yVideoArrayList);
                mActivity.startActivity(intent);
            } else {
                ExtensionKt.logException(new Throwable("Trending video position is greater than size "+ position));
            }


        }
    }


    public static class AdHolder extends RecyclerView.ViewHolder {
        public NativeAdView unifiedNativeAdView;
        public MediaView mvAdMedia;
        public TextView tvAdTitle,tvAdBody,tvAdSocialContext,tvAdSponsoredLabel;
        public Button btnAdCallToAction;
        public ImageView iconImageView;
        /**
         * Finds the ad layout's views and registers call to action, body, media and advertiser
         * with the NativeAdView once per holder; binding registers the rest for each ad.
         */
        public AdHolder(View itemView) {
            super(itemView);
            unifiedNativeAdView = (NativeAdView) itemView.findViewById(R.id.ad_view);
            mvAdMedia = (MediaView) itemView.findViewById(R.id.native_ad_media);
            tvAdTitle = (TextView) itemView.findViewById(R.id.native_ad_title);
            tvAdBody = (TextView) itemView.findViewById(R.id.native_ad_body);
            tvAdSocialContext = (TextView) itemView.findViewById(R.id.native_ad_social_context);
            tvAdSponsoredLabel = (TextView) itemView.findViewById(R.id.native_ad_sponsored_label);
            btnAdCallToAction = (Button) itemView.findViewById(R.id.native_ad_call_to_action);
            iconImageView = itemView.findViewById(R.id.ad_app_icon);
            unifiedNativeAdView.setCallToActionView(btnAdCallToAction);
            unifiedNativeAdView.setBodyView(tvAdBody);
            unifiedNativeAdView.setMediaView(mvAdMedia);
            unifiedNativeAdView.setAdvertiserView(tvAdSponsoredLabel);
        }
    }

    @Override
    public int getItemCount() {
        // With ads on, an empty list still yields one row, because (0 - 1) / 9 truncates to 0 in
        // Java and getAdCount then returns 1.
        if(yVideoArrayList!=null) {
            if(addoaded && googleNativeAdenable) {
                return yVideoArrayList.size() + getAdCount();
            }else {
                return yVideoArrayList.size();
            }
        }else {
            return 0;
        }
    }

    /**
     * Only stores the count. The caller must refresh the adapter before existing rows change their
     * type and layout.
     */
    public void updateCoutOfColom(int cout) {
        numberOfColumCount = cout;
    }

    /**
     * The number of ad rows for the current list is (size-1)/9 + 1, since each block of 10 rows
     * holds one ad and 9 videos. For example, 25 videos give 3 ads
     * at rows 0, 10 and 20, for 28 rows in all.
     */
    public int getAdCount()
    {
        return ((yVideoArrayList.size() - 1) / (AD_DISPLAY_FREQUENCY - 1))+1;
    }
}
