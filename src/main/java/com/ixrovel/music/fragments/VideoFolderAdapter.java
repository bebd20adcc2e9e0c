/*
 * Drives a RecyclerView of video folders that can start with a horizontal history strip, then a
 * new-videos row, one row per folder and a footer that opens the directory screen. The row layout
 * depends on two shared fields, folders and historyVideos. When historyVideos is non-empty, row 0
 * is the history header, row 1 is new videos, folder i sits at row i+2 and the footer follows the
 * last folder. Otherwise each of those rows moves up by one. getItemCount, getItemViewType,
 * onBindViewHolder, getFolderPosition, updateItem and isFooterPosition all use this same offset,
 * so they must change together. The folder menu either opens confirmation dialogs, starts
 * activities for a result, or runs VideoListLoader tasks that report back through onResult; a
 * completed lock move then comes back through onFilesMoved.
 */
package com.ixrovel.music.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.velvodor.fenster.activity.MyApplication;
import com.velvodor.fenster.helper.ExoPlayerDataHolder;
import com.velvodor.fenster.model.LastPlayedVideoModel;
import com.velvodor.fenster.model.VideoFileInfo;
import com.velvodor.fenster.model.VideoFolderinfo;
import com.velvodor.fenster.model.VideoHistoryDbUtility;
import com.velvodor.fenster.play.VideoAction;
import com.velvodor.fenster.services.BackgroundPlayService;
import com.velvodor.fenster.services.ItemType;
import com.ixrovel.music.directory.DirectoryActivity;
import com.ixrovel.music.distinct.DitinctVideoActivity;
import com.ixrovel.music.hamburger.RecentAddActivity;
import com.ixrovel.music.videoplayer.DeleteVideoFileProgress;
import com.ixrovel.music.videoplayer.PrivateVideoActivity;
import com.ixrovel.themelibrary.AppThemePrefrences;
import com.ixrovel.themelibrary.ExtensionKt;
import com.ixrovel.themelibrary.ThemeUtils;
import com.ixrovel.themelibrary.dbstorage.StorageUtils;

import app.video.VideoResultListener;


import host.FragmentHost;
import ui.adapter.VideoListAdapter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.statuscount.VideoListLoader;

import playlist.PlaylistHelper;

import app.storage2.VideoMoveTask;

import app.storage2.VideoSelectionCallback;

import res.DrawableIds;
import app.prefs.LayoutRes;
import app.prefs.StringIds;
import app.prefs.TransitionAnimIds;
import app.prefs.ViewIds;

import com.bumptech.glide.request.RequestOptions;

import analytics.AnalyticsLogger;
import utils.FileSortComparator;

public class VideoFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements VideoSelectionCallback,VideoResultListener {


    /**
     * getItemStyle reads indices 1, 3 and 4 by position, so reordering or inserting names changes
     * which folders get the green, default and camera styles.
     */
    public static String[] DEFAULT_FOLDER_NAMES = {"Whatsapp Videos","Rocks Downloads","Whatsapp Animated Gifs","Movies","Camera"};

    /**
     * The constructor casts this to Activity, and other methods cast it to Context or
     * AppCompatActivity, so the object passed here must be an activity.
     */
    public final VideoFolderFragment.FolderSelectionListener listener;
    public List<VideoFolderinfo> folders;
    /**
     * Set by callers and read only when the new-videos row is bound; after changing it, callers
     * must notify the adapter to refresh that row.
     */
    public int newVideoCount = 0;
    public List<VideoFileInfo> videos;
    /**
     * Each view type maps to one layout in onCreateViewHolder; any unknown type falls back to a
     * folder row.
     */
    private static final int TYPE_NEW_VIDEOS = 1;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_FOOTER = 3;//footer opening the directory screen
    /**
     * Null or empty means no history header, and every folder row moves up by one. onPostExecute
     * in loadHistoryFromDb replaces it on the main thread, and the clear-history dialog sets it to
     * null.
     */
    public List<VideoFileInfo> historyVideos;
    public final VideoListFragment.ListFragmentListener listListener;
    /**
     * Same object as listener; dialogs, inflation and launched intents use it.
     */
    public Activity activity;
    /**
     * Glide options whose placeholder is the video placeholder drawable.
     */
    public RequestOptions requestOptions;
    /**
     * Folder row index saved by lockFolder and read back in onResult, so only one lock can be
     * pending at a time.
     */
    public int pendingLockPosition;


