/*
 * Works out when a scrolling list should ask for its next page. On each downward-scroll callback,
 * `loading` stays true until the total item count grows past the last seen total. When it does,
 * that growth counts as a finished page and `currentPage` goes up by one. After that, once the
 * last visible item comes within the threshold of the end of the list, the callback is asked for
 * page `currentPage + 1`. `loading` is then set true again so the request is not repeated. Both
 * reset methods put this state back, either to the start or to resume from a given page.
 */
package com.ixrovel.themelibrary.ui;

import android.widget.AbsListView;

public class EndlessScrollListenerGeneric extends DetectListViewUpOrDownScroll {

    protected final EndlessScrollListenerCallback endlessScrollListenerCallback;

    /**
     * True while a page is awaited. It starts true, so the first non-empty total is counted as
     * page 1.
     */
    private boolean loading = true;

    private int previousTotal = 0;

    private int currentPage = 0;

    private final int visibleItemThresholdForNextCall;

    public interface EndlessScrollListenerCallback {
        void fetchNextPageData(int pageNumberToFetchNextList);
    }


    public EndlessScrollListenerGeneric(EndlessScrollListenerCallback call, int visibleItemThresholdForNextCall) {
        endlessScrollListenerCallback = call;
        this.visibleItemThresholdForNextCall = visibleItemThresholdForNextCall;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // do nothing
    }

    @Override
    public void onDownScrolling(int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        //this is done to set the pointer only once initially
        //after loading... will be set to false
        if (loading) {
            // The count must grow past `previousTotal`, so repeated callbacks with the same total
            // never count a page twice.
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
                currentPage++;
            }
        }

        // Example: total 20, visible 8, threshold 5 gives 12 <= first + 5, so the fetch fires once
        // the first visible item reaches 7.
        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + this.visibleItemThresholdForNextCall)) {
            endlessScrollListenerCallback.fetchNextPageData((currentPage + 1));
            loading = true;
        }
    }

    @Override
    public void onUpScrolling(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // do nothing
    }


    public void resetEndlessScrollListener() {
        loading = true;
        currentPage = 0;
        previousTotal = 0;
    }


    /**
     * Example: `nextPageToFetch` 3 and `pageSize` 20 give `currentPage` 2 and `previousTotal` 40.
     * When the total passes 40, the page becomes 3 and the next fetch asks for 4.
     */
    public void resetEndlessScrollListener(int nextPageToFetch, int pageSize) {

        loading = true;
        currentPage = nextPageToFetch-1;
        previousTotal = currentPage * pageSize;
    }
}
