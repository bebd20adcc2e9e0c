/*
 * Shows a list of KeyValueModel pairs in a RecyclerView. Each row is a vertical LinearLayout built
 * in code, with a bold label above a selectable value; the holder creates the two TextViews and
 * binding only sets their text.
 */
package com.ixrovel.themelibrary.adapter;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrovel.themelibrary.KeyValueModel;

import java.util.List;

/**
 * Lists a video's details in a dialog: each row shows a label above its value.
 */
public class KeyValueAdapter extends RecyclerView.Adapter<KeyValueAdapter.ViewHolder> {

    private final List<KeyValueModel> items;

    public KeyValueAdapter(List<KeyValueModel> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Converts 8 dp to pixels, truncating: at density 2.0 this is 16 px and at 1.5 it is 12
        // px, applied above and below each row.
        int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(0, padding, 0, padding);
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Reads the list passed to the constructor as it stands at bind time, so changes to it
        // show only after the adapter is notified.
        KeyValueModel item = items.get(position);
        holder.key.setText(item.key);
        holder.value.setText(item.value);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView key;
        final TextView value;

        ViewHolder(LinearLayout row) {
            super(row);
            key = new TextView(row.getContext());
            key.setTypeface(Typeface.DEFAULT_BOLD);
            value = new TextView(row.getContext());
            // Selectable so the value text can be copied out of the row.
            value.setTextIsSelectable(true);
            row.addView(key);
            row.addView(value);
        }
    }
}
