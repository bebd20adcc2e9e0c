/*
 * Shows duplicate items as simple rows with a title and a path, and reports clicks to a listener.
 * Each bind sets the holder's current item and a click handler that reads that item when the click
 * happens.
 */
package com.ixrovel.photosgallery.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import duplicate.DuplicateGroup.DuplicateItem;
import wa.LayoutIds;
import wa.ViewIds;

/**
 * The list is kept by reference and never copied; changes to it show up only after the caller
 * notifies the adapter.
 */
public class DuplicatePhotoAdapter extends RecyclerView.Adapter<DuplicatePhotoAdapter.DuplicatePhotoViewHolder> {

    public final List<DuplicateItem> items;
    public final DuplicatePhotoFragment.OnDuplicateItemListener listener;

    public DuplicatePhotoAdapter(List<DuplicateItem> items, DuplicatePhotoFragment.OnDuplicateItemListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * Every row uses the same layout, because there is one view type.
     */
    @Override
    public DuplicatePhotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.duplicateItem, viewGroup, false);
        return new DuplicatePhotoViewHolder(view);
    }

    /**
     * A new click listener is attached on each bind. It reads holder.item when clicked, so a
     * recycled holder reports the item it shows now.
     */
    @Override
    public void onBindViewHolder(final DuplicatePhotoViewHolder holder, int position) {
        holder.item = items.get(position);
        holder.titleView.setText(items.get(position).title);
        holder.pathView.setText(items.get(position).path);

        // A null listener makes clicks do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClicked(holder.item);
                }
            }
        });
    }

    /**
     * Assumes items is non-null; a null list would throw here.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps references to the title and path views so binding does no view lookups.
     */
    public class DuplicatePhotoViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;
        public final TextView pathView;
        public DuplicateItem item;
        public final View itemView;

        public DuplicatePhotoViewHolder(View view) {
            super(view);
            itemView = view;
            titleView = itemView.findViewById(ViewIds.duplicateTitle);
            pathView = itemView.findViewById(ViewIds.duplicatePath);
        }

        /**
         * Adds the shown path text to the default description for debugging output.
         */
        @Override
        public String toString() {
            return super.toString() + " '" + pathView.getText() + "'";
        }
    }
}
