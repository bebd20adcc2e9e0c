/*
 * Binds subtitle items to radio buttons in a RecyclerView and keeps a single selection.
 * selectedPosition holds the chosen row, or -1 for none. A click stores the new position, rebinds
 * the old row so its button shows unchecked, and reports the position to the listener.
 */
package com.velvodor.fenster.subtitle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.masterwok.opensubtitlesandroid.models.OpenSubtitleItem;

import resources.LayoutIds;

import java.util.List;

/**
 * Adapter class to set the subtitle list items
 */
public class SubtitleListAdapter extends RecyclerView.Adapter<SubtitleListAdapter.SubtitleViewHolder> {

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public final OnItemSelectedListener itemListener;
    public final List<OpenSubtitleItem> items;
    /**
     * -1 means no row has been chosen yet.
     */
    public int selectedPosition = -1;


    public SubtitleListAdapter(List<OpenSubtitleItem> items, OnItemSelectedListener itemListener) {
        this.items = items;
        this.itemListener = itemListener;
    }

    private void onItemClicked(int position, View view) {
        // Without a listener a click changes nothing, not even the stored selection.
        if (itemListener != null) {
            // Only the previous row is rebound, since the clicked button checks itself; e.g.
            // picking row 2 after row 5 rebinds row 5, which onBindViewHolder then shows
            // unchecked. The -1 test skips this on the first click.
            if (selectedPosition != position && selectedPosition != -1) {
                notifyItemChanged(selectedPosition);
            }
            selectedPosition = position;
            itemListener.onItemSelected(position);
        }
    }

    @Override
    public void onBindViewHolder(SubtitleViewHolder holder, final int position) {
        holder.radioButton.setText(items.get(position).getSubFileName());
        holder.radioButton.setChecked(selectedPosition == position);
        // The position captured at bind time is the row index the click handler reports.
        holder.radioButton.setOnClickListener(v -> onItemClicked(position, v));
    }

    @NonNull
    @Override
    public SubtitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(LayoutIds.m, parent, false);
        return new SubtitleViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class SubtitleViewHolder extends RecyclerView.ViewHolder {
        public final RadioButton radioButton;

        public SubtitleViewHolder(View itemView) {
            super(itemView);
            // The cast requires the item layout's root view to be a RadioButton, or a
            // ClassCastException is thrown.
            radioButton = (RadioButton) itemView;
        }

    }
}
