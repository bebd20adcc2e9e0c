/*
 * Shows up to 55 tags as a RecyclerView list of tappable titles, with one item highlighted as
 * selected. The FROM_INPUT source picks the item layout and the unselected text colour. For the
 * exoplayer and equalizer sources, the constructor inserts a "Custom" tag with id 101 at the front
 * of the caller's list. A tap on a different item stores the new selectedPosition, calls the
 * TagClickListener with that tag and its position, and rebinds all items so the highlight moves.
 * The dark theme and night mode flags are read once, when the adapter is built.
 */
package com.ixrovel.themelibrary.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrovel.themelibrary.R;
import com.ixrovel.themelibrary.TagClickListener;
import com.ixrovel.themelibrary.TagModel;
import com.ixrovel.themelibrary.ThemeUtils;

import java.util.List;

public class MultipleTagItemAdapter extends RecyclerView.Adapter<MultipleTagItemAdapter.MultipleTabItemAdapterHolder> {
    public enum FROM_INPUT {
        FROM_EXOPLAYER,
        FROM_EQUALIZER, FROM_YOUTUBE
    }
    /**
     * getItemCount never reports more than this many items, even when the list is longer.
     */
    public static final int MAX_ITEMS_TO_SHOW = 55;
    private final Activity mActivity;
    private FROM_INPUT mfrom_input;
    /**
     * Both flags are read once in the constructor, so a later theme or night mode change is not
     * picked up by this adapter.
     */
    private boolean darkTheme = false;
    private boolean nightmode = false;
    private List<TagModel> tabList;
    /**
     * Starts at 0, the int default, so the first item begins highlighted.
     */
    private int selectedPosition;
    private TagClickListener mTagClickListener;

    public MultipleTagItemAdapter(Activity activity, TagClickListener mTagClickListener, List<TagModel> TabList, FROM_INPUT from) {
        this.tabList = TabList;
        this.mActivity = activity;
        this.mTagClickListener = mTagClickListener;
        darkTheme = ThemeUtils.checkThemeIsDark(activity);
        nightmode = ThemeUtils.checkNightMode(activity);
        mfrom_input = from;
        // Among the three constants, only FROM_EXOPLAYER's name ends with "FROM_EXOPLAYER", so
        // this holds for the exoplayer and equalizer sources.
        if (mfrom_input.name().endsWith(FROM_INPUT.FROM_EXOPLAYER.name()) || mfrom_input.name().equals(FROM_INPUT.FROM_EQUALIZER.name())) {
            setCustomTab();
        }

    }

    /**
     * Inserts into the caller's own list at index 0, shifting every original tag down by one
     * position. The list must therefore be mutable, since add on an unmodifiable list throws
     * UnsupportedOperationException.
     */
    private void setCustomTab() {
        TagModel tagModel = new TagModel();
        tagModel.title = "Custom";
        tagModel.id = "101";
        tabList.add(0, tagModel);

    }

    /**
     * Returns the same list the adapter shows, including any inserted "Custom" tag.
     */
    public List<TagModel> getTabList() {
        return tabList;
    }

    private void setLayoutForSelectedItem(MultipleTabItemAdapterHolder holder) {
        holder.mTitle.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.tag_item_bg_selected));
        holder.mTitle.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
    }

    /**
     * The colour depends on theme and source. A light theme with neither dark theme nor night mode
     * uses gray 200 for exoplayer and gray 900 for the others. Dark theme or night mode always
     * uses gray 400.
     */
    private void setLayoutForUnselectedItem(MultipleTabItemAdapterHolder holder) {
        holder.mTitle.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.tag_item_bg_unselected));
        if (!darkTheme && !nightmode) {
            if (mfrom_input == FROM_INPUT.FROM_EXOPLAYER) {
                holder.mTitle.setTextColor(ContextCompat.getColor(mActivity, R.color.material_gray_200));
            } else {
                holder.mTitle.setTextColor(ContextCompat.getColor(mActivity, R.color.material_gray_900));
            }
        } else {
            holder.mTitle.setTextColor(ContextCompat.getColor(mActivity, R.color.material_gray_400));
        }
    }

    @Override
    public int getItemCount() {
        // Example: with 55 caller tags plus the inserted "Custom" tag, the list holds 56, 55 are
        // shown, and the last tag is left out.
        return tabList != null ? Math.min(tabList.size(), MAX_ITEMS_TO_SHOW) : 0;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Changes the highlight without calling the TagClickListener, then rebinds every item.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MultipleTabItemAdapterHolder holder, int position) {
        // Guards against a position beyond the list.
        if (tabList != null && position < tabList.size()) {
            TagModel mTabOBJ = tabList.get(position);

            if (mTabOBJ != null) {

                String title = mTabOBJ.title;
                if (!TextUtils.isEmpty(title)) {
                    holder.mTitle.setText(title);
                }

                // Both branches set the background and the text colour, because recycled views
                // keep the styling of whatever item they showed before.
                if (position == selectedPosition) {
                    setLayoutForSelectedItem(holder);
                } else {
                    setLayoutForUnselectedItem(holder);

                }

            }
        }

    }


    @Override
    public MultipleTabItemAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // FROM_YOUTUBE uses tr_multi_tab_item and every other source eq_band_item. Both layouts
        // must contain tab_item_title for the holder to find the title.
        if (mfrom_input == FROM_INPUT.FROM_YOUTUBE) {
            view = LayoutInflater.from(this.mActivity).inflate(R.layout.tr_multi_tab_item, parent, false);
        } else {
            view = LayoutInflater.from(this.mActivity).inflate(R.layout.eq_band_item, parent, false);
        }
        return new MultipleTabItemAdapterHolder(view);
    }


    /**
     * Inner, non-static class, so a click can read and change the adapter's selectedPosition and
     * list directly.
     */
    public class MultipleTabItemAdapterHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView mTitle;

        public MultipleTabItemAdapterHolder(View view) {
            super(view);

            mTitle = (TextView) view.findViewById(R.id.tab_item_title);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns -1 (NO_POSITION) while the item is being laid out or
            // removed. The range check below keeps that value from reaching the listener.
            int tempPos = getAdapterPosition();
            // Tapping the item that is already selected does nothing.
            if (tempPos != selectedPosition) {
                selectedPosition = tempPos;
                if (tabList != null && selectedPosition >= 0 && selectedPosition < tabList.size() && mTagClickListener != null) {
                    mTagClickListener.onTagClick(tabList.get(tempPos), tempPos);
                }
                // A full rebind is needed so the previously selected item loses its highlight as
                // well.
                MultipleTagItemAdapter.this.notifyDataSetChanged();

            }
        }
    }
}
