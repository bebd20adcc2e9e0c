/*
 * Shows completed downloads (videos, audio and images) in a RecyclerView list that can also hold
 * native ads, and turns taps on a row into playback, full-screen viewing, sharing, link copying or
 * removal. The adapter keeps one list of DownloadVideo entries, set through updateDataAndNotify,
 * and each VideoItem holder binds one entry and routes its clicks back to that shared list.
 * Playback and image viewing first build a list of only the files of the tapped kind. They then
 * lower the tapped index by the number of other kinds before it and hand that list and index to
 * the viewer or player. Deleting asks for confirmation in a bottom sheet, removes the entry from
 * the list and reports the shortened list and the new count to the two listeners given to the
 * constructor.
 */
package com.ixrovel.video.downloader.download_feature;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import toast.ToastUtils;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.velvodor.fenster.helper.ExoPlayerBookmarkDataHolder;
import com.velvodor.fenster.helper.ExoPlayerDataHolder;
import com.velvodor.fenster.model.FileSpecUtils;
import com.velvodor.fenster.model.VideoFileInfo;
import com.ixrovel.photosgallery.FullScreenPhotos;
import com.ixrovel.photosgallery.mediadatastore.MediaStoreData;
import com.ixrovel.themelibrary.ExtensionKt;
import com.ixrovel.themelibrary.FirebaseAnalyticsUtils;
import com.ixrovel.themelibrary.RemotConfigUtils;
import com.ixrovel.themelibrary.ThemeUtils;
import com.ixrovel.themelibrary.ad.NativeAdAdapter;
import com.ixrovel.themelibrary.ui.RoundCornerImageView;
import com.ixrovel.video.downloader.BottomSheetUtility;
import com.ixrovel.video.downloader.R;
import com.ixrovel.video.downloader.download_feature.fragments.DownloadsCompleted;
import com.ixrovel.video.downloader.download_feature.lists.PlayVideoUtilsKt;
import com.elbelix.ThemeKt;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import media.MediaStoreDeleter;
import task.CoroutineThread;

/**
 * Item views come from onCreateItemViewHolder and are filled by onBindItemViewHolder; ad insertion
 * and refreshes go through the NativeAdAdapter hooks overridden further down.
 */
public class DownloadedVideoAdapter extends NativeAdAdapter<DownloadVideo>
{

    //native ad state
    private int AD_TYPE = 0;
    private int ITEM_TYPE = 1;
    /**
     * Set to true by updateNativeAd when a non-null ad arrives and back to false on a null one.
     */
    private boolean addoaded=false;

    /**
     * Last non-null ad passed to updateNativeAd; a null call clears only the flag, not this field.
     */
    private NativeAd mUnifiedNativeAd;

    /**
     * The activity is the context for layouts, dialogs, toasts, clipboard and analytics events;
     * mdr handles delete results and supplies the bottom sheet's screenshot flag, and
     * onNumdownloadCompletedChange is told after each confirmed delete.
     */
    public DownloadedVideoAdapter(Activity activity, DownloadsCompleted.OnNumDownloadsCompletedChangeListener onNumdownloadCompletedChange, DeleteListener mdr, boolean ADModFlag)
    {
        super(activity);
        this.activity = activity;
        mDeleteListener = mdr;
        onNumDownloadsCompletedChangeListener = onNumdownloadCompletedChange;
    }

    /**
     * Callbacks from the host: deleteSuccess gets the list after an entry is removed, and
     * getFromScreenShot is passed to the options bottom sheet each time it opens.
     */
    public interface DeleteListener
    {
        void deleteSuccess(List<DownloadVideo> videos);

        boolean getFromScreenShot();
    }
    private DeleteListener mDeleteListener;
    private Activity activity;
    /**
     * Starts empty and is replaced, not copied, by updateDataAndNotify; all holders index into
     * this same list, so a removal here also changes the list the caller passed in.
     */
    private List<DownloadVideo> videos = new ArrayList<>();
    private DownloadsCompleted.OnNumDownloadsCompletedChangeListener onNumDownloadsCompletedChangeListener;

