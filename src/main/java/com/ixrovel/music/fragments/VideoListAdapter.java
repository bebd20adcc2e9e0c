/*
 * Backs a RecyclerView list of videos that can mix in one native ad, shows a detail sheet for each
 * entry, and carries out share, rename, delete and move-to-private actions on the entries. While
 * an ad is present, adapter positions and list indices differ: getItemCount and getItemViewType
 * add ad slots, and the view holders and bind code pass positions through adjustPosition.
 * Construction defers preference, bookmark and ad-setting reads through a background helper, which
 * then posts selection colours, a new ad request and a full rebind back to the UI thread. Rename
 * and move flows that depend on AndroidRKt.isRAndNewUser keep their pending file and position in
 * fields, so the host can later call resetCache or refreshList to finish them. Deletion uses
 * MediaStoreDeleter when a media row id is known, DocumentFile for private entries under that
 * check, an AndroidRKt helper from the sheet, and plain File deletion otherwise.
 */
package com.ixrovel.music.fragments;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.velvodor.fenster.helper.ExoPlayerBookmarkDataHolder;
import com.velvodor.fenster.model.VideoFileInfo;
import com.ixrovel.music.TypeAliasKt;
import com.ixrovel.music.videoplayer.PrivateVideoActivity;
import com.ixrovel.themelibrary.AndroidRKt;
import com.ixrovel.themelibrary.AppThemePrefrences;
import com.ixrovel.themelibrary.LongPressListener;
import com.ixrovel.themelibrary.RemotConfigUtils;
import com.ixrovel.themelibrary.ThemeUtils;
import com.ixrovel.themelibrary.dbstorage.StorageUtils;
import com.ixrovel.themelibrary.extension.ContextKt;
import com.ixrovel.themelibrary.extension.ImageViewKt;
import com.ixrovel.themelibrary.ui.CheckView;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import app.compat.NativeAdCache;

import kotlin.Unit;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import app.storage2.DeleteVideoTask;
import app.storage2.VideoListAdapterCallback;

import scopedtasks.ScopedDeleteTask;

import app.prefs.ColorRes;
import app.prefs.DrawableRes2;
import app.prefs.LayoutRes;
import app.prefs.SharedPrefs;
import app.prefs.StringIds;
import app.prefs.StyleIds;
import app.prefs.ViewIds;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.ViewPropertyTransition;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import toast.ToastUtils;
import playlist.PlaylistHelper;
import media.MediaStoreDeleter;

/**
 * Implements SectionedAdapter so the fast-scroll bar can ask getSectionName for a label, and
 * VideoListAdapterCallback because moveToPrivate passes this adapter to the delete tasks it
 * starts; onMoveResult ignores what they send back.
 */
