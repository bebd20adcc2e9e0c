/*
 * Shows a list of video files, binding each row's name, detailed duration and a thumbnail that
 * Glide loads from the file path. Row clicks send the adapter position to the PlaybackListener.
 * That listener is also cast to the Activity that Glide uses, so it must be an Activity.
 */
package app.video2;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvodor.fenster.model.VideoFileInfo;

import app.playback.media.VideoPlayerFragment;

import videores.IdRes;
import videores.LayoutIds;

import java.io.File;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {
    /**
     * May be null, in which case getItemCount reports 0.
     */
    public List<VideoFileInfo> videos;
    public final VideoPlayerFragment.PlaybackListener listener;
    /**
     * When this is above 1, each new holder sets its thumbnail height from the thumbnail's max
     * width.
     */
    public int columnCount;


    public VideoListAdapter(List<VideoFileInfo> videos, VideoPlayerFragment.PlaybackListener listener, int columnCount) {
        this.videos = videos;
        this.listener = listener;
        this.columnCount = columnCount;
    }

    public final void bindThumbnail(VideoViewHolder holder, int position) {
        // Skips the load when the list, the entry or the path is null, leaving whatever image the
        // recycled holder showed. The cast throws if the listener is not an Activity.
        if (videos != null && videos.get(position) != null && videos.get(position).file_path != null) {
            Glide.with((Activity) listener).load(Uri.fromFile(new File(videos.get(position).file_path))).into(holder.thumbnail);
        }
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, final int position) {
        // Keeps the bound model on the holder; the click handler reports the position instead.
        holder.videoInfo = videos.get(position);
        holder.nameText.setText(videos.get(position).file_name);
        holder.durationText.setText(videos.get(position).getFile_duration_inDetail());

        bindThumbnail(holder, position);

    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.videoItem, parent, false);

        return new VideoViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return videos != null ? videos.size() : 0;
    }


    public class VideoViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        public final View rootView;
        public ImageView thumbnail;
        public TextView durationText;
        public TextView nameText;
        public VideoFileInfo videoInfo;

        public VideoViewHolder(View view) {
            super(view);
            rootView = view;
            thumbnail = view.findViewById(IdRes.thumbnail);
            if (columnCount > 1) {
                // Sets the height to 4/3 of the max width using integer math: a max width of 300
                // gives 400, and 100 gives 133. columnCount is read when the holder is created, so
                // later changes affect only new holders.
                thumbnail.getLayoutParams().height = thumbnail.getMaxWidth() * 4 / 3;
            }
            durationText = view.findViewById(IdRes.duration);
            nameText = view.findViewById(IdRes.title);
            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // click callback
            if (view.getId() == rootView.getId()) {
                // With a null listener, clicks are ignored. getAdapterPosition returns -1 when the
                // holder is no longer bound.
                if (listener != null)
                    listener.onItemSelected(getAdapterPosition());
            }
        }
    }
}
