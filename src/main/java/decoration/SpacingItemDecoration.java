/*
 * Adds a fixed inset around each RecyclerView item; the RecyclerView calls getItemOffsets for
 * every child while it lays them out.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the same spacing, in pixels, on every side of each item.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Offsets of neighbouring items add up: with a spacing of 8, two items sit 16 px apart
        // while the outer edge gets only 8 px.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