public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FastScrollRecyclerView.SectionedAdapter, VideoListAdapterCallback {
    /**
     * Backing list, indexed by the values adjustPosition returns. While it is null, getItemCount
     * is 0. Delete and move code removes entries from it in place, and rename code edits entries
     * in place.
     */
    public List<VideoFileInfo> videoList;
    /**
     * Host callback. It is also cast to Context in loadPreferencesAndAds and to AppCompatActivity
     * in initActivity and the sheet handlers, so in practice it has to be the hosting activity.
     */
    public final VideoListFragment.ListFragmentListener listener;
    /**
     * True means a confirmation dialog comes before a delete. It is loaded from the stored
     * "DELETE_DIALOG_NOT_SHOW" flag and rewritten after each confirm dialog as the inverse of its
     * checkbox. The detail sheet's delete forces it to false when isRAndNewUser holds and the list
     * isn't private.
     */
    public boolean deleteDialogEnabled = true;
    /**
     * Layout choice read by getItemViewType and onCreateViewHolder: 1 or less gives
     * VIDEO_ITEM_VIEW, 2 gives VIDEO_ITEM_VIEW_LIST, 3 or more gives VIDEO_ITEM_VIEW_LIST_GRID.
     * Values above 2 also hide the ad media and shrink the ad headline.
     */
    public int displayMode = 1;
    /**
     * Set only by initActivity, and only when listener is an AppCompatActivity. Resources, Glide,
     * dialogs, ad loading and storage calls all go through it.
     */
    public AppCompatActivity activity = null;
    /**
     * View type returned for an ad slot; onCreateViewHolder builds a NativeAdViewHolder for it
     * from one of two ad layouts, chosen by displayMode.
     */
    private static final int NATIVE_AD_VIEW = 2;
    /**
     * Item view types picked from displayMode; onCreateViewHolder inflates the matching item
     * layout for each of them.
     */
    public static final int VIDEO_ITEM_VIEW = 0;
    public static final int VIDEO_ITEM_VIEW_LIST = 1;
    public static final int VIDEO_ITEM_VIEW_LIST_GRID = 4;
    /**
     * When true, each bound row shows its CheckView. setSelectionMode only stores the flag, so
     * rows change on their next bind.
     */
    public boolean selectionMode = false;
    /**
     * When true, taps on the row or the thumbnail go to longPressListener.onClickListener instead
     * of opening the video, and the more button is hidden on bind.
     */
    public boolean pickMode = false;
    /**
     * Marks a list of private items. It hides the new tag, the rename action and the share action,
     * swaps move for remove in the sheet, switches the dialog texts, and sends deletion through
     * DocumentFile when isRAndNewUser holds.
     */
    public boolean privateMode=false;
    /**
     * Background for selected rows. It stays 0 until updateSelectionColors runs from
     * refreshAfterAdsLoad.
     */
    public int selectedColor = 0;
    /**
     * Background for unselected rows, read in the constructor from the list item colour resource.
     */
    public int defaultColor = 0;
    /**
     * Remote setting read in loadPreferencesAndAds. It gates reuse of the cached ad and the new ad
     * request, and getItemViewType returns NATIVE_AD_VIEW only while it holds.
     */
    public boolean adsEnabled = false;
    /**
     * Set to true by loadPreferencesAndAds or addNativeAd and never reset here. While true,
     * getItemCount adds ad slots and adjustPosition shifts positions.
     */
    public boolean hasNativeAd = false;
    /**
     * May be null; each use in this class checks for null first.
     */
    public LongPressListener longPressListener;
    /**
     * Created in loadPreferencesAndAds. It holds at most one ad, because that method adds at most
     * one and addNativeAd clears the list before adding; only index 0 is ever bound.
     */
    public ArrayList<NativeAd> nativeAds;
    /**
     * Theme flags read during the deferred load; updateSelectionColors uses them to pick
     * selectedColor.
     */
    public boolean nightMode;
    public boolean gradientMode;
    /**
     * Last playback positions keyed by file_name. onBindViewHolder copies positive values into the
     * entry's lastPlayedDuration, and refreshBookmarks reloads the map.
     */
    public HashMap<String, Long> bookmarkMap;
    /**
     * Selection state given through setSelectedPositions and looked up by list index. When it is
     * null, bind leaves the check state and background of recycled rows as they were.
     */
    public SparseBooleanArray selectedItems;
    /**
     * Item and list index kept by showRemoveConfirm under isRAndNewUser, so refreshList can call
     * moveToPrivate once access is granted; refreshList then resets them to null and -1.
     */
    public VideoFileInfo pendingVideo;
    public int pendingPosition;
    /**
     * When false, bind hides the progress bar. It is read from the "RESUME_STATUS" preference,
     * with true as the default.
     */
    public boolean resumePlayback = true;
    /**
     * Sheet most recently built by showVideoDetailSheet. Each call replaces it, and
     * dismissBottomSheet acts only on the stored one.
     */
    public BottomSheetDialog bottomSheet = null;

    /**
     * Source of the last rename passed to renameVideoFile under isRAndNewUser. It is kept with
     * renameTargetFile and renamePosition so resetCache can retry renameMediaFile.
     */
    public File renameSourceFile;

    public File renameTargetFile;

    /**
     * List index whose path and name change when the stored rename succeeds. It is not adjusted if
     * the list changes in between.
     */
    public int renamePosition;


    /**
     * Cross-fade setting shared by the list thumbnails loaded through Glide and the detail sheet
     * thumbnail.
     */
    public final DrawableCrossFadeFactory imageOptions;

    /**
     * Text typed in the rename dialog. It is cleared each time the dialog opens and read back from
     * the input field on confirm.
     */
    public String newName = "";

    public VideoListAdapter(LongPressListener longPressListener, VideoListFragment.ListFragmentListener listener, int displayMode, boolean isPrivateFragment) {
        super();
        this.listener = listener;
        this.privateMode=isPrivateFragment;
        this.longPressListener = longPressListener;
        this.displayMode = displayMode;
        // activity is set only when listener is an AppCompatActivity. The colour lookup on the
        // next line goes through activity, so any other listener makes the constructor throw.
        initActivity();
        defaultColor = activity.getResources().getColor(ColorRes.ex_file_list_item_color);
        imageOptions =
                new DrawableCrossFadeFactory.Builder()
                        .setCrossFadeEnabled(true)
                        .build();
        // Until loadPreferencesAndAds has run and the refreshAfterAdsLoad it posts has followed,
        // nativeAds is null, hasNativeAd is false, selectedColor is 0, and the bookmark and ad
        // flags keep their defaults.
        ContextKt.executeOnBackGroundThread(() -> loadPreferencesAndAds(listener));
    }

    /**
     * Callback for each loaded ad. The ad is ignored while the list is null or empty, so no ad
     * slot appears over an empty list. Otherwise it replaces any earlier ad, is cached in
     * NativeAdCache where loadPreferencesAndAds can reuse it, and a full rebind follows because
     * the row count changes.
     */
    private void addNativeAd(NativeAd nativeAd) {
        if (videoList != null && videoList.size() > 0) {
            NativeAdCache.setCachedAd(nativeAd);
            nativeAds.clear();
            nativeAds.add(nativeAd);
            hasNativeAd = true;
            notifyDataSetChanged();
        }
    }


    /**
     * Deletes the file at absPath, then sends a media scan for that path whether or not the delete
     * worked. A null path returns at once and any exception is caught, so the caller gets no
     * result either way.
     */
    public void deleteFileAndScan(String absPath) {
        if (absPath == null) return;
        try {
            File videoFileToDelete = new File(absPath);
            videoFileToDelete.delete();
            scanMediaFile(videoFileToDelete);

        } catch (Exception e) {
        }
    }


    /**
     * Only the sheet stored in bottomSheet is checked; sheets from earlier calls are no longer
     * referenced.
     */
    public final void dismissBottomSheet() {
        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
        }
    }

    /**
     * Integer percentage of played over totalDuration, truncated: 30 of 120 gives 0.25 and returns
     * 25, 119 of 120 returns 99. A zero or negative total returns 0 instead of dividing by zero.
     */
    public int calculatePercent(int totalDuration, int played) {
        final float progress = totalDuration > 0 ? (float) played / totalDuration : 0;
        return (int) (progress * 100);
    }

    /**
     * Holder for one video row in any of the three item layouts. Every item layout has to contain
     * all the IDs looked up here, since listeners are attached to the more button, thumbnail and
     * CheckView without null checks. The row, thumbnail and more button share onClick, which tells
     * them apart by view ID.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public final View itemView;
        /**
         * Entry bound to this row by the last onBindViewHolder; bind also writes bookmark
         * positions into it.
         */
        public VideoFileInfo currentVideo;
        public TextView nameView;
        public ImageView moreButton;
        public ProgressBar progressBar;
        public TextView percentView;
        public ImageView thumbnailView;
        public TextView sizeView;
        public TextView recentTagView;
        public TextView durationView;
        public TextView newTagView;
        public CheckView checkView;

        public VideoViewHolder(View view) {
            super(view);
            itemView = view;
            moreButton = itemView.findViewById(ViewIds.vd_more);
            thumbnailView = itemView.findViewById(ViewIds.thumbnail);
            durationView = itemView.findViewById(ViewIds.duration);
            nameView = itemView.findViewById(ViewIds.file_name);
            percentView = itemView.findViewById(ViewIds.percent_video_played);
            newTagView = itemView.findViewById(ViewIds.new_tag_view);
            sizeView = itemView.findViewById(ViewIds.size_text_view);
            recentTagView = itemView.findViewById(ViewIds.recent_tag);
            progressBar = itemView.findViewById(ViewIds.play_video_progress);
            checkView = itemView.findViewById(ViewIds.check_ap);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
            moreButton.setOnClickListener(this);
            thumbnailView.setOnClickListener(this);
            // A long press on the thumbnail reports the whole row view to the listener, the same
            // view a long press on the row passes.
            thumbnailView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longPressListener != null) {
                        longPressListener.onLongPressListener(itemView, adjustPosition(getAdapterPosition()));
                    }
                    return true;
                }
            });
            // Passes the CheckView's selected state as it is at click time with the list index;
            // the adapter does not change the check state here.
            checkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (longPressListener != null) {
                        longPressListener.onCheckViewClicked(checkView.isSelected(), adjustPosition(getAdapterPosition()));
                    }
                }
            });
        }

        /**
         * Maps the adapter position to a list index before anything else. Without an ad, a -1 from
         * getAdapterPosition for a detached row stays negative and is ignored here.
         */
        @Override
        public void onClick(View v) {
            int position = adjustPosition(getAdapterPosition());
            if(position < 0){
                return;
            }
            // The more button opens the detail sheet, but only for an index inside the list.
            if (v.getId() == moreButton.getId()) {
                if (videoList != null && position < videoList.size()) {
                    showVideoDetailSheet(activity, position);
                }
            }
            // Row tap: in pick mode it goes to longPressListener, otherwise the host listener gets
            // the whole list and this index.
            if (v.getId() == itemView.getId()) {
                if (longPressListener != null && pickMode) {
                    longPressListener.onClickListener(adjustPosition(getAdapterPosition()));
                } else {
                    if (listener != null) {
                        listener.onListFragmentInteraction(videoList, position);
                    }
                }
            }
            // Thumbnail tap follows the same rule as a row tap, with an added check that the index
            // is inside the list.
            if (v.getId() == thumbnailView.getId()) {
                if (listener != null && videoList != null && position < videoList.size()) {
                    if (longPressListener != null && pickMode) {
                        longPressListener.onClickListener(adjustPosition(getAdapterPosition()));
                    } else {
                        listener.onListFragmentInteraction(videoList, position);
                    }
                }
            }
        }

        /**
         * Reports the tapped view and its list index. Returning true consumes the press, so no
         * click follows it.
         */
        @Override
        public boolean onLongClick(View v) {
            if (longPressListener != null) {
                longPressListener.onLongPressListener(v, adjustPosition(getAdapterPosition()));
            }
            return true;
        }
    }

    /**
     * Converts an adapter position into a list index. With an ad present it takes off one slot for
     * each 250 positions plus one more and clamps negatives to 0: position 5 gives 5-0-1=4,
     * position 300 gives 300-1-1=298, position 0 gives -1, clamped to 0. Without an ad the
     * position comes back unchanged.
     */
    public final int adjustPosition(int pos) {
        if(hasNativeAd){
            int modifiedPos = pos - (pos / 250) - 1;
            if(modifiedPos >=0) {
                pos = modifiedPos;
            }else{
                pos = 0;
            }
        }
        return pos;
    }

    /**
     * Holder for an ad row in either ad layout. Both layouts have to contain the ad_view
     * container, and the icon is looked up inside it. The constructor registers the
     * call-to-action, body, media and advertiser views; onBindViewHolder adds the icon view and
     * attaches the ad.
     */
    public static class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public NativeAdView nativeAdView;
        public Button callToActionView;
        public MediaView mediaView;
        public TextView headlineView;
        public ImageView iconView;
        public TextView advertiserView;
        public TextView bodyView;
        public TextView detailsView;

        public NativeAdViewHolder(View itemView) {
            super(itemView);
            nativeAdView = itemView.findViewById(ViewIds.ad_view);
            mediaView = itemView.findViewById(ViewIds.ad_media);
            headlineView = itemView.findViewById(ViewIds.ad_headline);
            bodyView = itemView.findViewById(ViewIds.ad_body);
            detailsView = itemView.findViewById(ViewIds.native_ads_details);
            advertiserView = itemView.findViewById(ViewIds.ad_advertiser);
            callToActionView = itemView.findViewById(ViewIds.ad_call_to_action);
            iconView = nativeAdView.findViewById(ViewIds.ad_app_icon);

            nativeAdView.setCallToActionView(callToActionView);
            nativeAdView.setBodyView(bodyView);
            nativeAdView.setMediaView(mediaView);
            nativeAdView.setAdvertiserView(advertiserView);
        }
    }

    /**
     * First character of the entry's file name, used as the fast-scroll label: "Holiday.mp4" gives
     * "H". A null name, an empty name (subSequence throws) or a bad index all return "".
     */
    @NonNull
    @Override
    public String getSectionName(int i) {
        try {
            String ch = videoList.get(i).file_name;
            if (ch != null) {
                return (String) ch.subSequence(0, 1);
            }
        } catch (Exception ex) {
        }
        return "";
    }

    /**
     * Stores the mode only. View types are read when rows are bound and created, so the caller has
     * to rebind for a new layout to appear.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    /**
     * List size plus ad slots while an ad is present: one slot for each full 250 entries plus one.
     * So 10 videos give 11 rows, and 600 videos give 600+2+1=603 rows. A null list counts as 0
     * rows.
     */
    @Override
    public int getItemCount() {
        if (videoList != null) {
            if (hasNativeAd) {
                int nativeAdCount = (videoList.size() / 250) + 1;
                return videoList.size() + nativeAdCount;
            }
            return videoList.size();
        }
        return 0;
    }

    /**
     * The base implementation returns RecyclerView.NO_ID, and stable IDs are not enabled in this
     * class.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * An ad slot needs adsEnabled, hasNativeAd, and the position's remainder by 250 equal to
     * ThemeUtils.NATIVE_AD_POSITION. Every other position gets the item type for displayMode.
     */
    @Override
    public int getItemViewType(int position) {
        if (adsEnabled && hasNativeAd && position % 250 == ThemeUtils.NATIVE_AD_POSITION)
            return NATIVE_AD_VIEW;
        if (displayMode > 1)
            if (displayMode > 2)
                return VIDEO_ITEM_VIEW_LIST_GRID;
            else
                return VIDEO_ITEM_VIEW_LIST;
        else
            return VIDEO_ITEM_VIEW;
    }

    /**
     * Binds a video row from the list index that adjustPosition gives, or an ad row from
     * nativeAds. Besides the views, bind also changes the bound VideoFileInfo, by copying a
     * bookmark into lastPlayedDuration.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder1, int i1) {

        if (viewHolder1 instanceof VideoViewHolder) {
            int i = adjustPosition(i1);
            VideoViewHolder viewHolder = (VideoViewHolder) viewHolder1;
            VideoFileInfo s = videoList.get(i);
            viewHolder.currentVideo = s;
            viewHolder.nameView.setText(s.file_name);
            TypeAliasKt.videoAdapterTeg(viewHolder, viewHolder.currentVideo, activity);
            viewHolder.recentTagView.setText(viewHolder.currentVideo.getRecentTag());
            // A positive bookmark overwrites lastPlayedDuration on the shared entry, so the value
            // stays after the row scrolls away. A zero or missing bookmark leaves the earlier
            // value in place.
            if (bookmarkMap != null) {
                Long lastPlayedDur = bookmarkMap.get(viewHolder.currentVideo.file_name);
                if (lastPlayedDur != null && lastPlayedDur > 0) {
                    viewHolder.currentVideo.lastPlayedDuration = lastPlayedDur;
                }
            }
            // Progress shows only for entries with a positive last position. For example,
            // lastPlayedDuration 45000 becomes 45 after dividing by 1000; with getFileDuration 180
            // the bar shows 45 of 180 and the text reads 25%. A duration of 0 hides both views
            // again after they were filled.
            if (resumePlayback) {
                try {
                    if (viewHolder.currentVideo.lastPlayedDuration != null && viewHolder.currentVideo.lastPlayedDuration > 0) {
                        if (viewHolder.progressBar.getVisibility() == View.GONE) {
                            viewHolder.progressBar.setVisibility(View.VISIBLE);
                            viewHolder.percentView.setVisibility(View.VISIBLE);
                        }
                        int progress = (int) (viewHolder.currentVideo.lastPlayedDuration / 1000);
                        viewHolder.progressBar.setMax((int) viewHolder.currentVideo.getFileDuration());
                        viewHolder.progressBar.setProgress(progress);
                        viewHolder.percentView.setText(calculatePercent((int) viewHolder.currentVideo.getFileDuration(), progress) + "%");
                        if (viewHolder.currentVideo.getFileDuration() == 0) {
                            viewHolder.progressBar.setVisibility(View.GONE);
                            viewHolder.percentView.setVisibility(View.GONE);
                        }
                    } else if (viewHolder.progressBar.getVisibility() == View.VISIBLE) {
                        viewHolder.progressBar.setVisibility(View.GONE);
                        viewHolder.percentView.setVisibility(View.GONE);
                    }
                } catch (Exception ignored) {
                }
            } else {
                // With resume off, only the progress bar's visibility is changed here.
                if (viewHolder.progressBar.getVisibility() == View.VISIBLE) {
                    viewHolder.progressBar.setVisibility(View.GONE);
                }
            }
            // Content-document URIs load in Glide by URI and everything else by file path. A null
            // file_path skips the load, so the recycled view keeps the image it had before.
            try {
                if (videoList != null && videoList.get(i) != null && videoList.get(i).file_path != null) {
                    if (videoList.get(i).uri != null && DocumentsContract.isDocumentUri(activity, videoList.get(i).uri)) {
                        Glide.with(activity)
                                .load(videoList.get(i).uri)
                                .thumbnail(0.05f)
                                .placeholder(DrawableRes2.video_placeholder)
                                .transition(DrawableTransitionOptions.withCrossFade(imageOptions))
                                .error(DrawableRes2.video_fallback)
                                .transition(GenericTransitionOptions.with(fadeInListener))
                                .into(viewHolder.thumbnailView);
                    } else {
                        Glide.with(activity)
                                .load(videoList.get(i).file_path)
                                .thumbnail(0.05f)
                                .placeholder(DrawableRes2.video_placeholder)
                                .transition(DrawableTransitionOptions.withCrossFade(imageOptions))
                                .error(DrawableRes2.video_fallback)
                                .transition(GenericTransitionOptions.with(fadeInListener))
                                .into(viewHolder.thumbnailView);
                    }

                }
            } catch (Exception ignored) {
            }

            // Shows the new tag only when it has text and the list isn't private. The else branch
            // hides it, so a recycled row never keeps another entry's tag.
            String newTag =videoList.get(i).newTag;
            if (!TextUtils.isEmpty(newTag) && !privateMode) {
                viewHolder.newTagView.setText(newTag);
                viewHolder.newTagView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.newTagView.setVisibility(View.GONE);
            }
            // CheckView and more-button visibility follow selectionMode and pickMode on every
            // bind, so a change to either flag shows on the next rebind.
            if (selectionMode) {
                if (viewHolder.checkView.getVisibility() == View.GONE)
                    viewHolder.checkView.setVisibility(View.VISIBLE);
            } else {
                if (viewHolder.checkView.getVisibility() == View.VISIBLE)
                    viewHolder.checkView.setVisibility(View.GONE);
            }
            if (pickMode) {
                viewHolder.moreButton.setVisibility(View.GONE);
            } else {
                viewHolder.moreButton.setVisibility(View.VISIBLE);
            }
            // Selection is looked up by list index. A missing key reads as false, which gives the
            // unchecked state and the default background.
            if (selectedItems != null) {
                setCheckState(selectedItems.get(i), viewHolder.checkView);
                if (selectedItems.get(i))
                    viewHolder.itemView.setBackgroundColor(selectedColor);
                else
                    viewHolder.itemView.setBackgroundColor(defaultColor);
            }
        } else if (viewHolder1 instanceof NativeAdViewHolder) {
            // Binds the one ad kept in nativeAds. If there is none, the recycled ad view is left
            // as it was.
            NativeAd selectedNativeAdModel = null;
            if (nativeAds.size() > 0) {
                selectedNativeAdModel = nativeAds.get(0);
            }
            NativeAdViewHolder holder = (NativeAdViewHolder) viewHolder1;
            if (selectedNativeAdModel != null) {
                holder.headlineView.setText(selectedNativeAdModel.getHeadline());
                holder.callToActionView.setText(selectedNativeAdModel.getCallToAction());
                holder.nativeAdView.setCallToActionView(holder.callToActionView);
                try {
                    holder.nativeAdView.setIconView(holder.iconView);
                    holder.nativeAdView.setMediaView(holder.mediaView);
                    holder.mediaView.setVisibility(View.VISIBLE);
                    if (selectedNativeAdModel.getIcon() != null && selectedNativeAdModel.getIcon().getDrawable() != null) { // here you are checking if image is not null before you are trying to use it.
                        ((ImageView) holder.nativeAdView.getIconView()).setImageDrawable(selectedNativeAdModel.getIcon().getDrawable());
                        holder.nativeAdView.getIconView().setVisibility(View.VISIBLE);
                    } else {
                        holder.nativeAdView.getIconView().setVisibility(View.GONE);
                    }
                } catch (Exception ignored) {
                }
                // The ad is attached after its asset views are registered, so the icon and media
                // views set above are part of it.
                holder.nativeAdView.setNativeAd(selectedNativeAdModel);
                // Modes above 2 hide the media view and use an 11sp, three-line headline. Other
                // modes show the media view with a 14sp, two-line headline.
                if (displayMode > 2) {
                    holder.mediaView.setVisibility(View.GONE);
                    holder.headlineView.setTextSize(11);
                    holder.headlineView.setMaxLines(3);
                } else {
                    holder.mediaView.setVisibility(View.VISIBLE);
                    holder.headlineView.setMaxLines(2);
                    holder.headlineView.setTextSize(14);
                }
            }
        }
    }

    /**
     * Picks the layout from displayMode and viewType. Modes above 1 use the list ad layout and the
     * list or list-grid item layouts; modes 1 and below use the grid ad layout and the plain item
     * layout. If inflating with the parent's context throws, the inflate is tried again with
     * activity.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        if (displayMode > 1) {
            if (viewType == NATIVE_AD_VIEW) {
                view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.native_ad_view_list, parent, false);
                return new NativeAdViewHolder(view);
            } else if (viewType == VIDEO_ITEM_VIEW_LIST) {
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.vd_video_item_layout_list, parent, false);
                    return new VideoViewHolder(view);
                } catch (Exception ignored) {
                    if (activity != null) {
                        view = LayoutInflater.from(activity).inflate(LayoutRes.vd_video_item_layout_list, parent, false);
                        return new VideoViewHolder(view);
                    }
                }
            } else if (viewType == VIDEO_ITEM_VIEW_LIST_GRID) {
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.vd_video_item_layout_list_grid, parent, false);
                    return new VideoViewHolder(view);
                } catch (Exception ignored) {
                    if (activity != null) {
                        view = LayoutInflater.from(activity).inflate(LayoutRes.vd_video_item_layout_list_grid, parent, false);
                        return new VideoViewHolder(view);
                    }
                }
            }
        } else {
            if (viewType == NATIVE_AD_VIEW) {
                view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.native_ad_view_grid, parent, false);
                return new NativeAdViewHolder(view);
            } else if (viewType == VIDEO_ITEM_VIEW) {
                try {
                    view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.vd_video_item_layout, parent, false);
                    return new VideoViewHolder(view);
                } catch (Exception ignored) {
                    if (activity != null) {
                        view = LayoutInflater.from(activity).inflate(LayoutRes.vd_video_item_layout, parent, false);
                        return new VideoViewHolder(view);
                    }
                }
            }
        }
        return new VideoViewHolder(view);
    }

    /**
     * Glide view animation shared by all thumbnails. It sets alpha to 0, then animates it to 1
     * over 500 ms, and it keeps no state for each view.
     */
    public ViewPropertyTransition.Animator fadeInListener = new ViewPropertyTransition.Animator() {
        @Override
        public void animate(View view) {
            view.setAlpha(0.0f);
            ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
            fadeAnim.setDuration(500);
            fadeAnim.start();
        }
    };

    /**
     * Runs through executeOnBackGroundThread from the constructor and fills in the flags the
     * binder reads; listener has to be a Context for the preference reads. A cached ad is reused
     * only with ads enabled and a non-null headline. The new list exists before hasNativeAd is
     * set, so the ad branch of onBindViewHolder always finds nativeAds non-null. It returns null
     * to satisfy the Unit return type.
     */
    private Unit loadPreferencesAndAds(VideoListFragment.ListFragmentListener listener) {
        deleteDialogEnabled = SharedPrefs.readBoolean((Context) listener, "DELETE_DIALOG_NOT_SHOW");
        resumePlayback = AppThemePrefrences.GetBooleanSharedPreference((Context) listener, "RESUME_STATUS", true);
        bookmarkMap = ExoPlayerBookmarkDataHolder.getBookmarks();
        adsEnabled = RemotConfigUtils.getVDAdsEnableValue(activity);
        nightMode = ThemeUtils.checkNightMode(activity);
        gradientMode = ThemeUtils.checkGradientMode(activity);
        nativeAds = new ArrayList<>();
        if (NativeAdCache.getCachedAd() != null && NativeAdCache.getCachedAd().getHeadline() != null && adsEnabled) {
            nativeAds.add(NativeAdCache.getCachedAd());
            hasNativeAd = true;
        }
        // Colours, the ad request and notifyDataSetChanged are handed to executeOnUiThread,
        // because adapter notifications belong on the main thread.
        ContextKt.executeOnUiThread(this::refreshAfterAdsLoad);
        return null;
    }


    /**
     * Sets the selection colours, requests a new ad when ads are enabled, and rebinds everything
     * so the loaded flags and any cached ad take effect. The ad request finishes later through
     * addNativeAd.
     */
    private Unit refreshAfterAdsLoad() {
        updateSelectionColors();
        if (adsEnabled) {
            loadNativeAd();
        }
        notifyDataSetChanged();
        return null;
    }

    /**
     * Sends the ACTION_MEDIA_SCANNER_SCAN_FILE broadcast for the file, so its media entry is
     * refreshed after a delete. Nothing is sent without an activity, and a failure is only logged.
     */
    public final void scanMediaFile(File file) {
        try {
            if(activity != null) {
                activity.getApplicationContext().sendBroadcast(new Intent( Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile( file )  ));
            }
        } catch (Exception e) {
            Log.e("ERROR ON DELETING", e.toString());
        }
    }

    public void setPickMode(boolean pickMode) {
        this.pickMode = pickMode;
    }

    public final void setCheckState(boolean isSelected, CheckView view) {
        view.setChecked(isSelected);
    }

    /**
     * Keeps the caller's array itself, not a copy, so later changes to it show on the next bind
     * without another call.
     */
    public void setSelectedPositions(SparseBooleanArray selectedItems) {
        this.selectedItems = selectedItems;
    }

    /**
     * Day theme uses the blue dialog background, replaced by black in gradient mode; night theme
     * uses the night list colour. It needs activity and the theme flags from the deferred load, so
     * it runs from refreshAfterAdsLoad.
     */
    public final void updateSelectionColors() {
        if (!nightMode) {
            selectedColor = activity.getResources().getColor(ColorRes.dialog_ex_background_blue);
            if(gradientMode){
                selectedColor = activity.getResources().getColor(ColorRes.color_ap_bg_black);
            }
        } else {
            selectedColor = activity.getResources().getColor(ColorRes.night_list);
        }
    }

    /**
     * Requests one native ad for the unit ID in the string resources. A loaded ad goes to
     * addNativeAd and a failure is only logged. Any Throwable while building or sending the
     * request is swallowed, so the list simply shows no new ad.
     */
    public final void loadNativeAd() {
        try {
            AdLoader adLoader = new AdLoader.Builder( activity, activity.getString( StringIds.native_ad_unit_id)  )
                    .forNativeAd(v -> addNativeAd(v))
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError errorCode) {
                            Log.e("MainActivity", "The previous native ad failed to load. Attempting to load another.");
                        }
                    })
                    .build();
            AdRequest.Builder builder = new AdRequest.Builder();
            adLoader.loadAds(builder.build(), 1);
        } catch (Throwable th) {
        }

    }

    /**
     * Sends the file with ACTION_SEND and a general video MIME type through a chooser. If
     * FileProvider can't map the path, or no app takes the intent, the error toast shows instead.
     */
    public void shareVideo(Activity activity, VideoFileInfo fileInfo) {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("video/*");
        try {
            // From Nougat onward the file is shared through a content URI from the FileProvider.
            // This authority must match the provider declared in the manifest.
            if(ThemeUtils.isGreaterThanEqualsNougat()){
                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "com.ixrovel.video.downloader.provider", new File(fileInfo.file_path)));
            }else {
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(fileInfo.file_path)));
            }
            activity.startActivity(Intent.createChooser(shareIntent, "Share video"));
        } catch (Exception ignored) {
            Toast.makeText(activity, "Error in sharing!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Confirm deletes at once through deleteVideo and then tells the host. On both buttons a
     * ticked checkbox turns off later confirmations: the flag is stored as the inverse of the
     * checkbox, in memory and in the "DELETE_DIALOG_NOT_SHOW" preference.
     */
    public final void showDeleteConfirm(Activity activity, VideoFileInfo fileInfo, int position) {
        new MaterialDialog.Builder(activity)
                .title(StringIds.delete_title)
                .theme(Theme.LIGHT)
                .content(StringIds.delete_content)
                .positiveText(StringIds.delete_confirm)
                .checkBoxPromptRes(StringIds.delete_checkbox_prompt, false, null)
                .negativeText(StringIds.dialog_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        deleteVideo(fileInfo, position);
                        deleteDialogEnabled = !dialog.isPromptCheckBoxChecked();
                        SharedPrefs.writeBoolean(activity, "DELETE_DIALOG_NOT_SHOW", !dialog.isPromptCheckBoxChecked());
                        listener.onRemoveItemFromVideoList();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        SharedPrefs.writeBoolean(activity, "DELETE_DIALOG_NOT_SHOW", !dialog.isPromptCheckBoxChecked());
                        deleteDialogEnabled = !dialog.isPromptCheckBoxChecked();
                    }
                })
                .show();
    }

    /**
     * Opens a rename dialog filled with the name minus its extension; if stripping leaves nothing,
     * it uses the full name. The extension of the current path is added back on confirm, so the
     * user can't change it.
     */
    public final void showRenameDialog(int pos) {
        String videoName = videoList.get(pos).file_name;
        String dialogBoxName = StorageUtils.stripExtension(videoName);
        String defaultName = dialogBoxName;
        if (TextUtils.isEmpty(dialogBoxName)) {
            defaultName = videoName;
        }
        newName = "";
        MaterialDialog.Builder ed = new MaterialDialog.Builder(activity)
                .title(StringIds.rename)
                .theme(Theme.LIGHT)
                .input("new_video_name", defaultName, false, (dialog, input) -> {
                    // The input callback also stores the text, but the positive handler reads the
                    // field again, and that value is the one used.
                    newName = dialog.getInputEditText().getText().toString();
                })
                .positiveText(StringIds.rename)
                .negativeText(StringIds.dialog_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog1, @NonNull DialogAction which) {
                        newName = dialog1.getInputEditText().getText().toString();
                        // Empty input is refused and the dialog stays open. Input equal to the
                        // stored file name, extension included, closes the dialog without touching
                        // the file.
                        if (TextUtils.isEmpty(newName)) {
                            ToastUtils.error(activity, "Enter file name.").show();
                            return;
                        }
                        if (videoName != null && videoName.equals(newName)) {
                            ToastUtils.success(activity, "File name is same.").show();
                            if (dialog1.isShowing())
                                dialog1.dismiss();
                            return;
                        }
                        // The target is built in the current file's folder: for /x/clip.mp4 and
                        // the input holiday it is /x/holiday followed by whatever getFileExtension
                        // returns for that path. A null or missing parent folder ends the handler
                        // with the dialog still open.
                        File f = new File(videoList.get(pos).file_path);
                        File parentFile = f.getParentFile();
                        if (parentFile != null) {
                            if (parentFile.exists()) {
                                File to = new File(parentFile, newName + StorageUtils.getFileExtension(videoList.get(pos).file_path));
                                // Under isRAndNewUser, a failed plain rename goes on to
                                // renameVideoFile, which may start the system request, and the
                                // dialog closes either way. Otherwise a failed rename shows an
                                // error and keeps the dialog open. An existing target stops both
                                // branches.
                                if (AndroidRKt.isRAndNewUser(activity)) {
                                    if (to.exists()) {
                                        ToastUtils.warning(activity, "File name is already exist").show();
                                        return;
                                    }
                                    if (StorageUtils.rename(videoList.get(pos).file_path, to.getPath())) {
                                        if(activity != null) {
                                            StorageUtils.scanMediaFile(activity.getApplicationContext(), to.getPath());
                                        }
                                        ToastUtils.success(activity, "The filename has been renamed successfully.").show();
                                        // On success the entry's path and name change in place and
                                        // every row rebinds; the scan above registers the new
                                        // path.
                                        videoList.get(pos).file_path = to.getPath();
                                        videoList.get(pos).file_name = to.getName();
                                        notifyDataSetChanged();
                                    } else {
                                        renameVideoFile(new File(videoList.get(pos).file_path), to, pos);
                                    }
                                    if (dialog1.isShowing())
                                        dialog1.dismiss();
                                } else {
                                    // Here too an existing target is refused, so no file
                                    // gets overwritten.
                                    if (to.exists()) {
                                        ToastUtils.warning(activity, "File name is already exist").show();
                                        return;
                                    }
                                    if (StorageUtils.rename(videoList.get(pos).file_path, to.getPath())) {
                                        if(activity != null) {
                                            StorageUtils.scanMediaFile(activity.getApplicationContext(), to.getPath());
                                        }
                                        ToastUtils.success(activity, "The filename has been renamed successfully.").show();
                                        videoList.get(pos).file_path = to.getPath();
                                        videoList.get(pos).file_name = to.getName();
                                        notifyDataSetChanged();
                                        if (dialog1.isShowing())
                                            dialog1.dismiss();
                                    } else {
                                        ToastUtils.error(activity, " Error! Please choose different video file name.").show();
                                    }
                                }
                            }
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
        ed.show();
    }

    /**
     * Stores the source, target and position so resetCache can try again once the user
     * grants access. Request code 1878 must match the one the host activity handles in its result
     * callback.
     */
    public final void renameVideoFile(File srcFile, File destFile, int pos) {
        // Does nothing unless isRAndNewUser holds. It first tries renameMediaFile; on success the
        // stored index gets the target's path and name, and the list rebinds. If it returns false
        // or throws, renameSingleVideoFromUriR is started for the source path, and the stored
        // fields wait for resetCache.
        if (AndroidRKt.isRAndNewUser(activity)) {
            renameSourceFile=srcFile;
            renameTargetFile=destFile;
            renamePosition=pos;
            try {
                if (renameMediaFile(activity, srcFile, destFile)) {
                    ToastUtils.success(activity, "The filename has been renamed successfully.").show();
                    videoList.get(renamePosition).file_path = renameTargetFile.getPath();
                    videoList.get(renamePosition).file_name = renameTargetFile.getName();
                    notifyDataSetChanged();
                    if(activity != null && renameTargetFile != null) {
                        StorageUtils.scanMediaFile(activity.getApplicationContext(), renameTargetFile.getPath());
                    }
                } else {
                    AndroidRKt.renameSingleVideoFromUriR(activity, srcFile.getAbsolutePath(), 1878);
                }
            } catch (Exception exception) {
                AndroidRKt.renameSingleVideoFromUriR(activity, srcFile.getAbsolutePath(), 1878);
            }
        }
    }

    /**
     * Repeats the stored rename with renameMediaFile and, on success, updates the entry at the
     * stored index. A failed retry shows nothing and keeps the stored fields. The stored index
     * must still point at the same entry when this runs.
     */
    public void resetCache() {
        if(videoList!=null && renameSourceFile!=null && renameTargetFile!=null) {
            if (renameMediaFile(activity, renameSourceFile, renameTargetFile)) {
                ToastUtils.success(activity, "The filename has been renamed successfully.").show();
                videoList.get(renamePosition).file_path = renameTargetFile.getPath();
                videoList.get(renamePosition).file_name = renameTargetFile.getName();
                notifyDataSetChanged();

                if(activity != null && renameTargetFile != null) {
                    StorageUtils.scanMediaFile(activity, renameTargetFile.getPath());
                }
            }
        }
    }


    /**
     * Renames through MediaStore instead of the file system. The row found for sourceFile is
     * marked pending; then DISPLAY_NAME and TITLE get the target name with its extension text
     * removed, and pending is cleared in the same update. It returns true once both updates ran
     * without throwing, whatever row counts they return.
     */
    public boolean renameMediaFile(Context ctx, File sourceFile, File targetFile) {
        try {
            Uri contentUri = MediaStoreDeleter.getUriFromFile(ctx, sourceFile);
            ContentResolver cr = ctx.getContentResolver();
            ContentValues mediaFileMetadata = new ContentValues();
            // Set the flag to mark the file as pending
            mediaFileMetadata.put(android.provider.MediaStore.MediaColumns.IS_PENDING, 1);
            // Update the file data to use new values
            cr.update(contentUri, mediaFileMetadata, null, null);
            // Clear metadata again so we can remove the pending flag
            mediaFileMetadata.clear();
            String extension = StorageUtils.getFileExtension(targetFile.getAbsolutePath());
            // String.replace removes every occurrence of the extension text in the name, not only
            // a trailing one.
            String newFileName = targetFile.getName().replace(extension, "");
            // Update the display name
            mediaFileMetadata.put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, newFileName);
            mediaFileMetadata.put(MediaStore.MediaColumns.TITLE, newFileName);
            mediaFileMetadata.put(android.provider.MediaStore.MediaColumns.IS_PENDING, 0);
            // Mark the field as available to other apps
            cr.update( contentUri, mediaFileMetadata, null, null );
            return true;
        } catch (Exception x) {
            x.printStackTrace();
            return false;
        }
    }

    /**
     * Asks before moving an item into or out of the private folder; privateMode switches the
     * button and body texts. Confirm does nothing when fileInfo is null or the activity is no
     * longer alive.
     */
    public final void showRemoveConfirm(Activity activity, VideoFileInfo fileInfo, int position) {
        String confirmText = activity.getResources().getString(StringIds.add);
        String contentText = activity.getResources().getString(StringIds.add_content);
        if (privateMode) {
            confirmText = activity.getResources().getString(StringIds.lock_textPart1);
            contentText = activity.getResources().getString(StringIds.remove_content);
        }
        new MaterialDialog.Builder(activity)
                .title(confirmText + " " + activity.getResources().getString(StringIds.lbl_lockFile) + "?")
                .theme(Theme.LIGHT)
                .content(contentText)
                .positiveText(confirmText)
                .negativeText(StringIds.dialog_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // On this path a non-private item needs the system rename flow first. The
                        // item and position are kept so refreshList can finish the move
                        // once access is granted.
                        if (fileInfo != null && ThemeUtils.getActivityIsAlive(VideoListAdapter.this.activity)) {
                            if(AndroidRKt.isRAndNewUser(VideoListAdapter.this.activity)){
                                // Both are stored before either branch runs, so on the private
                                // path refreshList can repeat the move if the host calls it.
                                pendingVideo=fileInfo;
                                pendingPosition=position;
                                if(privateMode){
                                    moveToPrivate(fileInfo,position);
                                }else {
                                    AndroidRKt.renameSingleVideoFromUriR(activity, fileInfo.file_path, 1878);
                                }
                            }else {
                                moveToPrivate(fileInfo, position);
                            }
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .show();
    }

    /**
     * Finishes a move kept by showRemoveConfirm, then clears the item and sets the index to -1, so
     * a second call does nothing. The kept index has to match the list still, because
     * moveToPrivate removes at it.
     */
    public void refreshList(){
        if(pendingVideo!=null && pendingPosition>-1) {
            moveToPrivate(pendingVideo,pendingPosition);
        }
        pendingVideo=null;
        pendingPosition=-1;
    }


    /**
     * With a PIN created, it starts the background task (ScopedDeleteTask under isRAndNewUser,
     * DeleteVideoTask otherwise) and removes the row at once without waiting for the task. Without
     * a PIN it opens PrivateVideoActivity for result 2001. If that launch throws, it falls back to
     * the same task-and-remove path.
     */
    public final void moveToPrivate(VideoFileInfo fileInfo, int position) {
        if (ThemeUtils.isPinCreated(activity)) {
            if(AndroidRKt.isRAndNewUser(activity)){
                new ScopedDeleteTask(activity, this, fileInfo, privateMode).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }else {
                new DeleteVideoTask(activity, this, fileInfo, privateMode).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

            if (videoList != null) {
                videoList.remove(position);
                notifyItemRemoved(position);
                // Rebinds rows from the removed index onward, so their bound positions match the
                // list again.
                notifyItemRangeChanged(position, videoList.size());
            }
            if (listener != null) {
                listener.onRemoveItemFromVideoList();
            }
        } else {
            try {
                // The item and its index travel as a one-entry LinkedList under "DATA_LIST" and an
                // Integer list under "SPARSE_POS_LIST". A Serializable extra can be put in the
                // intent only if its VideoFileInfo elements are serializable, otherwise the launch
                // throws and the catch below runs.
                LinkedList<VideoFileInfo> list = new LinkedList<>();
                list.add(fileInfo);
                ArrayList<Integer> posList = new ArrayList<>();
                posList.add(position);
                Intent intent = new Intent(activity, PrivateVideoActivity.class);

                intent.putIntegerArrayListExtra("SPARSE_POS_LIST", posList);
                intent.putExtra("DATA_LIST", list);

                // The target folder comes from StorageUtils: the R variant under isRAndNewUser,
                // the context-based one otherwise.
                if(AndroidRKt.isRAndNewUser(activity)){
                    intent.putExtra("Path", StorageUtils.getPrivateAlbumStorageDirR().getPath());
                }else {
                    intent.putExtra("Path", StorageUtils.getPrivateAlbumStorageDir(activity).getPath());
                }

                intent.putExtra("Title", activity.getResources().getString(StringIds.safe_folder));
                activity.startActivityForResult(intent, 2001);
            } catch (Exception e) {
                if(AndroidRKt.isRAndNewUser(activity)){
                    new ScopedDeleteTask(activity, this, fileInfo, privateMode).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }else {
                    new DeleteVideoTask(activity, this, fileInfo, privateMode).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                if (videoList != null) {
                    videoList.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, videoList.size());
                }
                if (listener != null) {
                    listener.onRemoveItemFromVideoList();
                }
            }
        }
    }

    /**
     * Stores the flag only; rows show or hide their CheckView on their next bind.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    /**
     * Leaves activity unchanged when listener is null or not an AppCompatActivity; instanceof is
     * false for null.
     */
    public final void initActivity() {
        if (listener != null && listener instanceof AppCompatActivity) {
            activity = (AppCompatActivity) listener;
        }
    }

    /**
     * Keeps the caller's list itself, so the delete, rename and move code here changes that same
     * list. A full rebind follows because the ad slots and positions can all change.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setVideoList(LinkedList<VideoFileInfo> list) {
        videoList = list;
        notifyDataSetChanged();
    }

    /**
     * Reloads the saved positions and rebinds every row. Entries can only gain new positive
     * values, since bind never clears lastPlayedDuration.
     */
    public void refreshBookmarks() {
        this.bookmarkMap = ExoPlayerBookmarkDataHolder.getBookmarks();
        notifyDataSetChanged();
    }

    /**
     * Callback from the delete tasks started in moveToPrivate; the result is ignored here.
     */
    @Override
    public void onMoveResult(boolean b) {

    }

    /**
     * Builds a new bottom sheet for the entry at list index position and wires up its actions.
     * Each handler reads videoList when it is tapped, so it acts on whatever entry sits at that
     * index by then.
     */
    public final void showVideoDetailSheet(AppCompatActivity activity, int position) {
        View view = activity.getLayoutInflater().inflate(LayoutRes.video_detail_sheet, null);
        bottomSheet = new BottomSheetDialog(activity, StyleIds.second);
        bottomSheet.setContentView(view);
        bottomSheet.show();
        bottomSheet.setCanceledOnTouchOutside(true);
        LinearLayout playlistLayout = bottomSheet.findViewById(ViewIds.vd_detail_playlist);
        LinearLayout dltLayout = bottomSheet.findViewById(ViewIds.vd_detail_delete);
        LinearLayout shareLayout = bottomSheet.findViewById(ViewIds.vd_detail_share);
        TextView vdName = bottomSheet.findViewById(ViewIds.vd_name);
        TextView sizeView = bottomSheet.findViewById(ViewIds.size_text_view);
        ImageView thumbnail = bottomSheet.findViewById(ViewIds.video_thumbnail);
        LinearLayout removeLayout = bottomSheet.findViewById(ViewIds.add_to_vault_layout);
        LinearLayout moveLayout = bottomSheet.findViewById(ViewIds.bottom_sheet_move_layout);

        sizeView.setText("Size " + videoList.get(position).getStringSizeLengthFile());

        // Document URIs load by URI. Otherwise an existing file loads through its MediaStore video
        // row when row_ID is positive, as in EXTERNAL_CONTENT_URI followed by /42 for row 42, or
        // through a file URI. A missing file leaves the thumbnail empty.
        try {
            if (videoList != null && videoList.get(position) != null && videoList.get(position).file_path != null) {
                if (videoList != null && videoList.get(position) != null && videoList.get(position).file_path != null) {
                    if (videoList.get(position).uri != null && DocumentsContract.isDocumentUri(activity, videoList.get(position).uri)) {
                        ImageViewKt.loadImage(thumbnail, videoList.get(position).uri, imageOptions, fadeInListener);
                    } else {
                        File file = new File(videoList.get(position).file_path);
                        if (file.exists()) {
                            Uri contentUri = null;
                            if (videoList.get(position).row_ID > 0) {
                                contentUri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Long.toString(videoList.get(position).row_ID));
                            } else {
                                contentUri=Uri.fromFile(file);
                            }
                            if (contentUri != null) {
                                ImageViewKt.loadImage(thumbnail, contentUri, imageOptions, fadeInListener);
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }

        // Private lists show remove instead of move; further down, rename and share are hidden for
        // them too.
        if (privateMode) {
            removeLayout.setVisibility(View.VISIBLE);
            moveLayout.setVisibility(View.GONE);
        } else {
            moveLayout.setVisibility(View.VISIBLE);
            removeLayout.setVisibility(View.GONE);
        }

        vdName.setText(videoList.get(position).file_name);
        playlistLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds the entry at this index to a playlist through PlaylistHelper, with the host
                // as the activity, then closes the sheet.
                PlaylistHelper.addToPlaylist((AppCompatActivity) listener, videoList.get(position));
                dismissBottomSheet();
            }
        });

        if (privateMode) {
            bottomSheet.findViewById(ViewIds.vd_detail_rename).setVisibility(View.GONE);
            shareLayout.setVisibility(View.GONE);
        } else {
            bottomSheet.findViewById(ViewIds.vd_detail_rename).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (bottomSheet != null && bottomSheet.isShowing()) {
                            bottomSheet.dismiss();
                        }
                        showRenameDialog(position);
                    } catch (Exception ignored) {
                    }
                }
            });
        }

        // Under isRAndNewUser on a non-private list, the in-memory confirm flag is switched off
        // and the item goes to AndroidRKt.deleteSingleItemFromPathRVideo instead of deleteVideo.
        // Otherwise the flag chooses between the confirm dialog and deleting at once. Both paths
        // check the index bounds, and the sheet closes afterwards.
        dltLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(AndroidRKt.isRAndNewUser(activity)&&!privateMode){
                    deleteDialogEnabled=false;
                }
                if (deleteDialogEnabled) {
                    if (position > -1 && videoList != null && position < videoList.size()) {
                        showDeleteConfirm((AppCompatActivity) listener, videoList.get(position), position);
                    }
                } else {
                    if (position > -1 && videoList != null && position < videoList.size()) {
                        if(AndroidRKt.isRAndNewUser(activity)&&!privateMode)
                            AndroidRKt.deleteSingleItemFromPathRVideo(videoList.get(position).file_path, activity);
                        else
                            deleteVideo(videoList.get(position), position);
                    }
                }
                dismissBottomSheet();
            }
        });

        // Shares through the host activity, and only while the index is still inside the list.
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null && listener instanceof AppCompatActivity && videoList != null && videoList.size() > position) {
                    AppCompatActivity activity = (AppCompatActivity) listener;
                    shareVideo(activity, videoList.get(position));
                }
                dismissBottomSheet();
            }
        });

        // Under isRAndNewUser with no stored "HIDER_URI" tree, ThemeUtils asks for folder access
        // first instead of showing the confirmation. The sheet closes in every case.
        moveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ThemeUtils.getActivityIsAlive(activity)) {
                        String treeUri = AppThemePrefrences.GetSharedPreference(activity,"HIDER_URI");
                        if(AndroidRKt.isRAndNewUser(activity)&& TextUtils.isEmpty(treeUri)){
                            ThemeUtils.takePersistablePermissionFromLock((AppCompatActivity) activity, ThemeUtils.FOR_PRIVATE);
                        }else {
                            showRemoveConfirm(activity, videoList.get(position), position);
                        }
                }
                dismissBottomSheet();
            }
        });

        // Same flow as the move action; showRemoveConfirm reads privateMode to decide which way
        // the item goes.
        removeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ThemeUtils.getActivityIsAlive(activity)) {
                        String treeUri = AppThemePrefrences.GetSharedPreference(activity,"HIDER_URI");
                        if(AndroidRKt.isRAndNewUser(activity)&& TextUtils.isEmpty(treeUri)){
                            ThemeUtils.takePersistablePermissionFromLock((AppCompatActivity) activity, ThemeUtils.FOR_PRIVATE);
                        }else {
                            showRemoveConfirm(activity, videoList.get(position), position);
                        }
                }
                dismissBottomSheet();
            }
        });
    }

    /**
     * Deletes the item's media and removes its row only while the activity is alive. Private items
     * under isRAndNewUser go through DocumentFile, by uri or, without one, by file_path parsed as
     * a URI. Others go through MediaStoreDeleter when row_ID is positive, else through
     * File.delete. A MediaStore error is only printed and the row is still removed; any other
     * Throwable skips the removal.
     */
    public void deleteVideo(VideoFileInfo currentVideo, int position) {
        if (currentVideo != null) {
            try {
                long fileId = currentVideo.getRow_ID();
                if (ThemeUtils.getActivityIsAlive(activity)) {
                    if (privateMode && AndroidRKt.isRAndNewUser(activity)) {
                        if (currentVideo.uri != null) {
                            DocumentFile documentFile = DocumentFile.fromSingleUri(activity, currentVideo.uri);
                            documentFile.delete();

                        } else {
                            DocumentFile documentFile = DocumentFile.fromSingleUri(activity, Uri.parse(currentVideo.file_path));
                            documentFile.delete();

                        }
                    } else {
                        if (fileId > 0) {
                            try {
                                MediaStoreDeleter.deleteFromMediaStore(activity,fileId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (currentVideo.file_path != null) {
                                deleteFile(currentVideo.file_path);
                            }
                        }
                    }
                    // position is a list index, and the notifications use the same value.
                    videoList.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, videoList.size());
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Returns the result of File.delete; a null path, a failed delete or any exception all give
     * false.
     */
    public boolean deleteFile(String filePath) {
        if (filePath != null) {
            try {
                File fdelete = new File(filePath);
                return fdelete.delete();
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Uses the same deletion rules as deleteVideo but leaves the list as it is, and a path without
     * a row_ID is also rescanned through deleteFileAndScan. Errors, including a null currentVideo
     * reached on either branch, are caught and ignored.
     */
    public void deleteVideoItem(VideoFileInfo currentVideo) {
        try {
            if (ThemeUtils.getActivityIsAlive(activity)) {
                if (privateMode && AndroidRKt.isRAndNewUser(activity)) {
                    if (currentVideo.uri != null) {
                        DocumentFile documentFile = DocumentFile.fromSingleUri(activity, currentVideo.uri);
                        documentFile.delete();

                    } else {
                        DocumentFile documentFile = DocumentFile.fromSingleUri(activity, Uri.parse(currentVideo.file_path));
                        documentFile.delete();

                    }
                } else {
                    if (currentVideo.row_ID > 0) {
                        MediaStoreDeleter.deleteFromMediaStore(activity.getApplicationContext(), currentVideo.row_ID);
                    } else {
                        deleteFileAndScan(currentVideo.file_path);
                    }
                }
            }
        } catch (Exception e) {

        }
    }
}
