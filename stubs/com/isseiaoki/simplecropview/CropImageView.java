// Stand-in for com.isseiaoki.simplecropview.CropImageView (simplecropview, in the app's own variant
// with its extra crop modes), which no registry here serves: an ImageView that keeps the crop mode
// the app chooses, shows the bitmap it loads and crops it to the frame (the whole image: this view
// draws no crop frame to move).
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.graphics.drawable.Drawable;

import callback.CropCallback;
import callback.LoadCallback;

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

    /** Shows bitmap; execute tells the callback. */
    public LoadRequest load(final Bitmap bitmap) {
        return callback -> {
            setImageBitmap(bitmap);
            if (callback != null) {
                callback.onSuccess();
            }
        };
    }

    /** Crops the shown image; the uri to save to is not used by this view. */
    public CropRequest crop(Uri saveUri) {
        return callback -> {
            Drawable drawable = getDrawable();
            if (callback == null) {
                return;
            }
            if (drawable instanceof BitmapDrawable) {
                Bitmap shown = ((BitmapDrawable) drawable).getBitmap();
                callback.onSuccess(shown.copy(shown.getConfig(), false));
            } else {
                callback.onError(new IllegalStateException("No image to crop"));
            }
        };
    }

    public interface LoadRequest {
        void execute(LoadCallback callback);
    }

    public interface CropRequest {
        void execute(CropCallback callback);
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
