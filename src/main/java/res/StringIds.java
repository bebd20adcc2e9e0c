/*
 * Exposes string resource ids for ad units, delete prompts, rotation labels and unsupported-action
 * messages, for code that looks up text by id.
 */
package res;

import com.ixrovel.video.downloader.R;

public final class StringIds {
    /**
     * The ad unit ids are kept as string resources, so they are read by id like any other text.
     */
    public static final int banner_ad_unit_id = R.string.banner_ad_unit_id;
    public static final int cancel = R.string.cancel;
    public static final int delete = R.string.delete;
    public static final int deleteCheckBoxPrompt = R.string.deleteCheckBoxPrompt;
    public static final int deleteConfirmMessage = R.string.deleteConfirmMessage;
    public static final int interstitialAdUnitId = R.string.interstitialAdUnitId;
    public static final int photoDeleted = R.string.photoDeleted;
    public static final int popup_not_supported = R.string.popup_not_supported;
    public static final int rotation_auto = R.string.rotation_auto;
    public static final int rotation_auto_hint = R.string.rotation_auto_hint;
    public static final int rotation_landscape = R.string.rotation_landscape;
    public static final int rotation_portrait = R.string.rotation_portrait;
    public static final int share_not_supported = R.string.share_not_supported;
    public static final int unsupportedFile = R.string.unsupportedFile;
}