    /**
     * Binds one row; every click handler takes the position given to bind and looks the entry up
     * again in videos rather than keeping the bound object.
     */
    public class VideoItem extends RecyclerView.ViewHolder implements ViewTreeObserver.OnGlobalLayoutListener
    {
        private RoundCornerImageView thumbnail;
        private TextView name, ext, size;
        private String baseName;
        private String type;
        private ImageView menu, videoIcon;
        private boolean adjustedlayout;

        public VideoItem(View itemView)
        {

            super(itemView);
            name = itemView.findViewById(R.id.downloadCompletedName);
            ext = itemView.findViewById(R.id.downloadCompletedExt);
            size = itemView.findViewById(R.id.downloadCompletedSize);
            menu = itemView.findViewById(R.id.menu);
            thumbnail=itemView.findViewById(R.id.image_thumbnail);
            videoIcon=itemView.findViewById(R.id.video_icon);
            itemView.getViewTreeObserver().addOnGlobalLayoutListener(this);
            ext.getViewTreeObserver().addOnGlobalLayoutListener(this);
            adjustedlayout = false;

        }

        @Override
        public void onGlobalLayout()
        {
        }

        /**
         * Sets up both click listeners, then fills the row; name, extension and stored size come
         * from video, while icon visibility, the on-disk size and the thumbnail read
         * videos.get(position).
         */
        public void bind(DownloadVideo video, final int position)
        {

            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Chooses the action by fileType, ignoring case: "video" goes to the video
                    // player, "audio" to the same player with an audio-only list, and any other
                    // type to openImage.
                    if(position != -1 && position < videos.size() && videos.get(position).fileType.equalsIgnoreCase("video"))
                    {
                        playVideo(position);
                    }
                else if (position != -1 && position < videos.size() && videos.get(position).fileType.equalsIgnoreCase("audio"))
                    {
                        playAudio(position);
                    }
                else
                    {
                        openImage(position);
                    }
                }
            });
            menu.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {

                    // The sheet opens only with a live activity, a position inside the list and a
                    // delete listener; the listener supplies the screenshot flag and the image
                    // flag comes from the entry's fileType.
                    if (videos != null && videos.size() > 0)
                    {
                        if(position  != -1)
                        {

                            if(activity != null && position < videos.size() && mDeleteListener != null)
                            {
                                BottomSheetUtility.showStorageBottomSheet(activity, mDeleteListener.getFromScreenShot(), TextUtils.equals(videos.get(position).fileType,"image"), videos.get(position), new BottomSheetUtility.OnMoreOptionClickListener()
                                {
                                    @Override
                                    public void onClickShareVideo(boolean isSaveOnly)
                                    {

                                        // The list can change while the sheet is open, so each
                                        // action checks the position against the current size
                                        // again before using it.
                                        if (position != -1 && videos != null && position < videos.size())
                                        {
                                            // storagePath is the file that gets shared; isSaveOnly
                                            // comes from the sheet and selects the MIME type in
                                            // shareVideo.
                                            shareVideo(activity, videos.get(position).storagePath, isSaveOnly);
                                            FirebaseAnalyticsUtils.sendEventUsingParameter(activity, "VideoDownloader_Storage", "Threedots_Action", "Share");
                                        }
                                    }

                                    @Override
                                    public void onClickCopyUrl()
                                    {
                                        if (position != -1 && videos != null && position < videos.size())
                                        {
                                            String link = videos.get(position).link;
                                            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                                            // The clip's text is the entry's source link; the
                                            // label is only a description kept with the clip.
                                            ClipData clip = ClipData.newPlainText("Video link", link);
                                            clipboard.setPrimaryClip(clip);
                                            ToastUtils.makeToast(activity, "Link copied").show();
                                            FirebaseAnalyticsUtils.sendEventUsingParameter(activity, "VideoDownloader_Storage", "Threedots_Action", "Copy_Link");

                                        }

                                    }

                                    @Override
                                    public void onClickRepostVideo()
                                    {
                                    }

                                    @Override
                                    public void onClickDelete()
                                    {
                                        // Only opens the confirmation sheet; the entry is removed
                                        // later, when the user confirms there.
                                        deleteFile(position);
                                        FirebaseAnalyticsUtils.sendEventUsingParameter(activity, "VideoDownloader_Storage", "Threedots_Action", "Delete");

                                    }

                                    @Override
                                    public void onClickPlay() {
                                        playVideo(position);
                                        FirebaseAnalyticsUtils.sendEventUsingParameter(activity, "VideoDownloader_Storage", "Threedots_Action", "Play");

                                    }

                                    @Override
                                    public void openWithPic()
                                    {
                                        openImage(position);
                                        FirebaseAnalyticsUtils.sendEventUsingParameter(activity, "VideoDownloader_Storage", "Threedots_Action", "Open_with");

                                    }

                                    @Override
                                    public void onClickShareVideo()
                                    {


                                    }

                                    @Override
                                    public void onClickMusixPlay() {
                                        playAudio(position);
                                        FirebaseAnalyticsUtils.sendEventUsingParameter(activity, "VideoDownloader_Storage", "Threedots_Action", "Play");

                                    }
                                });

                            }

                        }
                    }

                }
            });

            // Splits the stored file name at its last dot: "clip.final.mp4" gives the name
            // "clip.final" and the extension "mp4". A name with no dot makes lastIndexOf return
            // -1, substring(0, -1) throws, and both fields fall back to "N/A".
            if (!TextUtils.isEmpty(video.storagefilename))
            {
                try {
                    baseName = video.storagefilename.substring(0, video.storagefilename.lastIndexOf("."));
                    type = video.storagefilename.substring(video.storagefilename.lastIndexOf(".") + 1, video.storagefilename.length());
                } catch (Exception ignored) {
                    baseName = "N/A";
                    type = "N/A";
                }
            }
            else
            {
                baseName = "N/A";
                type = "N/A";
            }
            name.setText(baseName);
            // Images hide the extension label and the play icon, other types show both; holders
            // are reused, so both branches set visibility explicitly.
            if(videos.get(position).fileType.equalsIgnoreCase("image")){
                videoIcon.setVisibility(View.GONE);
                ext.setVisibility(View.GONE);
            }else{
                ext.setText(type);
                ext.setVisibility(View.VISIBLE);
                videoIcon.setVisibility(View.VISIBLE);
            }
            // Drawable resource that ThemeUtils picks for this path, used below only as Glide's
            // error image.
            int res = ThemeUtils.getThumbnail(videos.get(position).storagePath);

            try{
                // A stored size that is present and not "0" is taken as a byte count and formatted
                // at once; text that is not a number makes parseLong throw, the outer catch
                // swallows it and the label keeps its old text.
                if (!TextUtils.isEmpty(video.size) && !video.size.equals("0")) {
                    long result = Long.parseLong(video.size);
                    String readable = Formatter.formatFileSize(activity, result);
                    size.setText(readable);
                }
                else{
                    // read the size from disk off the main thread, then show it on the UI thread
                    ThemeKt.executeOnBackGroundThread(() -> {
                        try {
                            // File.length() gives 0 for a file that does not exist, so such a row
                            // shows a zero size rather than failing.
                            File file = new File(videos.get(position).storagePath);
                            String readable = Formatter.formatFileSize(activity, file.length());
                            ThemeKt.executeOnUiThread(() ->
                            {
                                try {
                                    size.setText(readable);
                                } catch (Throwable ignored) {
                                }
                                return null;
                            });
                        } catch (Throwable ignored) {

                        }
                        return null;
                    });
                }
            }catch (Throwable t){}
            thumbnail.setRadius(10);
            // Glide loads the file at storagePath, first showing a copy at 5% of full size as a
            // quick preview, and shows res if the load fails.
            Glide.with(activity).load(videos.get(position).storagePath).
                    thumbnail(.05f).
                    error(res).into(thumbnail);
        }




        /**
         * Confirms before removing: the inflated layout offers ok, no and bs_cancel, and only ok
         * changes the list.
         */
        private void deleteFile(int position)
        {
            // No dialog is built unless ThemeUtils reports the activity alive, since showing a
            // dialog over a finished activity fails.
            if(ThemeUtils.getActivityIsAlive(activity))
            {
                View view = activity.getLayoutInflater().inflate(R.layout.bs_close_browser, null);
                final BottomSheetDialog dialog = new BottomSheetDialog(activity);
                dialog.setContentView(view);
                dialog.show();
                TextView heading = dialog.findViewById(R.id.txtHeading);
                Button no = dialog.findViewById(R.id.no);
                // The close-browser layout is reused, so the no button's text and the heading are
                // replaced with delete wording after show.
                no.setText(activity.getResources().getString(R.string.not_now));
                heading.setText("Do you want to delete?");

                dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        if (videos != null)
                        {
                            // The position is checked against the current size because the list
                            // may have shrunk since bind; an out-of-range position removes
                            // nothing, but the listeners below are still called.
                            if (position > -1 && position < videos.size()) {
                                videos.remove(position);
                            }
                        }
                        if (mDeleteListener != null) {
                            // Called after the removal, so the host receives the shortened list.
                            mDeleteListener.deleteSuccess(videos);
                        }
                        // A full refresh rebinds every row, which also gives each holder its new
                        // position for the click handlers captured in bind.
                        notifyDataSetChanged();

                        // Lets the host update its count of completed downloads.
                        if (onNumDownloadsCompletedChangeListener != null) {
                            onNumDownloadsCompletedChangeListener.onNumDownloadsCompletedChange();
                        }
                        FirebaseAnalyticsUtils.sendEventUsingParameter(activity, "VideoDownloader_Storage", "Delete", "Yes");

                    }
                });

                // Cancel and no both just dismiss the sheet; only cancel also logs the Not_Now
                // event.
                dialog.findViewById(R.id.bs_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(dialog!=null)
                        {
                            dialog.dismiss();
                        }

                        FirebaseAnalyticsUtils.sendEventUsingParameter(activity, "VideoDownloader_Storage", "Delete", "Not_Now");

                    }
                });

                dialog.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(dialog!=null)
                        {
                            dialog.dismiss();
                        }
                    }
                });

            }
        }



        /**
         * Opens the full-screen photo viewer with every image entry of the list, not only the
         * tapped one, so the user can swipe between them.
         */
        private void openImage(int position)
        {

            ArrayList<MediaStoreData> listp= new ArrayList<>();
            // Becomes the index of the tapped entry inside the image-only list.
            int newPos = position;
            if(videos != null && videos.size() > 0)
            {

                for(int i = 0; i < videos.size(); i++ )
                {
                    DownloadVideo mediaStoreSignature = videos.get(i);
                    if(mediaStoreSignature.fileType != null && mediaStoreSignature.fileType.equalsIgnoreCase("image"))
                    {
                        // Stays 0 when the stored size is null or not a number.
                        long size = 0;
                        try
                        {

                            if(mediaStoreSignature.size != null)
                            {
                                size = Long.parseLong(mediaStoreSignature.size);
                            }

                        }
                        catch (NumberFormatException e)
                        {
                            e.printStackTrace();
                        }
                        // Only the path, the size and the entry's type are carried over; the
                        // remaining arguments are zeros and empty strings.
                        MediaStoreData storeData = new MediaStoreData(0,mediaStoreSignature.storagePath, size,
                                mediaStoreSignature.type,0, 0, 0, "", "");
                        listp.add(storeData);
                    }
                    else
                    {
                        // items before the clicked one that are not images shift its index in the image list
                        if(i < position)
                        {
                            // For a list [video, image, audio, image] and a tap at 3, items 0 and
                            // 2 are skipped, newPos drops from 3 to 1, and index 1 of the
                            // two-image list is the tapped image.
                            newPos--;
                        }
                    }

                }

                // Nothing opens when the list holds no images or newPos fell below zero.
                if(listp.size() > 0 && newPos > -1)
                {
                    FullScreenPhotos.launchFullScreen(activity, FullScreenPhotos.class, listp, newPos);

                }

            }
        }


        /**
         * Same index mapping as openImage but over "audio" entries, and run on a background thread
         * because setDuration reads each file's metadata.
         */
        private void playAudio(int position)
        {
            if(videos == null)
            {
                return;
            }

            // The whole list is built and the player started inside doInBackground; onPostExecute
            // does nothing.
            CoroutineThread coroutineThread = new CoroutineThread() {
                @Override
                public void doInBackground() {

                    try {
                        List<VideoFileInfo> videofileinfolist = new LinkedList<>();
                        int newPos = position;
                        for (int i = 0; i < videos.size(); i++) {
                            DownloadVideo mediaStoreSignature = videos.get(i);
                            VideoFileInfo videoFileInfo = new VideoFileInfo();
                            if (mediaStoreSignature.fileType != null && mediaStoreSignature.fileType.equalsIgnoreCase("audio")) {
                                // Bookmarks are keyed by file name, so an entry's resume point is
                                // the saved position under its name, if there is one.
                                HashMap<String, Long> map = ExoPlayerBookmarkDataHolder.getBookmarks();
                                if (map != null) {
                                    videoFileInfo.lastPlayedDuration = map.get(mediaStoreSignature.name);
                                }
                                videoFileInfo.file_name = mediaStoreSignature.name;
                                videoFileInfo.file_path = mediaStoreSignature.storagePath;
                                // Reads duration and size from the file itself; a missing or
                                // unreadable file leaves this info without file details.
                                setDuration(mediaStoreSignature, videoFileInfo);
                                videofileinfolist.add(videoFileInfo);
                            } else {
                                if (i < position) {
                                    newPos--;
                                }
                            }
                        }
                        // newPos must fall inside the built list; the list is then stored in
                        // ExoPlayerDataHolder before the player is started with the index and
                        // resume point.
                        if (videofileinfolist.size() > 0 && newPos > -1 && newPos < videofileinfolist.size()) {
                            ExoPlayerDataHolder.setVideoFiles(videofileinfolist);
                            PlayVideoUtilsKt.playVideo(activity, videofileinfolist.get(newPos).lastPlayedDuration, newPos, 1);
                        }
                    }catch (Throwable ignored){}

                }

                @Override
                public void onPostExecute() {

                }
            };

            coroutineThread.execute();


        }
            /**
             * Builds the list for the video player from the "video" entries, mapping the tapped
             * index the same way as playAudio, and also records each file's media store id.
             */
            private void playVideo(int position)
            {
                if(videos == null)
                {
                    return;
                }

                CoroutineThread coroutineThread = new CoroutineThread() {
                    @Override
                    public void doInBackground() {
                        try {
                            List<VideoFileInfo> videofileinfolist = new LinkedList<>();
                            int newPos = position;
                            for (int i = 0; i < videos.size(); i++) {
                                DownloadVideo mediaStoreSignature = videos.get(i);
                                VideoFileInfo videoFileInfo = new VideoFileInfo();
                                if (mediaStoreSignature.fileType != null && mediaStoreSignature.fileType.equalsIgnoreCase("video")) {
                                    HashMap<String, Long> map = ExoPlayerBookmarkDataHolder.getBookmarks();
                                    if (map != null) {
                                        videoFileInfo.lastPlayedDuration = map.get(mediaStoreSignature.name);
                                    }
                                    videoFileInfo.file_name = mediaStoreSignature.name;
                                    videoFileInfo.file_path = mediaStoreSignature.storagePath;
                                    // The media store id, as the device's video lists give it: the
                                    // watch history keeps one entry per id.
                                    Uri contentUri = MediaStoreDeleter.getUriFromFile(activity, new File(mediaStoreSignature.storagePath));
                                    if (contentUri != null) {
                                        // parseId reads the id from the last path segment of the
                                        // content Uri; when no Uri is found, row_ID stays unset.
                                        videoFileInfo.row_ID = ContentUris.parseId(contentUri);
                                    }
                                    setDuration(mediaStoreSignature, videoFileInfo);
                                    videofileinfolist.add(videoFileInfo);
                                } else {
                                    if (i < position) {
                                        newPos--;
                                    }
                                }
                            }
                            if (videofileinfolist.size() > 0 && newPos > -1 && newPos < videofileinfolist.size()) {
                                ExoPlayerDataHolder.setVideoFiles(videofileinfolist);
                                PlayVideoUtilsKt.playVideo(activity, videofileinfolist.get(newPos).lastPlayedDuration, newPos, 1);
                            }
                        }catch (Throwable ignored){}
                    }

                    @Override
                    public void onPostExecute() {

                    }
                };

                coroutineThread.execute();
            }




    }

    /**
     * Keeps the given list itself, not a copy, and rebinds every row.
     */
    public void updateDataAndNotify(List<DownloadVideo> vidList)
    {
        videos = vidList;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made through it show up in this adapter.
     */
    @Nullable
    @Override
    public List<DownloadVideo> getItemList() {
        return videos;
    }

    /**
     * Ad placement only needs a full refresh here; the list itself is not changed.
     */
    @Override
    public void insertAdInDataList() {
        this.notifyDataSetChanged();
    }

    /**
     * Only VideoItem holders are filled here and any other holder is left untouched; position
     * indexes videos directly, and the bold font is set again on every bind.
     */
    @Override
    public void onBindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VideoItem)
        {
            VideoItem adHolder = (VideoItem) holder;
            adHolder.bind(videos.get(position),position);
            ExtensionKt.setTypeFaceOpenSensSmBold(adHolder.name);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every item view uses downloads_completed_item, whatever viewType is given.
        View view = LayoutInflater.from(activity).inflate(R.layout.downloads_completed_item, parent, false);
        VideoItem holder = new VideoItem(view);
        return holder;
    }


    /**
     * Holds a native ad row; registering the button and media view with NativeAdView lets the ads
     * SDK treat taps on the button as ad clicks and show the ad's media in that view.
     */
    public class AdHolder extends RecyclerView.ViewHolder
    {
        private NativeAdView unifiedNativeAdView;
        private MediaView mvAdMedia;
        private TextView tvAdTitle;
        private Button btnAdCallToAction;

        public AdHolder(@NonNull View itemView) {
            super(itemView);
            unifiedNativeAdView = itemView.findViewById(R.id.ad_view);
            mvAdMedia = itemView.findViewById(R.id.native_ad_media);
            tvAdTitle = itemView.findViewById(R.id.native_ad_title);
            btnAdCallToAction = itemView.findViewById(R.id.native_ad_call_to_action);
            unifiedNativeAdView.setCallToActionView(btnAdCallToAction);
            unifiedNativeAdView.setMediaView(mvAdMedia);
        }
    }

    /**
     * A null ad clears the flag but keeps the last ad in mUnifiedNativeAd; either way all rows are
     * rebound.
     */
    public void updateNativeAd(NativeAd nativeAd)
    {
        if(nativeAd != null)
        {
            addoaded = true;
            mUnifiedNativeAd = nativeAd;
        }
        else
            addoaded = false;
        notifyDataSetChanged();
    }


    /**
     * Sends one file through the system share chooser.
     */
    private void shareVideo(Activity activity, String path, boolean isSaveOnly) {

        Intent share = new Intent(Intent.ACTION_SEND);
        if (isSaveOnly) {
            share.setType("image/*");
        } else {
            share.setType("video/*");
        }

        try {
            // From Nougat on, a content Uri from the FileProvider is used, and its authority string
            // must match the provider declared by the app. Older versions get a plain file Uri.
            share.putExtra(Intent.EXTRA_STREAM, ThemeUtils.isGreaterThanEqualsNougat() ? FileProvider.getUriForFile(activity, "com.ixrovel.video.downloader.provider", new File(path)) : Uri.fromFile(new File(path)));
            // The intent goes to RemotConfigUtils before the chooser is created, so anything it
            // adds is shared too.
            RemotConfigUtils.sharewithAppUrl(share, activity);
            activity.startActivity(Intent.createChooser(share, "Share video"));

        } catch (Exception ignored) {

            // getUriForFile throws for a path outside the provider's configured roots, and
            // startActivity can throw too; either way the user sees a toast instead.
            if (activity != null) {
                Toast.makeText(activity, "Error in sharing!", Toast.LENGTH_LONG).show();
            }

        }
    }


    /**
     * Fills the file info with size and duration for the player list; it is called inside the
     * background tasks of playAudio and playVideo.
     */
    private void setDuration(DownloadVideo mediaStoreSignature,VideoFileInfo videoFileInfo ) {

        try {

            File f = new File(mediaStoreSignature.storagePath);
            // A missing file is skipped and the info is left without file details.
            if (f.exists()) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(mediaStoreSignature.storagePath);
                // The duration comes back as a string of milliseconds, or null when the file has
                // none, which counts as 0; for example "95000" is 95 seconds.
                String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                long timeInmillisec = 0;
                if (time != null) {
                    timeInmillisec = Long.parseLong(time);
                }
                // FileSpecUtils turns the size in bytes, the duration and the array resource
                // R.array.video into the info; any exception on the way is swallowed and leaves
                // the info unset.
                videoFileInfo.setFileInfo(FileSpecUtils.getInfo(f.length(), timeInmillisec, com.ixrovel.video.downloader.R.array.video));
            }
        } catch (Exception ignored) {
        }
    }


}
