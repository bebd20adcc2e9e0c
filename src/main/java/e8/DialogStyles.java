/*
 * Exposes the PlayerDialog style id as a constant.
 */
package e8;

import com.ixrovel.video.downloader.R;

public final class DialogStyles {
    public static final int PlayerDialog = R.style.PlayerDialog;
}
