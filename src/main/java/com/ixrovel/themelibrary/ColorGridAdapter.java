/*
 * Adapter for a theme color grid. Each cell takes its background from items, a semicircle swatch
 * from ThemeUtils.items_color_accent and its label from ThemeUtils.items_color_name, all at the
 * same position. The saved theme index marks one cell with a tick, and dark-theme positions get
 * white text.
 */
package com.ixrovel.themelibrary;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * ColorGridAdapter is used for displaying the list of available colors in the
 * Color-chooser dialog. It creates the necessary number of ImageViews
 * along with a TextView with appropriate color-name
 * <p/>
 */
public class ColorGridAdapter extends BaseAdapter {

    private Activity context;
    private String[] items;
    LayoutInflater inflater;
    /**
     * Indexed by the same position as items, so it must hold at least as many entries.
     */
    private String[] items_color_str = ThemeUtils.items_color_name;

    public ColorGridAdapter(Activity context, String[] items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        // Count comes from items alone; the accent and name arrays must be at least this long, or
        // binding throws ArrayIndexOutOfBoundsException.
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // Views are recycled; the holder is built only when a view is first inflated, and later
        // binds reuse it through the tag.
        if (v == null) {
            v = inflater.inflate(R.layout.color_grid_item, null);
            ViewHolder h = new ViewHolder();
            h.button = (ImageView) v.findViewById(R.id.grid_item);
            h.colorName = (TextView) v.findViewById(R.id.colorName);
            h.tick = (ImageView) v.findViewById(R.id.check_icon);
            v.setTag(h);
        }
        ViewHolder holder = (ViewHolder) v.getTag();
        SemiCircleDrawable newDrawable = new SemiCircleDrawable(Color.parseColor(ThemeUtils.items_color_accent[position]));

        holder.button.setBackgroundDrawable(newDrawable);
        // Only the position equal to the saved theme index gets the tick; INVISIBLE keeps its
        // space so cells stay aligned.
        if (ThemeUtils.getSeletedTheme(context) == position) {
            holder.tick.setVisibility(View.VISIBLE);
        } else {
            holder.tick.setVisibility(View.INVISIBLE);
        }

        if (ThemeUtils.checkThemeIsDark(ThemeUtils.indexOfDarkTheme, position)) {
            holder.colorName.setTextColor(Color.WHITE);
        } else {
            holder.colorName.setTextColor(Color.BLACK);
        }
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // one missing the leading #.
        v.setBackgroundColor(Color.parseColor(items[position]));
        holder.colorName.setText(items_color_str[position]);

        return v;
    }

    public static class ViewHolder {
        protected ImageView button;
        public TextView colorName;
        public ImageView tick;
    }

}
