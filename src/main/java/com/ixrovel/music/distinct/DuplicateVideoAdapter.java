/*
 * Binds one row per duplicate-group entry of videos, showing name, duration, copy count, size and
 * a Glide thumbnail, in a list or grid layout chosen by columnCount. allVideos holds the full
 * scanned list and is searched for every copy of a row when that row is deleted. A row tap is
 * forwarded to the listener, and the menu button opens a popup whose delete entry asks for
 * confirmation before deleteVideoFiles removes files and updates rows. The listener is cast to
 * Activity and AppCompatActivity for Glide, dialogs and the playlist helper, so it must be the
 * hosting activity. Both lists are held by reference, so removals here change the caller's lists
 * too.
 */
package com.ixrovel.music.distinct;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.bumptech.glide.Glide;
import com.velvodor.fenster.model.VideoFileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import playlist.PlaylistHelper;
import app.prefs.LayoutRes;
import app.prefs.MenuRes;
import app.prefs.StringIds;
import app.prefs.ViewIds;

public class DuplicateVideoAdapter extends RecyclerView.Adapter<DuplicateVideoAdapter.VideoViewHolder> {

    public final DuplicateVideoFragment.OnListFragmentInteractionListener listener;
    /**
     * Rows shown, one entry per video that has copies; each entry carries its copy count.
     */
    public List<VideoFileInfo> videos;
    /**
     * Full list that a row's copies are looked up in; when it is null, deletion touches only the
     * row's own file.
     */
    public List<VideoFileInfo> allVideos;
    public int columnCount;

    public DuplicateVideoAdapter(List<VideoFileInfo> allVideos, List<VideoFileInfo> videos, DuplicateVideoFragment.OnListFragmentInteractionListener listener, int columnCount) {
        this.videos = videos;
        this.allVideos = allVideos;
        this.listener = listener;
        this.columnCount = columnCount;
    }

    @Override
    public int getItemCount() {
        if (videos != null) {
            return videos.size();
        } else {
            return 0;
        }
    }

    /**
     * Same matching and keep-first rule as the fragment's deleteDuplicate. Copies with equal
     * name and size in allVideos are deleted, except the first one when deleteAll is set.
     */
    public final void deleteVideoFiles(boolean deleteAll, VideoFileInfo video, int position) {
        List<VideoFileInfo> list = new ArrayList<>();
        // Only a row with more than one copy and a full list takes the copy path; anything else
        // deletes just its own file.
        if (video.getCount() > 1 && allVideos != null) {
            for (VideoFileInfo v : allVideos) {
                if (v.equals(video)) {
                    list.add(v);
                }
            }

            if (deleteAll) {
                // Index 0 is the kept copy: matches [x, y] delete only y.
                for (int i = 0; i < list.size(); i++) {
                    if (i != 0) {
                        new File(list.get(i).file_path).delete();
                    }
                }
                // The row stays and now reports one copy.
                videos.get(position).setCount(1);
                notifyItemChanged(position);
                // Rebinds rows from position to the end so their shown data matches the list.
                notifyItemRangeChanged(position, videos.size());
            } else {
                for (int i = 0; i < list.size(); i++) {
                    new File(list.get(i).file_path).delete();
                }
                // Every copy was deleted, so the row goes.
                videos.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, videos.size());
            }

        } else {
            // File.delete returns false on failure, and in that case the row is left in place.
            if (new File(video.file_path).delete()) {
                videos.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, videos.size());
            }
        }
    }

    @Override
    public void onBindViewHolder(final VideoViewHolder holder, int position) {
        holder.video = videos.get(position);
        holder.nameText.setText(videos.get(position).file_name);
        holder.durationText.setText("" + videos.get(position).getFile_duration_inDetail());
        holder.countText.setText(videos.get(position).getCount() + " File(s)");
        holder.sizeText.setText(videos.get(position).getStringSizeLengthFile());
        // Passing the host activity ties the thumbnail load to that activity's lifecycle; the
        // thumbnail is taken from the video file itself.
        Glide.with((Activity) listener).load(Uri.fromFile(new File(videos.get(position).file_path)))
                .into(holder.thumbnail);
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        // A column count of 1 uses the list row layout; any other value uses the grid layout.
        if (columnCount == 1) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.itemVideoList, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.itemVideoGrid, parent, false);
        }
        return new VideoViewHolder(itemView);
    }

    public final void showDeleteConfirmation(final Activity activity, final VideoFileInfo video, final int position) {
        new MaterialDialog.Builder(activity)
                .title(StringIds.deleteDialogTitle)
                .theme(Theme.LIGHT)
                .content(StringIds.deleteVideoContent)
                .checkBoxPromptRes(StringIds.deleteVideoCheckbox, true, null)
                .positiveText(StringIds.deleteButton)
                .negativeText(StringIds.cancelButton)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction dialogAction) {
                        // The checkbox starts checked, and its state when Delete is pressed
                        // becomes deleteAll, so by default the first copy is kept.
                        deleteVideoFiles(dialog.isPromptCheckBoxChecked(), video, position);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction dialogAction) {
                    }
                })
                .show();
    }

    public final void showPopupMenu(View view, final int position) {
        PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
        popupMenu.getMenuInflater().inflate(MenuRes.videoItemPopup, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if(item.getItemId() == ViewIds.actionDelete) {
                    // position was taken when the menu button was clicked, and the delete dialog
                    // captures that same value.
                    showDeleteConfirmation((AppCompatActivity) listener, videos.get(position), position);
                } else if(item.getItemId() == ViewIds.actionPlaylist) {
                    PlaylistHelper.addToPlaylist((AppCompatActivity) listener, videos.get(position));
                }
                return false;
            }
        });

        popupMenu.show();
    }

    /**
     * Replaces the list reference without copying and rebinds every row; setVideos below does the
     * same for the shown rows.
     */
    public void setAllVideos(List<VideoFileInfo> allVideos) {
        this.allVideos = allVideos;
        notifyDataSetChanged();
    }

    public void setVideos(List<VideoFileInfo> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View rootView;
        public ImageView thumbnail;
        public TextView durationText;
        public TextView nameText;
        public TextView sizeText;
        public ImageButton menuButton;
        public VideoFileInfo video;
        public TextView countText;

        public VideoViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            menuButton = (ImageButton) itemView.findViewById(ViewIds.menuButton);
            thumbnail = (ImageView) itemView.findViewById(ViewIds.thumbnail);
            // Grid cells get a thumbnail height of four thirds of its maximum width; a maximum
            // width of 90 px gives 120 px.
            if (columnCount > 1) {
                int centimeterInPX = thumbnail.getMaxWidth();
                thumbnail.getLayoutParams().height = (4 * centimeterInPX) / 3;
            }
            durationText = itemView.findViewById(ViewIds.duration);
            nameText = itemView.findViewById(ViewIds.fileName);
            sizeText = itemView.findViewById(ViewIds.fileSize);
            countText = itemView.findViewById(ViewIds.fileCount);
            itemView.setOnClickListener(this);
            // The row and the menu button share this listener, and onClick tells them apart by
            // view id.
            menuButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == menuButton.getId()) {
                // getAdapterPosition gives the row's current index, which can differ from the one
                // it was bound at after removals.
                showPopupMenu(v, getAdapterPosition());
            }
            if (v.getId() == rootView.getId() && listener != null) {
                // onVideoClick fires first, then the visible list and the tapped index go to
                // onListFragmentInteraction.
                listener.onVideoClick(video);
                listener.onListFragmentInteraction(videos, getAdapterPosition());
            }
        }
    }
}
