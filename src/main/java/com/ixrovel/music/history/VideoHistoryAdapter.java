/*
 * Binds watch-history entries into RecyclerView rows through the NativeAdAdapter base, which may
 * add one extra slot for an ad or promo; adjustedPosition maps adapter positions back to indexes
 * in videoList. Each row shows title, duration, recency tag, a resume progress bar when the resume
 * preference is on, a Glide thumbnail and its selection state. The more button opens a bottom
 * sheet to add to a playlist, remove from history, delete the video or copy its path. Removal and
 * deletion ask for confirmation unless the user opted out, and that choice is stored in
 * SharedPrefs. The listener must also be the hosting Activity, since it is cast to Context,
 * Activity and AppCompatActivity.
 */
package com.ixrovel.music.history;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.velvodor.fenster.helper.ExoPlayerBookmarkDataHolder;
import com.velvodor.fenster.model.VideoFileInfo;
import com.velvodor.fenster.model.VideoHistoryDbUtility;
import com.ixrovel.themelibrary.AppThemePrefrences;
import com.ixrovel.themelibrary.ExtensionKt;
import com.ixrovel.themelibrary.LongPressListener;
import com.ixrovel.themelibrary.ThemeUtils;
import com.ixrovel.themelibrary.ui.CheckView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import playlist.PlaylistHelper;
import ui.adapter.NativeAdAdapter;
import media.MediaStoreDeleter;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.ixrovel.themelibrary.extension.ContextKt;
import app.prefs.DrawableRes2;
import app.prefs.LayoutRes;
import app.prefs.SharedPrefs;
import app.prefs.StringIds;
import app.prefs.ViewIds;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class VideoHistoryAdapter extends NativeAdAdapter<RecyclerView.ViewHolder> {
    public final List<VideoFileInfo> videoList;
    public final VideoHistoryListFragment.OnListFragmentInteractionListener interactionListener;

    /**
     * Indexed by list position, not adapter position; while null, bindItem leaves the check mark
     * and row background untouched.
     */
    public SparseBooleanArray checkedItems;
    /**
     * When true every bound row shows its checkView; rows are only refreshed by a rebind, so the
     * owner must notify the adapter after changing it.
     */
    public boolean selectionMode = false;
    public BottomSheetDialog bottomSheetDialog;
    /**
     * When set together with hideMoreButton, taps on a row or thumbnail go here instead of opening
     * the player, and long presses are always forwarded to it.
     */
    public LongPressListener longPressListener;
    public boolean hideMoreButton = false;
    /**
     * True means a confirmation dialog comes before deleting. The dialog callbacks store the
     * negation of the "do not show again" checkbox under the key read here, so a stored true means
     * the dialog is shown.
     */
    public boolean showDeleteDialog = true;
    /**
     * Same rule as showDeleteDialog, for removing an entry from history only.
     */
    public boolean showRemoveHistoryDialog = true;
    public DrawableCrossFadeFactory requestOptions;

    public HashMap<String, Long> bookmarks;
    public boolean resumeStatus;
    public Activity activity2;

    public VideoHistoryAdapter(Activity activity, List<VideoFileInfo> items, VideoHistoryListFragment.OnListFragmentInteractionListener listener) {
        super(activity);
        activity2 = activity;
        videoList = items;
        interactionListener = listener;
        // Requires the listener to be a Context, in practice the host activity; any other
        // implementation makes this cast throw a ClassCastException.
        Context ctx = ((Context) interactionListener);
        showDeleteDialog = SharedPrefs.readBoolean(ctx, "DELETE_DIALOG_NOT_SHOW");
        showRemoveHistoryDialog = SharedPrefs.readBoolean(ctx, "REMOVE_HS_DIALOG_NOT_SHOW");
        requestOptions = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
        // Read once here, so a change to the resume preference only shows on rows once a new
        // adapter is built.
        resumeStatus = AppThemePrefrences.GetBooleanSharedPreference(ctx, "RESUME_STATUS", false);
        bookmarks = ExoPlayerBookmarkDataHolder.getBookmarks();
        // Set before any view holder exists, because VideoHistoryViewHolder reads layoutMode in
        // its constructor; with 1 the taller thumbnail branch there is skipped.
        layoutMode = 1;
    }

    @Override
    public int getItemCount() {
        if (videoList != null) {
            // Add an extra view for the header or footer view
            return hasNativeAd || hasPromo ? videoList.size() + 1 : videoList.size();
        }
        return 0;
    }

    @Override
    public void bindItem(final RecyclerView.ViewHolder viewHolder, int position1) {


        if (viewHolder instanceof VideoHistoryViewHolder) {

            // Every videoList and checkedItems lookup below uses this list index, never the raw
            // adapter position, so the extra ad or promo slot does not shift entries.
            int position = adjustedPosition(position1);

            final VideoHistoryViewHolder holder = (VideoHistoryViewHolder) viewHolder;
            holder.videoInfo = videoList.get(position);
            holder.titleText.setText(holder.videoInfo.file_name);
            // Rows are recycled, so the duration view is hidden explicitly when there is no text;
            // otherwise it would keep a previous entry's duration.
            if (!TextUtils.isEmpty(holder.videoInfo.getFile_duration_inDetail())) {
                holder.durationText.setText(holder.videoInfo.getFile_duration_inDetail());
                holder.durationText.setVisibility(View.VISIBLE);
            } else {
                try {
                    holder.durationText.setVisibility(View.GONE);
                } catch (Exception e) {
                }
            }
            // Concatenating with an empty string makes the argument a String whatever getRecentTag
            // returns, so the CharSequence overload of setText is used.
            holder.recentTagText.setText("" + holder.videoInfo.getRecentTag());

            if (resumeStatus) {
                try {
                    Long dc = holder.videoInfo.lastPlayedDuration;
                    // Only a positive stored position shows the bar; null or 0 hides it, as does
                    // the resume preference being off.
                    if (dc != null && dc > 0) {
                        if (holder.progressBar.getVisibility() == View.GONE) {
                            holder.progressBar.setVisibility(View.VISIBLE);
                        }
                        // lastPlayedDuration is in milliseconds and is turned into seconds, so
                        // getFileDuration, used as the maximum, must also be in seconds. Example:
                        // 90,500 ms gives progress 90; against a duration of 180 the bar is half
                        // full.
                        int progress = (int) (holder.videoInfo.lastPlayedDuration / 1000);
                        holder.progressBar.setMax((int) holder.videoInfo.getFileDuration());
                        holder.progressBar.setProgress(progress);
                    } else {
                        if (holder.progressBar.getVisibility() == View.VISIBLE) {
                            holder.progressBar.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {

                }
            } else {
                if (holder.progressBar.getVisibility() == View.VISIBLE) {
                    holder.progressBar.setVisibility(View.GONE);
                }
            }

            try {

                // Thumbnails are only requested for files that still exist; any exception in this
                // block is swallowed and leaves the row without a new image.
                if (videoList != null && videoList.get(position) != null && videoList.get(position).file_path != null) {

                    File file = new File(videoList.get(position).file_path);
                    if (file.exists()) {
                        Uri uri = null;

                        // Entries with a positive MediaStore row id load through the content URI,
                        // for example row 42 becomes EXTERNAL_CONTENT_URI/42; others load straight
                        // from the file path.
                        if (videoList.get(position).row_ID > 0) {
                            uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Long.toString(videoList.get(position).row_ID));
                        } else {
                            uri = Uri.fromFile(file);
                        }


                        if (uri != null) {
                            // thumbnail(0.05f) first shows a copy at 5 percent of full size while
                            // the full image loads; the placeholder shows until then and the error
                            // drawable if loading fails.
                            RequestBuilder requestBuilder = Glide.with((Activity) interactionListener)
                                    .load(uri)
                                    .thumbnail(0.05f)
                                    .placeholder(DrawableRes2.placeholderDrawable)
                                    .transition(DrawableTransitionOptions.withCrossFade(requestOptions))
                                    .error(DrawableRes2.errorDrawable)
                                    .transition(GenericTransitionOptions.with(fadeInListener));

                            requestBuilder.into(holder.thumbnail);


                        }
                    } else {
                        // Clearing the target cancels any pending load for this recycled view, so
                        // a finished request for an earlier entry cannot fill it with the wrong
                        // picture.
                        Glide.with((Activity) interactionListener).clear(holder.thumbnail);
                        holder.thumbnail.setImageDrawable(null);
                    }
                }
            } catch (Exception ignored) {

            }

            final String tag = videoList.get(position).newTag;
            if (!TextUtils.isEmpty(tag)) {
                holder.tagText.setText(tag);
            } else {
                // Set to an empty string rather than left alone so a recycled row does not keep
                // the previous entry's tag.
                holder.tagText.setText("");
            }


            if (selectionMode) {
                if (holder.checkView.getVisibility() == View.GONE) {
                    holder.checkView.setVisibility(View.VISIBLE);
                }
            } else {
                if (holder.checkView.getVisibility() == View.VISIBLE) {
                    holder.checkView.setVisibility(View.GONE);
                }
            }

            // Hiding the more button also decides click routing in VideoHistoryViewHolder, where
            // hideMoreButton together with a longPressListener counts as selection mode.
            if (hideMoreButton) {
                holder.moreButton.setVisibility(View.GONE);
            } else {
                holder.moreButton.setVisibility(View.VISIBLE);
            }

            if (checkedItems != null) {
                setCheckState(checkedItems.get(position), holder.checkView);
                if (checkedItems.get(position)) {
                    // accentColor and backgroundColor come from the base adapter; both branches
                    // set a color so recycled rows never keep a stale highlight.
                    holder.rootView.setBackgroundColor(accentColor);
                } else {
                    holder.rootView.setBackgroundColor(backgroundColor);

                }
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params are resolved.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.layoutVideoHistoryItem, parent, false);
        return new VideoHistoryViewHolder(view);

    }

    /**
     * Builds a new bottom sheet on each call and keeps it in bottomSheetDialog so that
     * dismissBottomSheet can close it from any action. position is a list index, already adjusted
     * by the caller, and is captured by every listener below.
     */
    public final void showItemMenu(View view, final int position) {

        View languageListView = activity2.getLayoutInflater().inflate(LayoutRes.layoutBottomSheetMenu, null);
        bottomSheetDialog = new BottomSheetDialog(activity2);
        bottomSheetDialog.setContentView(languageListView);
        bottomSheetDialog.show();
        // Every action handler below ends with dismissBottomSheet, so the sheet closes whichever
        // action is picked.
        bottomSheetDialog.setCanceledOnTouchOutside(true);

        View addToPlaylistButton = bottomSheetDialog.findViewById(ViewIds.actionAddToPlaylist);
        View removeButton = bottomSheetDialog.findViewById(ViewIds.actionRemove);
        View deleteButton = bottomSheetDialog.findViewById(ViewIds.actionDelete);
        View copyPlayButton = bottomSheetDialog.findViewById(ViewIds.actionCopyPlay);
        TextView textView = bottomSheetDialog.findViewById(ViewIds.menuTitle);
        View cancel_b = bottomSheetDialog.findViewById(ViewIds.cancelAction);
        View cancel_ba = bottomSheetDialog.findViewById(ViewIds.closeAction);
        LinearLayout lvl = bottomSheetDialog.findViewById(ViewIds.closeAction);
        LinearLayout at = bottomSheetDialog.findViewById(ViewIds.cancelAction);
        textView.setText(videoList.get(position).file_name);

        addToPlaylistButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast needs the listener to be an AppCompatActivity, which holds for
                // HistoryDetailScreen.
                PlaylistHelper.addToPlaylist((AppCompatActivity) interactionListener, videoList.get(position));
                dismissBottomSheet();
            }
        });


        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // With confirmation on, the work is deferred to the dialog's positive button;
                // otherwise the history entry goes right away. Both paths check that position is
                // still inside the list.
                if (showRemoveHistoryDialog) {

                    if (position > -1 && videoList != null && position < videoList.size()) {
                        showConfirmDialog((AppCompatActivity) interactionListener, videoList.get(position), position, true);
                    }
                } else {
                    if (position > -1 && videoList != null && position < videoList.size()) {
                        removeFromHistory(position);
                    }
                }

                // The sheet closes before the user answers the confirmation dialog, which is a
                // separate window and not tied to the sheet.
                dismissBottomSheet();

            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Deleting removes the video itself, not only its history entry; confirmation
                // follows the same rule as removal but with its own stored preference.
                if (showDeleteDialog) {
                    if (position > -1 && videoList != null && position < videoList.size()) {
                        showConfirmDialog((AppCompatActivity) interactionListener, videoList.get(position), position, false);
                    }
                } else {
                    if (position > -1 && videoList != null && position < videoList.size()) {
                        removeVideo(videoList.get(position), position);
                    }
                }

                dismissBottomSheet();
            }
        });

        copyPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Copies the entry's file path to the clipboard; the size check stops an index
                // past the end of the list.
                if (interactionListener != null && interactionListener instanceof AppCompatActivity && videoList != null && videoList.size() > position) {
                    ContextKt.copyToClipBoard((AppCompatActivity) interactionListener, videoList.get(position).file_path);
                }
                dismissBottomSheet();
            }
        });

        cancel_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThemeUtils.getActivityIsAlive(activity2);
                dismissBottomSheet();
            }
        });

        cancel_ba.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThemeUtils.getActivityIsAlive(activity2);
                dismissBottomSheet();
            }
        });

    }

    /**
     * Deletes the media and drops the row, but only while the activity is alive, checked through
     * ThemeUtils. A positive row id deletes through the MediaStore and anything else deletes the
     * file by path. The list and row are updated even when the MediaStore call throws, since that
     * exception is only printed.
     */
    public void removeVideo(VideoFileInfo fileInfo, int position) {

        if (fileInfo != null) {
            long rowID = fileInfo.getRow_ID();
            if (ThemeUtils.getActivityIsAlive(activity2)) {
                if (rowID > 0) {
                    try {
                        MediaStoreDeleter.deleteFromMediaStore(activity2, rowID);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (fileInfo.file_path != null) {
                    deleteFile(fileInfo.file_path);
                }
                videoList.remove(position);
                notifyItemRemoved(position);
                // Rows from the removed index to the end are rebound so they show the data that
                // shifted into their index.
                notifyItemRangeChanged(position, videoList.size());
            }
        }


    }


    /**
     * Returns File.delete's result; a null path gives false, and an exception is logged and also
     * gives false.
     */
    public boolean deleteFile(String fileInfoPath) {
        if (fileInfoPath != null) {
            try {
                File file = new File(fileInfoPath);
                return file.delete();

            } catch (Exception e) {
                ExtensionKt.logException(new Throwable("Issue in FIle Deletion", e));
                return false;
            }
        }
        return false;
    }

    /** Removes the entry at this position from the watch history only; its video file stays. */
    private void removeFromHistory(int position) {
        // The history record is keyed by file path, so the path is read before the entry leaves
        // the list; the listener is told before the list and rows change.
        VideoHistoryDbUtility.deleteFromDB(videoList.get(position).file_path);
        interactionListener.onRemoveItemFromVideoList();
        videoList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, videoList.size());
    }

    /**
     * Safe to call before any sheet was shown or after it closed, because of the null and
     * isShowing checks.
     */
    public final void dismissBottomSheet() {
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
    }

    public final void setCheckState(boolean checkedItems, CheckView holder) {
        if (checkedItems) {
            holder.setChecked(true);

        } else {
            holder.setChecked(false);
        }
    }

    /**
     * One dialog serves both actions: isRemoveHistory picks the texts and the branch run on
     * confirm. The "do not show again" checkbox starts unchecked. Both buttons store its negation,
     * so ticking it and pressing either Cancel or the action turns the dialog off for later.
     * Example: ticked plus Cancel stores false, and the next removal runs at once.
     */
    public final void showConfirmDialog(final Activity mContext, final VideoFileInfo info, final int position, final boolean isRemoveHistory) {

        int content = StringIds.sureDelete;
        int positiveText = StringIds.delete;
        int title = StringIds.deleteTitle;

        if (isRemoveHistory) {
            content = StringIds.sureRemoveHistory;
            positiveText = StringIds.dialog_button_remove;
            title = StringIds.remove_from_history;
        }

        new MaterialDialog.Builder(mContext)
                .title(title)
                .theme(Theme.LIGHT)
                .content(content)
                .positiveText(positiveText)
                .checkBoxPromptRes(StringIds.dialog_button_do_not_show_again_msg, false, null)
                .negativeText(StringIds.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        if (isRemoveHistory) {
                            // The field is updated as well as the preference, so the change
                            // applies right away to this adapter and not only to adapters built
                            // later.
                            showRemoveHistoryDialog = !dialog.isPromptCheckBoxChecked();

                            SharedPrefs.writeBoolean(mContext, "REMOVE_HS_DIALOG_NOT_SHOW", !dialog.isPromptCheckBoxChecked());
                            removeFromHistory(position);
                        } else {
                            // The video is deleted first, then the listener is told; with
                            // confirmation off, the direct removeVideo call in the bottom sheet
                            // does not tell the listener.
                            removeVideo(info, position);
                            showDeleteDialog = !dialog.isPromptCheckBoxChecked();
                            SharedPrefs.writeBoolean(mContext, "DELETE_DIALOG_NOT_SHOW", !dialog.isPromptCheckBoxChecked());
                            interactionListener.onRemoveItemFromVideoList();
                        }

                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        if (isRemoveHistory) {
                            SharedPrefs.writeBoolean(mContext, "REMOVE_HS_DIALOG_NOT_SHOW", !dialog.isPromptCheckBoxChecked());
                            showRemoveHistoryDialog = !dialog.isPromptCheckBoxChecked();

                        } else {
                            SharedPrefs.writeBoolean(mContext, "DELETE_DIALOG_NOT_SHOW", !dialog.isPromptCheckBoxChecked());
                            showDeleteDialog = !dialog.isPromptCheckBoxChecked();
                        }
                    }
                }).show();
    }

    /**
     * Holds a row's views and routes its clicks. The row, the more button and the thumbnail share
     * onClick, which picks the action from the clicked view's id. A long press anywhere on the row
     * except the thumbnail and checkView reaches onLongClick.
     */
    public class VideoHistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public final View rootView;
        public ImageView thumbnail;
        public TextView durationText, tagText, titleText, sizeText, recentTagText;
        public VideoFileInfo videoInfo;
        public ImageView moreButton;
        public CheckView checkView;
        public ProgressBar progressBar;

        public VideoHistoryViewHolder(View view) {
            super(view);
            rootView = view;

            moreButton = rootView.findViewById(ViewIds.menuMore);

            thumbnail = rootView.findViewById(ViewIds.thumbnail);
            // Only for layoutModes above 1, where the thumbnail is made taller than wide: for a
            // max width of 300 px the height becomes 400 px.
            if (layoutMode > 1) {
                thumbnail.getLayoutParams().height = (thumbnail.getMaxWidth() * 4) / 3;
            }

            durationText = rootView.findViewById(ViewIds.duration);

            titleText = rootView.findViewById(ViewIds.title);
            tagText = rootView.findViewById(ViewIds.newTag);
            sizeText = rootView.findViewById(ViewIds.size);
            recentTagText = rootView.findViewById(ViewIds.recentTag);
            progressBar = rootView.findViewById(ViewIds.progressBar);
            checkView = rootView.findViewById(ViewIds.checkView);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
            moreButton.setOnClickListener(this);
            thumbnail.setOnClickListener(this);
            // Consuming the long press on the thumbnail keeps it from reaching the row's
            // long-press handler and starting selection.
            thumbnail.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            // An empty listener makes checkView clickable, so taps on it are consumed there and
            // neither open the player nor toggle selection.
            checkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        @Override
        public void onClick(View clickedView) {
            // getAdapterPosition returns NO_POSITION (-1) while the holder is being laid out or
            // removed; any negative adjusted index ends the click without action.
            final int position = adjustedPosition(getAdapterPosition());
            if (position < 0) return;

            if (clickedView.getId() == moreButton.getId() && videoList != null
                    && position < videoList.size()) {
                showItemMenu(clickedView, position);
            }

            // In selection mode, meaning a longPressListener is set and the more button is hidden,
            // a tap goes to the selection listener; otherwise the whole list and the tapped index
            // go to the host, which starts the player.
            if (clickedView.getId() == rootView.getId()) {

                if (longPressListener != null && hideMoreButton) {
                    longPressListener.onClickListener(adjustedPosition(getAdapterPosition()));
                } else if (interactionListener != null) {
                    interactionListener.onListFragmentInteraction(videoList, position);
                }
            }

            // Same routing as the row tap, with the added check that the index is still inside the
            // list.
            if (clickedView.getId() == thumbnail.getId() && interactionListener != null && videoList != null
                    && position < videoList.size()) {
                if (longPressListener != null && hideMoreButton) {
                    longPressListener.onClickListener(adjustedPosition(getAdapterPosition()));
                } else {
                    interactionListener.onListFragmentInteraction(videoList, position);
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // The long press is always consumed, even with no listener, so no click follows it.
            if (longPressListener != null) {
                longPressListener.onLongPressListener(v, adjustedPosition(getAdapterPosition()));
            }
            return true;
        }
    }
}
