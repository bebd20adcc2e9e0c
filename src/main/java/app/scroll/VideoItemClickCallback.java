/*
 * Callback receiving a video item's view and its position when a scroll is reported.
 */
package app.scroll;

import android.view.View;

public interface VideoItemClickCallback {
    void onScrolled(View videoView, int position);
}
