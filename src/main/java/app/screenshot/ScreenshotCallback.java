/*
 * Receives the saved file's path and the captured bitmap from ScreenshotTask.
 */
package app.screenshot;

import android.graphics.Bitmap;

public interface ScreenshotCallback {
    void onScreenshotSaved(String path, Bitmap bitmapImag);
}
