package com.ixrovel.themelibrary.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when a scroll down brings the last visible row within the threshold of
 * the end of the list; while a page is loading (loading true) no further page is asked for.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Starts true, so the first downward scroll only records the current count as previousTotal
     * and asks for no page.
     */
    public boolean loading = true;

    private int currentPage = 0;

    private int previousTotal = 0;

    private final int visibleThreshold;

    private final LinearLayoutManager layoutManager;

    public EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager, int visibleThreshold) {
        this.layoutManager = layoutManager;
        this.visibleThreshold = visibleThreshold;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
        // Only downward scrolls (dy > 0) can ask for a page; upward and purely horizontal scrolls
        // are ignored.
        if (dy <= 0) {
            return;
        }
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        // A count below the last known total means the list was replaced; paging restarts at page
        // 0.
        if (totalItemCount < previousTotal) {
            resetState();
        }
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // Example: threshold 5, 40 rows, last visible row 35: 35 + 5 >= 40, so page 1 is asked
        // for.
        if (!loading && lastVisibleItem + visibleThreshold >= totalItemCount) {
            currentPage++;
            loading = true;
            onLoadMore(currentPage, totalItemCount, view);
        }
    }

    /**
     * Called by the list itself when the count shrinks; after it, the next count seen is taken as
     * the first page.
     */
    public void resetState() {
        currentPage = 0;
        previousTotal = 0;
        loading = true;
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
