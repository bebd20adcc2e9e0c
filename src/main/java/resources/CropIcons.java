/*
 * Collects the drawable ids for the crop screen's ratio presets, shapes and transform buttons.
 */
package resources;

import com.ixrovel.video.downloader.R;

public final class CropIcons {
    public static final int circle = R.drawable.circle;
    public static final int cover = R.drawable.cover;
    public static final int free = R.drawable.free;
    public static final int portrait = R.drawable.portrait;
    public static final int post = R.drawable.post;
    /**
     * The ratio fields keep their resource names' order, so ratio3x4 and ratio4x3 are different
     * drawables.
     */
    public static final int ratio16x9 = R.drawable.ratio16x9;
    public static final int ratio3x4 = R.drawable.ratio3x4;
    public static final int ratio4x3 = R.drawable.ratio4x3;
    public static final int ratio9x16 = R.drawable.ratio9x16;
    public static final int square = R.drawable.square;
    public static final int story = R.drawable.story;
    public static final int transformX = R.drawable.transform_x;
    public static final int transformY = R.drawable.transform_y;
    public static final int transformation = R.drawable.transformation;
}
