package com.ixrovel.music.ytube.playlist;

import a.d.a.c_2;
import a.d.a.g_2;
import a.d.a.p.f_2;
import a.d.a.p.j.h_2;
import a.g.c.b.a.c.r;
import a.m.c.v.j_2;
import a.m.c.v.k_2;
import a.m.c.v.m;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that displays the user's playlists and makes a call to the
 * specified {@link YTubePlayListFragment.OnListFragmentInteractionListener}.
 */
public class YTubePlaylistRecyclerViewAdapter extends RecyclerView.Adapter<YTubePlaylistRecyclerViewAdapter.ViewHolder> {

    /**
     * Fades each loaded thumbnail in from fully transparent over 500 ms.
     */
    public h_2.a_2 animationObject = new h_2.a_2() {
        @Override
        public void animate(View view) {
        // here, we just use the entire view for the fade animation
        view.setAlpha(0f);

        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        fadeAnim.setDuration(500);
        fadeAnim.start();

        }
    };

    public final List<a.g.c.b.a.c.h_2> mValues;
    public final YTubePlayListFragment.OnListFragmentInteractionListener mListener;
    public f_2 requestOptions;

    /**
     * The item list must not be null, because getItemCount reads its size without a check.
     */
    public YTubePlaylistRecyclerViewAdapter(List<a.g.c.b.a.c.h_2> items, YTubePlayListFragment.OnListFragmentInteractionListener listener) {
        mValues = items;
        mListener = listener;
        requestOptions = new f_2();
        requestOptions.c(j_2.video_placeholder);

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);

        r snippet = holder.mItem.e();
        if(snippet!=null){
            // Title and second snippet field are joined with a single space.
            holder.tiitleTextView.setText(snippet.f()+" "+snippet.c());
            if(mValues!=null&&mValues.get(position)!=null&&mValues.get(position).c()!=null)
                holder.textView2.setText(mValues.get(position).c().c()
                        +" video(s)");
            if(snippet.d()!=null)
                holder.countTextView.setText(""+snippet.d());
        }

        // Any missing thumbnail part, a null snippet, or a listener that is not an Activity throws
        // here and is ignored, leaving the placeholder.
        try {
            String url=snippet.e().d().c();
            // Images are loaded with the listener cast to an Activity, so the listener must also
            // be an Activity.
            g_2<Bitmap> builder = c_2.a((Activity) mListener).a();
            builder.a(url);
            // A thumbnail of 0.05 loads a five percent size preview first.
            builder.b(0.05f);
            builder.a(holder.imageView);
        }catch (Exception e){}

        // The thumbnail gets its own click handler with the same action as the row, so taps on the
        // image also open the playlist.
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
                .inflate(m.ytubet_video_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Caches the row views; mItem is reset on every bind so the click handlers always report the
     * current item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView tiitleTextView, textView2,countTextView;
        public final ImageView imageView;
        public a.g.c.b.a.c.h_2 mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tiitleTextView = (TextView) view.findViewById(k_2.title);
            textView2 = (TextView) view.findViewById(k_2.byfileSize);
            countTextView = (TextView) view.findViewById(k_2.viewcount);
            imageView = (ImageView) view.findViewById(k_2.thumbnailimageView1);
        }
    }
}
