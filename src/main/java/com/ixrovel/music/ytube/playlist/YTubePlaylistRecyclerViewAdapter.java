/*
 * Binds each Playlist to a row: title plus channel title, video count, publish date, and a
 * thumbnail loaded with Glide. A tap on either the thumbnail or the whole row sends the bound
 * playlist to the listener. The listener is also cast to Activity for Glide, so it has to be the
 * host activity.
 */
package com.ixrovel.music.ytube.playlist;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.ViewPropertyTransition;
import com.google.api.services.youtube.model.Playlist;
import com.google.api.services.youtube.model.PlaylistSnippet;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrovel.video.downloader.R;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that displays the user's playlists and makes a call to the
 * specified {@link YTubePlayListFragment.OnListFragmentInteractionListener}.
 */
public class YTubePlaylistRecyclerViewAdapter extends RecyclerView.Adapter<YTubePlaylistRecyclerViewAdapter.ViewHolder> {

    /**
     * Fades a view from fully transparent to opaque over 500 ms.
     */
    public ViewPropertyTransition.Animator animationObject = new ViewPropertyTransition.Animator() {
        @Override
        public void animate(View view) {
        // here, we just use the entire view for the fade animation
        view.setAlpha(0f);

        // Animates the view's "alpha" property from 0 to 1.
        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        fadeAnim.setDuration(500);
        fadeAnim.start();

        }
    };

    public final List<Playlist> mValues;
    public final YTubePlayListFragment.OnListFragmentInteractionListener mListener;
    /**
     * Glide options with video_placeholder set as the placeholder image.
     */
    public RequestOptions requestOptions;

    public YTubePlaylistRecyclerViewAdapter(List<Playlist> items, YTubePlayListFragment.OnListFragmentInteractionListener listener) {
        mValues = items;
        mListener = listener;
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.video_placeholder);

    }

    @Override
    public int getItemCount() {
        // The list must not be null; the fragment only builds this adapter with a non-empty list.
        return mValues.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The item is stored on the holder so that the click listeners report whatever playlist is
        // bound to the holder when it is clicked.
        holder.mItem = mValues.get(position);

        PlaylistSnippet snippet = holder.mItem.getSnippet();
        if(snippet!=null){
            // Example: title "Chill" and channel title "Beats" show as "Chill Beats".
            holder.tiitleTextView.setText(snippet.getTitle()+" "+snippet.getChannelTitle());
            // When contentDetails is missing, this view is not set and keeps whatever text it
            // already held.
            if(mValues!=null&&mValues.get(position)!=null&&mValues.get(position).getContentDetails()!=null)
                holder.textView2.setText(mValues.get(position).getContentDetails().getItemCount()
                        +" video(s)");
            // Concatenating with "" shows the publish time in its toString form.
            if(snippet.getPublishedAt()!=null)
                holder.countTextView.setText(""+snippet.getPublishedAt());
        }

        // Any exception in this block leaves the image unchanged. That includes a missing snippet,
        // thumbnails or medium size, or a listener that is not an Activity.
        try {
            String url=snippet.getThumbnails().getMedium().getUrl();
            // Glide.with(Activity) ties the load to that activity's lifecycle.
            RequestBuilder<Bitmap> builder = Glide.with((Activity) mListener).asBitmap();
            builder.load(url);
            // A copy at 5% of full size is shown first, while the full-size image loads.
            builder.thumbnail(0.05f);
            builder.into(holder.imageView);
        }catch (Exception e){}

        // The thumbnail and the whole row trigger the same callback.
        holder.imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != mListener) {

                    // Notify the active callbacks interface (the activity, if the
                    // fragment is attached to one) that an item has been selected.
                    mListener.onYTubePlaylistFragmentInteraction(holder.mItem);
                }
            }
        });

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {

                    // Notify the active callbacks interface (the activity, if the
                    // fragment is attached to one) that an item has been selected.
                    mListener.onYTubePlaylistFragmentInteraction(holder.mItem);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ytubet_video_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        /**
         * textView2 (id byfileSize) shows the video count, and countTextView (id viewcount) shows
         * the publish date.
         */
        public final TextView tiitleTextView, textView2,countTextView;
        public final ImageView imageView;
        public Playlist mItem;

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
