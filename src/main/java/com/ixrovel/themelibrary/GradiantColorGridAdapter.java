/*
 * Grid adapter that shows one gradient drawable per cell from an array of drawable resource ids
 * and ticks the cell matching the saved theme. Saved gradient theme numbers start at 25, so the
 * constructor subtracts 25 to get a grid position, and the fragment adds 25 back when a cell is
 * tapped.
 */
package com.ixrovel.themelibrary;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

public class GradiantColorGridAdapter extends BaseAdapter {
    int selectedTheme = 0;
    private Activity context;
    private int[] items;
    LayoutInflater inflater;

    public GradiantColorGridAdapter(Activity context, int[] items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Example: saved theme 27 gives position 2; a saved theme below 25 gives a negative value,
        // so no cell is ticked. Read once here, so the tick does not move until a new adapter is
        // built.
        this.selectedTheme = ThemeUtils.getSeletedTheme(context) - 25;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int pos) {
        return items[pos];
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates only when there is no recycled view; the holder kept in the tag means
        // findViewById runs once per view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gr_color_grid_item, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.theme = convertView.findViewById(R.id.theme);
            viewHolder.tick =  convertView.findViewById(R.id.check_icon);
            convertView.setTag(viewHolder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();

        // Both branches set visibility because a recycled view keeps the tick state of the item it
        // showed before.
        if (selectedTheme == position) {
            holder.tick.setVisibility(View.VISIBLE);
        } else {
            holder.tick.setVisibility(View.INVISIBLE);
        }

        Drawable vide = ContextCompat.getDrawable(context,items[position]);
        holder.theme.setBackground(vide);
        return convertView;
    }


    public static class ViewHolder {
        public View theme;
        public ImageView tick;
    }
}
