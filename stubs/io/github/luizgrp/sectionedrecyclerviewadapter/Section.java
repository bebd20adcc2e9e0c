// Stand-in for io.github.luizgrp.sectionedrecyclerviewadapter.Section (sectionedrecyclerviewadapter),
// which no registry here serves: one section of a SectionedRecyclerViewAdapter, an optional header
// followed by its items.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Has no footer and no loading, failed or empty states, which the library's section supports;
 * every section here is always in its loaded state.
 */
public abstract class Section {
    private final Integer mItemResourceId;
    private final Integer mHeaderResourceId;
    private boolean mVisible = true;

    public Section(SectionParameters parameters) {
        mItemResourceId = parameters.itemResourceId;
        mHeaderResourceId = parameters.headerResourceId;
    }

    public final boolean isVisible() {
        return mVisible;
    }

    public final void setVisible(boolean visible) {
        mVisible = visible;
    }

    public final boolean hasHeader() {
        return mHeaderResourceId != null;
    }

    public final Integer getItemResourceId() {
        return mItemResourceId;
    }

    public final Integer getHeaderResourceId() {
        return mHeaderResourceId;
    }

    /** Header (if any) plus items. */
    public final int getSectionItemsTotal() {
        return getContentItemsTotal() + (hasHeader() ? 1 : 0);
    }

    public abstract int getContentItemsTotal();

    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        throw new UnsupportedOperationException("You need to implement getHeaderViewHolder() if you set headerResourceId");
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);
}
