/*
 * Shows the play queue in a RecyclerView. Each row binds a video's name, detailed duration and a
 * Glide thumbnail loaded from its file, and the row whose position equals currentIndex is marked
 * selected. The host supplies the playing index through refreshCurrent and receives the adapter
 * position of each tapped row. updateList and refreshCurrent only change fields, so the caller
 * must notify the adapter afterwards for rows to redraw.
 */
package queue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvodor.fenster.model.VideoFileInfo;

import videores.IdRes;
import videores.LayoutIds;

import java.io.File;
import java.util.List;

/**
 * The player's play queue: one row per video, the playing one selected. A tap asks the host to
 * play that item.
 */
public class QueueAdapter extends RecyclerView.Adapter<QueueAdapter.QueueViewHolder> {
    /**
     * May be null, in which case getItemCount reports zero rows and onBindViewHolder is never
     * reached.
     */
    public List<VideoFileInfo> videos;
    public final FragmentHost host;
    public int columnCount;
    /**
     * Starts at -1, which matches no adapter position, so no row is selected until refreshCurrent
     * copies the host's index.
     */
    public int currentIndex = -1;

    public QueueAdapter(List<VideoFileInfo> videos, FragmentHost host, int columnCount) {
        this.videos = videos;
        this.host = host;
        this.columnCount = columnCount;
    }

    /**
     * Swaps the list reference without notifying; a changed row count shows only after the caller
     * calls a notify method.
     */
    public void updateList(List<VideoFileInfo> videos) {
        this.videos = videos;
    }

    /**
     * Reads the playing index from the host; the caller notifies the change.
     */
    public void refreshCurrent() {
        currentIndex = host.getCurrentIndex();
    }

    @Override
    public QueueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QueueViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.videoItem, parent, false));
    }

    @Override
    public void onBindViewHolder(QueueViewHolder holder, int position) {
        VideoFileInfo video = videos.get(position);
        holder.nameText.setText(video.file_name);
        holder.durationText.setText(video.getFile_duration_inDetail());
        // Views are recycled, so selection is set on every bind, false included, to clear a mark
        // left from another position.
        holder.itemView.setSelected(position == currentIndex);
        if (video.file_path != null) {
            Glide.with(holder.itemView).load(new File(video.file_path)).into(holder.thumbnail);
        }
    }

    @Override
    public int getItemCount() {
        return videos != null ? videos.size() : 0;
    }

    public class QueueViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView thumbnail;
        public TextView durationText;
        public TextView nameText;

        public QueueViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(IdRes.thumbnail);
            durationText = view.findViewById(IdRes.duration);
            nameText = view.findViewById(IdRes.title);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is NO_POSITION while the row is being removed or before layout catches
            // up; such taps are dropped rather than sent to the host.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                host.onQueueItemClicked(position);
            }
        }
    }
}
