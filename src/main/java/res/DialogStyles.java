/*
 * Exposes the transparent dialog style id for dialogs built outside the R package.
 */
package res;

import com.ixrovel.video.downloader.R;

public final class DialogStyles {
    public static final int transparent_dialog = R.style.transparent_dialog;
}
