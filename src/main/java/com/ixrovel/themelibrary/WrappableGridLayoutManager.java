/*
 * GridLayoutManager that catches and drops any exception raised while laying out children, and
 * turns off predictive item animations.
 */
package com.ixrovel.themelibrary;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrappableGridLayoutManager extends GridLayoutManager {


    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Any exception from the layout pass is swallowed with no log, so the list can end up
        // partly laid out without any visible error.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception ignored) {

        }
    }

    /**
     * With false, RecyclerView skips the pre-layout pass and runs simple item animations.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }


    public WrappableGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public WrappableGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * Constructor used when the manager is declared in XML; the span count and other settings come
     * from the attributes.
     */
    public WrappableGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
