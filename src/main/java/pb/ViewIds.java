/*
 * Re-exports view ids of the app's R class as constants of this package; code here finds views
 * through these names, which mostly match the resource names.
 */
package pb;

import com.ixrovel.video.downloader.R;

public final class ViewIds {
    public static final int adContainer = R.id.adContainer;
    public static final int bottomLayout = R.id.bottomLayout;
    public static final int cropImageView = R.id.cropImageView;
    public static final int doneText = R.id.doneText;
    public static final int iconTextImage = R.id.iconTextImage;
    public static final int iconTextTitle = R.id.iconTextTitle;
    public static final int imageView = R.id.imageView;
    public static final int infoFifthText = R.id.infoFifthText;
    public static final int infoFirstText = R.id.infoFirstText;
    public static final int infoFourthText = R.id.infoFourthText;
    public static final int infoSecondText = R.id.infoSecondText;
    public static final int infoThirdText = R.id.infoThirdText;
    public static final int leftWheel = R.id.leftWheel;
    public static final int ratioIconImage = R.id.ratioIconImage;
    public static final int ratioSubtitleText = R.id.ratioSubtitleText;
    /**
     * Does not match its resource name: this is the crop_button id, so a lookup by ratioTitleText
     * returns that view.
     */
    public static final int ratioTitleText = R.id.crop_button;
    public static final int recyclerView = R.id.recyclerView;
    public static final int rightWheel = R.id.rightWheel;
    /**
     * Likewise this is the cancel_button id and the next is the apply_button id; renaming those
     * resources changes what these names find.
     */
    public static final int rotateLeftButton = R.id.cancel_button;
    public static final int rotateRightButton = R.id.apply_button;
    public static final int textIconImage = R.id.textIconImage;
    public static final int textIconTitle = R.id.textIconTitle;
    public static final int titleText = R.id.titleText;
    public static final int wheelView = R.id.wheelView;
}