    /**
     * A listener that is not an Activity throws ClassCastException here, before any other state is
     * set.
     */
    public VideoFolderAdapter(final VideoFolderFragment.FolderSelectionListener listener, VideoListFragment.ListFragmentListener videoActionListener1) {
        this.listener = listener;
        this.listListener=videoActionListener1;
        activity = (Activity) listener;
        (requestOptions = new RequestOptions()).placeholder(DrawableIds.video_placeholder);
    }


    /**
     * Holds the history strip: a horizontal VideoListAdapter built from historyVideos as it is
     * when the holder is created. onBindViewHolder later passes in fresh data through updateData.
     * The clear button opens the clear-history dialog.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        /**
         * This field hides the inherited RecyclerView.ViewHolder.itemView inside this class,
         * although both refer to the same view.
         */
        public final View itemView;
        public RecyclerView historyRecycler;
        public VideoListAdapter historyAdapter;
        public TextView titleText;
        public TextView sizeText;
        public TextView durationText;
        public ImageView thumbnailLeft;
        public ImageView thumbnailRight;
        public ProgressBar progressBar;
        public TextView subtitleText;
        public ImageView clearButton;

        public HistoryViewHolder(View view) {
            super(view);
            this.itemView = view;
            this.historyRecycler = view.findViewById(ViewIds.history_recycler);
            this.thumbnailLeft = view.findViewById(ViewIds.thumbnail_left);
            this.thumbnailRight = view.findViewById(ViewIds.thumbnail_right);
            this.titleText = view.findViewById(ViewIds.title);
            this.subtitleText = view.findViewById(ViewIds.subtitle);
            this.durationText = view.findViewById(ViewIds.duration_text);
            this.sizeText = view.findViewById(ViewIds.size);
            this.progressBar = view.findViewById(ViewIds.percentage);
            this.clearButton = view.findViewById(ViewIds.clear_button);
            this.historyRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            // The activity must also implement FragmentHost, or this cast throws when the header
            // row is first created.
            historyAdapter = new VideoListAdapter(activity,historyVideos,(FragmentHost)activity,2);
            this.historyRecycler.setAdapter(historyAdapter);
            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showClearHistoryDialog(activity);
                }
            });
        }
    }

    /**
     * Asks for confirmation and then starts DeleteVideoFileProgress with request code 2000. The
     * folder is read again from folders by position when the user confirms, not taken from the
     * argument.
     */
    public final void showDeleteFolderDialog(final Activity activity,VideoFolderinfo videoFolderinfo,final int position) {
        new MaterialDialog.Builder(activity).title(StringIds.str_permanent_delete_title)
                .content(StringIds.str_permanent_delete_folder)
                .positiveText(StringIds.title_yes).theme(Theme.LIGHT)
                .negativeText(StringIds.title_no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The bounds check runs when the user confirms, because folders may have
                        // shrunk while the dialog was open.
                        if (listener != null && folders != null && folders.size() > position) {
                            Intent privateVideoActivity =new Intent((Context) listener,DeleteVideoFileProgress.class);
                            privateVideoActivity.putExtra("PATH",folders.get(position).folderPath);
                            privateVideoActivity.putExtra("BUCKET_ID",folders.get(position).bucket_id);
                            // POS is passed along so the result handler for request 2000 can
                            // remove the right row, for example through updateItem.
                            privateVideoActivity.putExtra("POS",position);
                            ((Activity)listener).startActivityForResult(privateVideoActivity,2000);

                        } else {
                            toast.ToastUtils.error((Context) listener, "Error in deleting folder").show();
                            ExtensionKt.logException(new Throwable("Error in folder deleting"));
                        }
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            }
        }).show();
    }


    /**
     * Renames the folder at this list index to a sibling directory with the typed name, then
     * updates the row in place. Empty input, an unchanged name or a name that already exists stops
     * the rename and shows a toast.
     */
    public final void showRenameFolderDialog(final int position) {
        final String folderName = folders.get(position).folderName;
        // Clears the shared field so that a value from an earlier rename dialog cannot be used.
        newFolderName = "";
        new MaterialDialog.Builder(activity)
                .title(StringIds.rounded_rename_folder)
                .theme(Theme.LIGHT)
                .input("new_folder_name", folderName, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        // Keeps newFolderName in step with the input field whenever the dialog
                        // reports input.
                        newFolderName = dialog.getInputEditText().getText().toString();

                    }
                }).positiveText(StringIds.rounded_rename_folder)
                .negativeText(StringIds.title_no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        // The text is read again here, so the value used is what the field holds
                        // when the button is pressed.
                        newFolderName = dialog.getInputEditText().getText().toString();

                        if (TextUtils.isEmpty(newFolderName)) {
                            toast.ToastUtils.info(activity, "Enter folder name.").show();
                            return;
                        }

                        // The comparison is case-sensitive: renaming "Movies" to "movies" passes
                        // this check and goes on to the rename.
                        if (folderName != null && newFolderName != null && folderName.equals(newFolderName)) {
                            toast.ToastUtils.success(activity, "Folder name is same.").show();

                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }

                            return;
                        }

                        // The new folder keeps the same parent. For example, a folder at
                        // /storage/Movies renamed to "Clips" becomes /storage/Clips.
                        File file = new File(folders.get(position).folderPath);
                        File parent = file.getParentFile();

                        // Without an existing parent, no target path can be built, so the method
                        // returns with no message and the dialog stays open.
                        if (parent == null || !parent.exists()) {
                            return;
                        }
                        File newFile = new File(parent, newFolderName);

                        // Stops the rename from landing on an existing file or folder with the new
                        // name.
                        if (newFile.exists()) {
                            toast.ToastUtils.warning(activity, "Folder name is already exist").show();
                            return;
                        }


                        // On success, the new path is scanned so the media store picks up the
                        // moved folder.
                        if (StorageUtils.rename(file.getPath(), newFile.getPath())) {

                            if (activity != null) {
                                StorageUtils.scanMediaFile(activity.getApplicationContext(), newFile.getPath());
                            }
                            toast.ToastUtils.success(activity, "The Folder has been renamed successfully.").show();

                            // Updates the model in place instead of reloading, so the row shows
                            // the new name and later actions use the new path.
                            folders.get(position).folderName = newFolderName;
                            folders.get(position).folderPath = newFile.getPath();
                            notifyDataSetChanged();

                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        } else {
                            toast.ToastUtils.info(activity, " Error! Please choose different folder name.").show();
                        }

                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }).show();
    }


    /**
     * Builds a title such as "<lock> <folder>?" from string resources. Confirming starts
     * lockFolder for this folder, but only while the adapter's activity is still alive.
     */
    public final void showLockFolderDialog(final Activity activity, final VideoFolderinfo videoFolderinfo, final int position) {
        final String lock = activity.getResources().getString(StringIds.lock);
        final String privateStr = activity.getResources().getString(StringIds.privatestr);
        String content = lock + " " + activity.getResources().getString(StringIds.folder) + "?";
        new MaterialDialog.Builder(activity).title(content)
                .theme(Theme.LIGHT)
                .content(privateStr)
                .positiveText(lock)
                .negativeText(StringIds.title_no).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // Checks the adapter's own activity, not the one passed to this method.
                if (videoFolderinfo != null && ThemeUtils.getActivityIsAlive(VideoFolderAdapter.this.activity)) {
                    lockFolder(videoFolderinfo, position);
                }
            }
        })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                }).show();
    }


    /**
     * On confirm, deletes all history rows from the database, clears historyVideos and removes the
     * header row at position 0.
     */
    public final void showClearHistoryDialog(final Activity activity) {
        new MaterialDialog.Builder(activity).title(StringIds.title_yes)
                .content(StringIds.clear_history_desc)
                .positiveText(StringIds.clear_history).theme(Theme.LIGHT)
                .negativeText(StringIds.title_no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        // When history is already null or empty, nothing is deleted; an error is
                        // shown and logged instead.
                        if (historyVideos != null && historyVideos.size() > 0) {

                            VideoHistoryDbUtility.deleteAllHistoryFromDB();
                            // Setting this to null lowers getItemCount by one before the removal
                            // is notified, which matches notifyItemRemoved(0) for the header row.
                            historyVideos = null;
                            notifyItemRemoved(0);
                        } else {
                            toast.ToastUtils.error((Context) listener, "Error in deleting folder").show();
                            ExtensionKt.logException(new Throwable("Error in remove history"));
                        }

                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

            }
        }).show();
    }


    /**
     * Removes a folder by list index and notifies its adapter position, which is offset by the
     * header rows in front. Out-of-range positions are
     * ignored; a negative one ends up in the catch block.
     */
    public void updateItem(int position) {
        try {
            if (folders == null || position >= folders.size()) {
                return;
            }
            // Example: with history shown, folder 0 is adapter row 2; without history, folder 3 is
            // row 4.
            int adapterPosition = (historyVideos != null && historyVideos.size() > 0) ? position + 2 : position + 1;
            folders.remove(position);
            notifyItemRemoved(adapterPosition);
            // Rows after the removed one shift up, so they are rebound. getItemCount here already
            // reflects the removal.
            notifyItemRangeChanged(adapterPosition, getItemCount() - adapterPosition);
        } catch (Exception e) {
            ExtensionKt.logException(new Throwable("Failed in updateAfterDeleteItem", e));
        }
    }



    /**
     * Keeps the caller's list itself, so later remove calls and renames change that same list.
     */
    public void setFolderList(List<VideoFolderinfo> folders) {
        this.folders = folders;
        notifyDataSetChanged();
    }

    /**
     * The argument is not read; the call only reloads history from the database.
     */
    public void setLastPlayedVideo(LastPlayedVideoModel vfi) {
        loadHistoryFromDb();
    }

    public boolean showHeader = true;

    /**
     * Loads history off the main thread. When the HISTORY_ON_HOME preference is false (it defaults
     * to true), history becomes null and the header row disappears.
     */
    public final void loadHistoryFromDb() {

        try {
            // Runs on AsyncTask's default serial executor. The catch blocks only cover exceptions
            // thrown while creating or starting the task on the calling thread.
            new AsyncTask<Void, Void, Boolean>() {
                private List<VideoFileInfo> loadedHistory;

                @Override
                public Boolean doInBackground(Void... voids) {

                    // The list is loaded on the background thread and handed to historyVideos
                    // on the main thread, where bind and count calls read it.
                    if(AppThemePrefrences.GetBooleanSharedPreference(MyApplication.getInstance(), "HISTORY_ON_HOME",true))
                        loadedHistory =VideoHistoryDbUtility.getVideoHistoryFromDB();
                    else
                        loadedHistory=null;
                    // Always returns true, so onPostExecute always applies the loaded result, even
                    // when it is null.
                    return true;
                }

                @Override
                public void onPostExecute(Boolean aBoolean) {
                    super.onPostExecute(aBoolean);
                    if (aBoolean) {
                        historyVideos = loadedHistory;
                        // Refreshes every row because the header may appear or disappear, which
                        // moves all folder positions.
                        notifyDataSetChanged();

                    }
                }
            }.execute();
        }
        catch (ClassCastException e)
        {
            ExtensionKt.logException(new Throwable(" Class cast Header not added in folder fragment",e));
        }
        catch (Exception e)
        {
            ExtensionKt.logException(new Throwable(" Header not added in folder fragment",e));
        }
    }

    /**
     * Stores the list and refreshes all rows; no other method in this class reads videos.
     */
    public void setVideoList(List<VideoFileInfo> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }


    /**
     * Receives the results of the VideoListLoader tasks. LOCK_VIDEO moves the folder's
     * videos to private storage; any other action plays them in the background service.
     */
    @Override
    public void onResult(List<VideoFileInfo> selectedVideos, VideoAction action) {
        // Matches the action by its enum name, ignoring case; any action other than LOCK_VIDEO
        // takes the background-play branch.
        if (action.name().equalsIgnoreCase(VideoAction.LOCK_VIDEO.name())) {

            ArrayList<Integer> postionList = new ArrayList<>();
            // The saved folder index travels with the request so onFilesMoved can drop that row
            // once the move succeeds.
            postionList.add(pendingLockPosition);
            // An empty or null video list does nothing here and shows no message.
            if (selectedVideos != null && selectedVideos.size() > 0) {
                // With a PIN already set, the videos are moved directly on the thread pool, and
                // the result comes back through onFilesMoved. Otherwise PrivateVideoActivity
                // receives the same list and position and is started with request code 2001.
                if (ThemeUtils.isPinCreated(activity.getApplicationContext())) {
                    new VideoMoveTask(activity, this, selectedVideos, postionList, false)
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    Intent privateVideoActivity = new Intent(activity, PrivateVideoActivity.class);
                    privateVideoActivity.putIntegerArrayListExtra("SPARSE_POS_LIST", postionList);
                    // The cast requires a Serializable list such as ArrayList; any other list type
                    // throws ClassCastException here.
                    privateVideoActivity.putExtra("DATA_LIST", (Serializable) selectedVideos);
                    privateVideoActivity.putExtra("Path", StorageUtils.getPrivateAlbumStorageDir(activity).getPath());
                    privateVideoActivity.putExtra("Title", activity.getResources().getString(StringIds.private_videos));
                    activity.startActivityForResult(privateVideoActivity, 2001);
                    AnalyticsLogger.logEvent(activity,"PRIVATE_VIDEO_LOCK_FOLDER","PRIVATE_VIDEO_LOCK_TAP_FOLDER");


                }
            }
        } else {

            // If the activity is no longer alive, nothing is played and no message is shown.
            if (ThemeUtils.getActivityIsAlive(activity))
            {

                // Sorts the caller's list in place with FileSortComparator before handing it to
                // the player.
                Collections.sort(selectedVideos, new FileSortComparator());

                // The list is handed over through ExoPlayerDataHolder rather than the intent; the
                // intent carries only the action, type, position 0 and duration 0.
                ExoPlayerDataHolder.setVideoFiles(selectedVideos);

                Intent backgroundPlayServiceIntent = new Intent(activity, BackgroundPlayService.class);
                backgroundPlayServiceIntent.setAction("action_play");
                backgroundPlayServiceIntent.putExtra("YOUTUBE_TYPE", ItemType.YOUTUBE_MEDIA_TYPE_PLAYLIST);
                backgroundPlayServiceIntent.putExtra("CURRENTPOSTION", 0);
                backgroundPlayServiceIntent.putExtra("CURRENTDURATION", 0);
                activity.startService(backgroundPlayServiceIntent);

                toast.ToastUtils.success(activity, "Playing in background. Please check notification").show();
            }

        }

    }

    @Override
    public void onFilesMoved(ArrayList<Integer> sparseNumArr) {

        if (folders == null || sparseNumArr == null || sparseNumArr.size()<=0) {
            return;
        }

        int position = sparseNumArr.get(0);
        if (position <= -1 || position >= folders.size()) {
            return;
        }

        folders.remove(position);

        // A full refresh is used here, unlike updateItem, so row positions after the removed row
        // need no separate range notification.
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        if (folders != null) {
            // folders plus the new-videos row and the footer, plus the history header when present
            int size = folders.size() + 2;
            if (historyVideos != null && historyVideos.size() > 0) {
                return size + 1;
            }
            return size;
        }
        // Before folders are set, there is a single row: the history header when history exists,
        // otherwise the new-videos row.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check comes first because before folders are set isFooterPosition always
        // returns false.
        if (isFooterPosition(position)) {
            return TYPE_FOOTER;
        }

        if (isNewVideosPosition(position)) {
            return TYPE_NEW_VIDEOS;
        }

        // The history check comes first, so position 0 becomes a folder row only if no other check
        // matches; in practice, without history, position 0 is caught earlier as the new-videos
        // row.
        if (historyVideos != null && historyVideos.size() > 0 && isHistoryHeaderPosition(position)) {
            return TYPE_HEADER;
        }

        // Every row not matched above is a folder row.
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Converts the adapter row back to a folder index. For example, row 3 with history shown
        // maps to folder 1.
        if (holder instanceof FolderViewHolder) {
            int index;
            if (historyVideos != null && historyVideos.size() > 0) {
                index = position - 2;
            } else {
                index = position - 1;
            }


            // The style is chosen from the folder name; the first five folder rows show it in the
            // right thumbnail view, and later rows show it in the left one.
            FolderStyle item = getItemStyle(folders.get(index).folderName);
            if (index < 5) {
                ((FolderViewHolder) holder).thumbnailLeft.setVisibility(View.GONE);
                ((FolderViewHolder) holder).thumbnailRight.setVisibility(View.VISIBLE);
                ((FolderViewHolder) holder).thumbnailRight.setBackgroundResource(item.backgroundRes);
                ((FolderViewHolder) holder).thumbnailRight.setImageResource(item.iconRes);
            } else {
                ((FolderViewHolder) holder).thumbnailRight.setVisibility(View.GONE);
                ((FolderViewHolder) holder).thumbnailLeft.setVisibility(View.VISIBLE);
                ((FolderViewHolder) holder).thumbnailLeft.setBackgroundResource(item.backgroundRes);
                ((FolderViewHolder) holder).thumbnailLeft.setImageResource(item.iconRes);
            }

            final FolderViewHolder folderHolder = (FolderViewHolder) holder;
            // Any exception while filling the texts is swallowed, so a bad entry leaves that row's
            // texts partly unset rather than crashing the list.
            try {
                folderHolder.folderInfo = folders.get(index);
                if(folders.get(index)!= null&& !TextUtils.isEmpty(folders.get(index).newTag))
                {
                    folderHolder.tagText.setText(""+folders.get(index).newTag);
                }
                else
                {
                    folderHolder.tagText.setText("");
                }

                if(folders.get(index) != null) {
                    folderHolder.fileCountText.setText(folders.get(index).fileCount + " " + "Video(s)");
                    folderHolder.folderNameText.setText(folders.get(index).folderName);
                }
            } catch (Exception ignored) {

            }
            // The click reads folderInfo from the holder when tapped, so it always opens the
            // folder this holder was most recently bound to.
            folderHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && folderHolder.folderInfo != null) {
                        listener.onFolderSelected(folderHolder.folderInfo);
                    }
                }
            });

        } else if (holder instanceof NewVideosViewHolder) {
            NewVideosViewHolder newVideosVideoHolder = (NewVideosViewHolder) holder;
            // The count label is hidden when there are no new videos, so the row shows only its
            // static content.
            if (newVideoCount > 0) {
                newVideosVideoHolder.getCountText().setVisibility(View.VISIBLE);
                newVideosVideoHolder.getCountText().setText(newVideoCount + " new video(s)");
            } else {
                newVideosVideoHolder.getCountText().setVisibility(View.GONE);
            }


        } else if (holder instanceof HistoryViewHolder) {
            HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
            // Pushes the current history list into the nested adapter each time the header is
            // bound.
            historyViewHolder.historyAdapter.updateData(historyVideos);

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates with the adapter's activity, not the parent's context.
        if (viewType == TYPE_NEW_VIDEOS) {
            View view = LayoutInflater.from(activity).inflate(LayoutRes.item_new_videos, parent, false);
            return new NewVideosViewHolder(view);
        } else if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(activity).inflate(LayoutRes.item_video_folder, parent, false);
            return new FolderViewHolder(view);

        } else if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(activity).inflate(LayoutRes.item_history_header, parent, false);
            return new HistoryViewHolder(view);
        }
        else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(activity).inflate(LayoutRes.item_directory_footer, parent, false);
            return new DirectoryViewHolder(view);
        }

        View view = LayoutInflater.from(activity).inflate(LayoutRes.item_video_folder, parent, false);
        return new FolderViewHolder(view);
    }

    /**
     * The new-videos row; tapping it opens RecentAddActivity with request code 2000, the same code
     * the folder delete flow uses.
     */
    public class NewVideosViewHolder extends RecyclerView.ViewHolder {
        public View container;
        public TextView countText;


        public NewVideosViewHolder(View view) {
            super(view);
            container = view.findViewById(ViewIds.new_videos_layout);
            countText = view.findViewById(ViewIds.count_text);
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        ((Activity) listener).startActivityForResult(new Intent((Context) listener, RecentAddActivity.class), 2000);
                    }
                }
            });
        }

        TextView getCountText() {
            return countText;
        }

    }


    /**
     * Holds one folder row. folderInfo is set on each bind, and the menu button opens the folder
     * bottom sheet.
     */
    public class FolderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView fileCountText;
        public final TextView folderNameText;

        public VideoFolderinfo folderInfo;

        /**
         * Hides the inherited itemView field, but it holds the same root view.
         */
        public final View itemView;
        public final ImageView menuButton;
        public TextView tagText;
        public final ImageView thumbnailLeft;
        public final ImageView thumbnailRight;

        public FolderViewHolder(View view) {
            super(view);
            this.itemView = view;

            this.fileCountText = view.findViewById(ViewIds.count_text);
            this.folderNameText = view.findViewById(ViewIds.folder_name);
            this.menuButton = view.findViewById(ViewIds.menu_button);
            this.thumbnailLeft = view.findViewById(ViewIds.folder_thumbnail);
            this.thumbnailRight = view.findViewById(ViewIds.folder_thumbnail_alt);
            this.tagText=view.findViewById(ViewIds.tag_text);
            menuButton.setOnClickListener(this);
        }

        // adapter position minus the rows shown above the folders
        public final int getFolderPosition() {
            // getAdapterPosition is -1 (RecyclerView.NO_POSITION) while the holder is not attached
            // to a row; that case returns 0.
            int pos = getAdapterPosition();
            if (pos < 0) {
                return 0;
            }
            if (historyVideos != null && historyVideos.size() > 0) {
                return pos - 2;
            } else {
                return pos - 1;
            }
        }

        @Override
        public void onClick(View v) {


            // Ignores taps on a holder whose row is being removed or has not yet been placed.
            if (getAdapterPosition() < 0) {
                return;
            }
            if (v.getId() == menuButton.getId()) {
                // The menu title comes from the folder last bound to this holder.
                showFolderMenu(v, getFolderPosition(), folderInfo.folderName);
            }
        }


        @Override
        public String toString() {
            return super.toString() + " '" + folderNameText.getText() + "'";
        }
    }

    /**
     * A single shared sheet: each showFolderMenu call replaces it, and dismissFolderMenu closes
     * only the latest one.
     */
    public BottomSheetDialog bottomSheetDialog = null;
    /**
     * Shared between the rename dialog's callbacks; showRenameFolderDialog resets it to empty each
     * time it opens.
     */
    public String newFolderName = "";

    /**
     * The position is the folder index captured when the menu opened. The playlist, delete,
     * duplicate, lock and background actions each check it against folders.size() before use.
     */
    public final void showFolderMenu(View view, final int position, String folderName) {
        final View sheetView = activity.getLayoutInflater().inflate(LayoutRes.menu_folder, null);
        bottomSheetDialog = new BottomSheetDialog(activity);
        bottomSheetDialog.setContentView(sheetView);
        // The sheet is shown before its views are looked up; the lookups work because
        // setContentView has already attached sheetView.
        bottomSheetDialog.show();
        bottomSheetDialog.setCanceledOnTouchOutside(true);

        LinearLayout addPlayListButton = (LinearLayout) bottomSheetDialog.findViewById(ViewIds.add_to_playlist);
        LinearLayout deleteButton = (LinearLayout) bottomSheetDialog.findViewById(ViewIds.delete_folder);
        LinearLayout backgroundPlay = (LinearLayout) bottomSheetDialog.findViewById(ViewIds.play_in_background);
        TextView folderTextView = (TextView) bottomSheetDialog.findViewById(ViewIds.menu_title);
        LinearLayout lockButton = (LinearLayout) bottomSheetDialog.findViewById(ViewIds.lock_folder);
        LinearLayout duplicateButton = (LinearLayout) bottomSheetDialog.findViewById(ViewIds.find_duplicates);

        folderTextView.setText(folderName);

        addPlayListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (folders != null && position < folders.size()) {
                    // Requires the listener to be an AppCompatActivity.
                    PlaylistHelper.addToPlaylist((AppCompatActivity) listener, folders.get(position));
                }
                dismissFolderMenu();
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (folders != null && position < folders.size()) {
                    showDeleteFolderDialog((AppCompatActivity) listener, folders.get(position), position);
                } else {
                    ExtensionKt.logException(new Throwable(" Index Out of bond in adapter"));
                }
                dismissFolderMenu();
            }
        });

        duplicateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (folders != null && position < folders.size()) {
                    openDuplicateVideos(folders.get(position).folderPath);
                }
                dismissFolderMenu();
            }
        });

        lockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (folders != null && position < folders.size()) {
                    showLockFolderDialog(activity, folders.get(position), position);
                }
                dismissFolderMenu();

            }

        });

        backgroundPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (folders != null && position < folders.size()) {
                    // Loads the folder's videos in the background; the result comes back through
                    // onResult with PLAY_IN_BACKGROUND.
                    new VideoListLoader(activity.getApplicationContext(), VideoAction.PLAY_IN_BACKGROUND, folders.get(position).bucket_id, folders
                            .get(position).folderPath, false, false, "", VideoFolderAdapter.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                }

                dismissFolderMenu();
            }
        });

        // Rename dismisses the sheet before opening its own dialog, and any exception from that
        // dialog is logged rather than thrown.
        bottomSheetDialog.findViewById(ViewIds.rename_folder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                        bottomSheetDialog.dismiss();
                    }
                    showRenameFolderDialog(position);
                } catch (Exception e) {
                    ExtensionKt.logException(new Throwable("Issue in Rename video", e));
                }
            }
        });
    }

    // picks the icon style for known folder names, falling back to the last entry
    public FolderStyle getItemStyle(String folderName) {
        List<FolderStyle> menuItems = new ArrayList<>();
        menuItems.add(new FolderStyle(DEFAULT_FOLDER_NAMES[1], DrawableIds.round_rest_squre_green, DrawableIds.ic_v_folder_green));
        menuItems.add(new FolderStyle(DEFAULT_FOLDER_NAMES[3], DrawableIds.rest_round_rect_backold, DrawableIds.ic_video_folder));
        menuItems.add(new FolderStyle(DEFAULT_FOLDER_NAMES[4], DrawableIds.round_camera_red, DrawableIds.ic_v_folder_red));
        menuItems.add(new FolderStyle("@j*u#8jdh*",  DrawableIds.round_cricel, DrawableIds.ic_v_folder_brown));
        FolderStyle returnFolderStyle = null;
        for (int i = 0; i < menuItems.size(); i++) {
            if (folderName.equalsIgnoreCase(menuItems.get(i).name)) {
                returnFolderStyle = menuItems.get(i);
            }
        }
        if (returnFolderStyle==null) {
            returnFolderStyle=menuItems.get(menuItems.size()-1);
        }
        new StringBuilder().append("changeItems: ").append(folderName);
        return returnFolderStyle;
    }

    /**
     * Pairs a folder name with the background and icon drawable ids shown in the folder thumbnail.
     */
    public class FolderStyle {
        public int backgroundRes;
        public int iconRes;
        public String name;

        public FolderStyle(String s, int backgroundRes, int iconRes) {
            name = s;
            this.backgroundRes = backgroundRes;
            this.iconRes = iconRes;
        }
    }

    /**
     * Closes the most recent folder sheet if it is still showing; calling it with no open sheet
     * does nothing.
     */
    public final void dismissFolderMenu() {
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
    }


    /**
     * The footer comes right after the last folder: at folders.size()+1, or one further when
     * history exists. For example, 3 folders with history puts the footer at 5. Before folders
     * are set there is never a footer.
     */
    public final boolean isFooterPosition(int position) {
        if (folders != null) {
            int footerPosition = folders.size() + 1;
            if (historyVideos != null && historyVideos.size() > 0) {
                if (footerPosition + 1 == position) {
                    return true;
                }
            } else if (footerPosition == position) {
                return true;
            }
        }
        return false;
    }


    /**
     * Only valid when history exists; getItemViewType checks that before calling it.
     */
    public final boolean isHistoryHeaderPosition(int position) {
        return position == 0;
    }

    /**
     * The new-videos row is row 1 below the history header, or row 0 when there is no history.
     */
    public final boolean isNewVideosPosition(int position) {
        if (historyVideos != null && historyVideos.size() > 0) {
            return position == 1;
        }
        return position == 0;
    }

    /**
     * Saves the index before starting the task so onResult can report the right row.
     */
    public final void lockFolder(VideoFolderinfo videoFolderinfo, int position) {
        pendingLockPosition = position;
        // The loader fetches the folder's videos with LOCK_VIDEO and passes them to onResult on
        // this adapter.
        new VideoListLoader(activity.getApplicationContext(), VideoAction.LOCK_VIDEO, videoFolderinfo.bucket_id, videoFolderinfo
                .folderPath, false, false, "", this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * Opens the duplicate-video screen for this folder path with filter 0 and request code 199,
     * using the app's screen transition. Nothing happens unless the listener is an Activity.
     */
    public final void openDuplicateVideos(String mPath) {

        if (listener != null && listener instanceof Activity) {
            Intent i = new Intent((Activity) listener, DitinctVideoActivity.class);
            i.putExtra("Path", mPath);
            i.putExtra("FILTER", 0);
            i.putExtra("Title", "Duplicate Video(s)");
            ((Activity) listener).startActivityForResult(i, 199);
            ((Activity) listener).overridePendingTransition(TransitionAnimIds.screen_enter, TransitionAnimIds.screen_exit);
        }

    }
    /**
     * The footer row. Only the hide_folder child responds to taps, and this itemView field hides
     * the inherited one inside this class.
     */
    public class DirectoryViewHolder extends RecyclerView.ViewHolder {
        public View itemView;


        public DirectoryViewHolder(View view) {
            super(view);
            itemView = view.findViewById(ViewIds.hide_folder);
            // The method reference keeps the inner class's access to the adapter's listener for
            // opening DirectoryActivity.
            itemView.setOnClickListener(this::openDirectory);
        }

        private void openDirectory(View view) {
            if (listener != null) {
                ((Activity) listener).startActivity(new Intent((Context) listener, DirectoryActivity.class));
            }
        }
    }
}
