// Stand-in for com.isseiaoki.simplecropview.CropImageView (simplecropview, in the app's own variant
// with its extra crop modes), which no registry here serves: an ImageView that keeps the crop mode
// the app chooses. Its load and crop calls are still under obfuscated names in the code, so they are
// not here yet.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CropImageView extends AppCompatImageView {
    private CropMode mCropMode = CropMode.FREE;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCropMode(CropMode mode) {
        mCropMode = mode;
        invalidate();
    }

    public enum CropMode {
        ORIGINAL,
        TRANSFORMS,
        TRANSFORMS_X,
        TRANSFORMS_Y,
        FREE,
        SQUARE,
        PORTRAIT,
        STORY,
        POST,
        COVER,
        CIRCLE,
        RATIO_3_4,
        RATIO_4_3,
        RATIO_9_16,
        RATIO_16_9
    }
}
