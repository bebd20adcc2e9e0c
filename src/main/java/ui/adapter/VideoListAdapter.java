/*
 * Shows at most maxItems videos from a list, each with a thumbnail, name, duration and playback
 * progress bar, and reveals a history link on the last slot. Tapping a row hands the whole list to
 * ExoPlayerDataHolder and starts the player activity for a result, passing the tapped position and
 * its last played duration. The list can be swapped with setVideos or updateData, and both refresh
 * every row.
 */
package ui.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvodor.fenster.activity.MyApplication;
import com.velvodor.fenster.exoplayer.ExoVideoPlayerActivity;
import com.velvodor.fenster.helper.ExoPlayerDataHolder;
import com.velvodor.fenster.model.VideoFileInfo;
import com.ixrovel.music.history.HistoryDetailScreen;
import com.ixrovel.themelibrary.ExtensionKt;

import res.ColorIds;
import res.ColorIds2;
import res.IdRes;
import res.LayoutIds;

import host.FragmentHost;

import java.io.File;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {


  public List<VideoFileInfo> videos;
  public int selectedPosition = -1;
  public Activity activity;
  /**
   * Above 1, each holder's thumbnail height is resized for a grid.
   */
  public int columns;
  public int colorPrimary = 0;
  public int colorAccent = 0;
  /**
   * Caps getItemCount and fixes which position shows the history link.
   */
  public int maxItems=5;

    /**
     *
     * @param activity is the instance of activity
     * @param mVideoFileList List of Videos
     * @param fragmentHost call back for item click
     * @param columns number of grid columns
     */
  public VideoListAdapter(Activity activity, List<VideoFileInfo> mVideoFileList, FragmentHost fragmentHost, int columns) {

    videos = mVideoFileList;
    listener = fragmentHost;
    this.activity = activity;
    this.columns = columns;
    // Both colours are read from application resources once, at construction.
    colorPrimary = MyApplication.getInstance().getResources().getColor(ColorIds.primary);
    colorAccent = MyApplication.getInstance().getResources().getColor(ColorIds.accent);

  }

    /**
     * load Thumbnail
     *
     * @param holder   the instance the viewholder
     * @param position is the position
     */
  public final void loadThumbnail(VideoViewHolder holder, int position) {
    // Loads the local file through Glide, showing the same placeholder while loading and on error.
    // Nothing is requested when the list, the entry or its path is null.
    if (videos != null && videos.get(position) != null && videos.get(position).file_path != null) {
      Glide.with(activity)
          .load(Uri.fromFile(new File(videos.get(position).file_path)))
          .placeholder(ColorIds2.videoPlaceholder)
          .error(ColorIds2.videoPlaceholder)
          .into(holder.thumbnailView);
    }
  }

  @Override
  public int getItemCount() {
    // Returns the smaller of the list size and maxItems, or 0 for a null list: 8 videos give 5
    // rows, and 3 give 3.
    return videos != null ? (videos.size() < maxItems? videos.size():maxItems): 0;
  }

  @Override
  public void onBindViewHolder(VideoViewHolder holder, int position) {
    holder.video = videos.get(position);
    holder.nameView.setText(videos.get(position).file_name);
    holder.durationView.setText(videos.get(position).getFile_duration_inDetail());

    // lastPlayedDuration is divided by 1000 for the progress, so 90000 gives 90, while the max is
    // getFileDuration() as returned.
    int seconds = (int) (videos.get(position).lastPlayedDuration / 1000);
    holder.progressBar.setMax((int) videos.get(position).getFileDuration());
    holder.progressBar.setProgress(seconds);

    loadThumbnail(holder, position);
      // The history link appears only at position maxItems - 1, which exists only when at least
      // maxItems videos are present. Other rows reset it to GONE because holders are recycled.
      if(position == maxItems-1){
          holder.historyView.setVisibility(View.VISIBLE);
      }else{
          holder.historyView.setVisibility(View.GONE);

      }
  }

  @Override
  public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(LayoutIds.videoItem, parent, false);

    return new VideoViewHolder(view);
  }


  /**
   * Replaces the list reference and redraws every row; updateData does the same.
   */
  public void setVideos(List<VideoFileInfo> mLocaldata) {
    videos = mLocaldata;
    notifyDataSetChanged();

  }

  public class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public VideoFileInfo video;
    public final View itemView;
    public ImageView thumbnailView;
    public TextView nameView;
    public TextView durationView;
    public TextView historyView;
    public ProgressBar progressBar;

    public VideoViewHolder(View view) {
      super(view);
      itemView = view;

      thumbnailView = (ImageView) view.findViewById(IdRes.thumbnail);

      if (columns > 1) {
        // Sets the height to four thirds of the thumbnail's max width, so 300 gives 400.
        thumbnailView.getLayoutParams().height = (thumbnailView.getMaxWidth() * 4) / 3;
      }
      durationView = (TextView) view.findViewById(IdRes.duration);
      historyView = (TextView) view.findViewById(IdRes.history);

      nameView = (TextView) view.findViewById(IdRes.name);

      progressBar = (ProgressBar) view.findViewById(IdRes.progress);

        historyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A missing activity is logged instead of crashing.
                    Intent intent = new Intent(activity, HistoryDetailScreen.class);
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ExtensionKt.logException(new Throwable("Issue in opening  Activity", e));
                }
            }
        });


      view.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          // The list goes through the static ExoPlayerDataHolder rather than the intent, while POS
          // and DURATION travel as extras. Request code 1234 identifies the result in the
          // activity's onActivityResult.
          Intent intent = new Intent(activity, ExoVideoPlayerActivity.class);
          ExoPlayerDataHolder.setVideoFiles(videos);
          intent.putExtra("POS", getAdapterPosition());
          intent.putExtra("DURATION", videos.get(getAdapterPosition()).lastPlayedDuration);
          activity.startActivityForResult(intent, 1234);
        }
      });

    }

    /**
     * Forwards the adapter position to the host only when the clicked view has the item view's id
     * and a listener exists.
     */
    @Override
    public void onClick(View view) {
      if (view.getId() == itemView.getId()) {
        if (listener != null) {
          listener.onItemClick(getAdapterPosition());
        }
      }
    }

  }

  /**
   * Set from the FragmentHost passed to the constructor.
   */
  public final FragmentHost listener;

  public void updateData(List<VideoFileInfo> videos) {
    this.videos = videos;
    notifyDataSetChanged();
  }


}
