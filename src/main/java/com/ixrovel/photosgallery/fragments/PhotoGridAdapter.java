/*
 * Grid adapter that loads each MediaStoreData file path into a thumbnail with Glide and reports
 * taps to the listener together with the whole list. The listener is also used as the Context for
 * the theme color and as the Activity for Glide. It must therefore be an Activity that implements
 * AlbumDetailFragment.OnMediaInteractionListener. The list is held by reference, so callers that
 * change it must notify the adapter.
 */
package com.ixrovel.photosgallery.fragments;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixrovel.photosgallery.mediadatastore.MediaStoreData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cache.CacheStrategies;
import util.MediaStoreDeleter;
import res.LayoutIds;
import res.ViewIds;

public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.PhotoViewHolder> {

    private final List<MediaStoreData> items;
    private final AlbumDetailFragment.OnMediaInteractionListener listener;

    public PhotoGridAdapter(List<MediaStoreData> items, AlbumDetailFragment.OnMediaInteractionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.photoGridItem, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        holder.item = items.get(position);

        // The cast to Context throws ClassCastException if the listener is not a Context; the
        // color is read again on every bind.
        holder.rootView.setBackgroundColor(MediaStoreDeleter.getThemeColor((Context) listener));

        // The path is turned into a file Uri; a null path makes the File constructor throw.
        Uri imageUri = Uri.fromFile(new File(items.get(position).path));

        // Glide.with(Activity) ties the request to that activity's lifecycle.
        Glide.with((Activity)listener)
                .load(imageUri)
                .l0(false)
                .P0(0.05f)
                .h(CacheStrategies.PHOTO_GRID)
                .into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public MediaStoreData item;
        public final View rootView;

        public PhotoViewHolder(@NonNull View view) {
            super(view);
            rootView = view;
            thumbnail = view.findViewById(ViewIds.photoThumbnail);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Kirim seluruh daftar 'items' beserta posisi yang diklik,
                        // di-cast ke ArrayList<MediaStoreData> sesuai interface.
                        listener.onMediaClicked((ArrayList<MediaStoreData>) items, getAdapterPosition());
                    }
                }
            });
        }
    }
}
