/*
 * Estimates scroll distance for a ScrollView, ListView or RecyclerView: the distance from the top,
 * or the distance left to the bottom. List estimates assume every item is as tall as a visible
 * child. Any other view type gives 0.
 */
package app.scrollutil;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollOffsetCalculator {

    // Distance scrolled from the top, or left to scroll to the bottom when isTop is false
    public int getScrollDistance(View anyView, boolean isTop) {


        // A null view gives 0.
        if (anyView == null) {
            return 0;
        }

        int currentScrollPos = 0;

        if (anyView instanceof ScrollView) {
            ScrollView scroll = (ScrollView) anyView;
            if (isTop) {
                currentScrollPos = scroll.getScrollY();
            } else {
                // The child's bottom minus the viewport's bottom. For example, 2000 − (800 + 500)
                // = 700 px left.
                int bottomPosition = scroll.getChildAt(0).getBottom() - (scroll.getHeight() + scroll.getScrollY());
                currentScrollPos = bottomPosition;
            }
        }
        // Separate ifs, not else-if; a list with no children keeps 0.
        if (anyView instanceof ListView) {
            ListView listView_ = (ListView) anyView;
            if (listView_.getChildCount() > 0) {
                ListAdapter adapter = listView_.getAdapter();
                if (adapter == null) {
                    return 0;
                }
                if (isTop) {
                    View oneItem = listView_.getChildAt(0);
                    // For example, first visible position 3, item height 100 and top −40 give 300
                    // + 40 = 340.
                    currentScrollPos = listView_.getFirstVisiblePosition() * oneItem.getHeight() - oneItem.getTop();
                } else {
                    View lastChild = listView_.getChildAt(listView_.getChildCount() - 1);
                    int pixelDownToEnd;
                    // Items after the last visible one. For example, 20 items with last visible 9
                    // give 10, so 10 × 100 = 1000, plus a bottom of 850 minus a list height of
                    // 800, for 1050 in total.
                    int lastDownItemPositionToEnd = adapter.getCount() - listView_.getLastVisiblePosition() - 1;
                    pixelDownToEnd = lastDownItemPositionToEnd * lastChild.getHeight();
                    pixelDownToEnd += lastChild.getBottom() - listView_.getHeight();
                    currentScrollPos = pixelDownToEnd;
                }
            }
        }

        if (anyView instanceof RecyclerView) {
            RecyclerView recyclerView_ = (RecyclerView) anyView;
            if (recyclerView_.getChildCount() > 0) {
                RecyclerView.LayoutManager layoutManager = recyclerView_.getLayoutManager();
                RecyclerView.Adapter adapter = recyclerView_.getAdapter();
                if (adapter == null) {
                    return 0;
                }
                if (isTop) {
                    View oneItem = recyclerView_.getChildAt(0);
                    int position = recyclerView_.getChildLayoutPosition(oneItem);
                    // Uses decorated height and top, so item decorations count toward the offset,
                    // in the same way as the ListView case.
                    currentScrollPos = position * layoutManager.getDecoratedMeasuredHeight(oneItem) - layoutManager.getDecoratedTop(oneItem);
                } else {
                    View lastChild = recyclerView_.getChildAt(recyclerView_.getChildCount() - 1);
                    // Counts items after the last child at the last child's decorated height.
                    int pixelDownToEnd = (adapter.getItemCount() - recyclerView_.getChildLayoutPosition(lastChild) - 1) * layoutManager.getDecoratedMeasuredHeight(lastChild);

                    // Adds the part of the last child that hangs below the RecyclerView's bottom
                    // edge.
                    pixelDownToEnd += layoutManager.getDecoratedBottom(lastChild) - recyclerView_.getHeight();

                    currentScrollPos = pixelDownToEnd;
                }
            }
        }

        return currentScrollPos;
    }
}
