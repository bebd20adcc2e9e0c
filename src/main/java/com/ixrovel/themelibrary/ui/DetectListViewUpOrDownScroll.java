/*
 * Each onScroll compares the new first visible position with the one kept from the previous call:
 * larger calls onDownScrolling, smaller calls onUpScrolling, equal calls neither, and the kept
 * value is then updated.
 */
package com.ixrovel.themelibrary.ui;

import android.widget.AbsListView;

/**
 * Tells a list's scrolling down from its scrolling up, by the first visible item moving.
 */
public abstract class DetectListViewUpOrDownScroll implements AbsListView.OnScrollListener {

    /**
     * Starting at 0 means a first callback at position 5 reports a down scroll.
     */
    private int lastFirstVisibleItem = 0;

    public abstract void onDownScrolling(int firstVisibleItem, int visibleItemCount, int totalItemCount);

    public abstract void onUpScrolling(int firstVisibleItem, int visibleItemCount, int totalItemCount);

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem > lastFirstVisibleItem) {
            onDownScrolling(firstVisibleItem, visibleItemCount, totalItemCount);
        } else if (firstVisibleItem < lastFirstVisibleItem) {
            onUpScrolling(firstVisibleItem, visibleItemCount, totalItemCount);
        }
        lastFirstVisibleItem = firstVisibleItem;
    }
}
