/*
 * Computes a display size for a video view from Android measure specs, the video's pixel size, its
 * sample aspect ratio, its rotation and an aspect mode. The result is stored in measuredWidth and
 * measuredHeight for the owning view to read through the getters. Callers set the video size, and
 * optionally the sar and rotation fields, before calling measure; until both video dimensions are
 * positive, the specs' default sizes are used. Modes 0, 4 and 5 fit inside the parent, mode 1
 * fills it and overflows one side, mode 3 keeps the given spec values, and other modes also cap
 * the size at the video's own pixels.
 */
package ui.aspect;

import android.view.View;

import java.lang.ref.WeakReference;

public final class AspectRatioController {
    /**
     * Held weakly so the controller does not keep the view alive. measure never reads it.
     */
    public WeakReference<View> viewRef;
    public int videoWidth;
    public int videoHeight;
    /**
     * Sample aspect ratio numerator and denominator; applied only when both are positive.
     */
    public int sarNum;
    public int sarDen;
    /**
     * In degrees. Only 90 and 270 change the result: they swap the two specs and invert the fixed
     * 16:9 and 4:3 ratios.
     */
    public int rotation;
    public int aspectMode = 0;

    /**
     * Results of the last measure call; both stay 0 until measure runs.
     */
    public int measuredWidth;
    public int measuredHeight;

    public AspectRatioController(View view) {
        viewRef = new WeakReference<>(view);
    }

    public void measure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = widthMeasureSpec;
        int height = heightMeasureSpec;
        // For example, a width spec of 1080 and a height spec of 1920 are treated as 1920 by 1080.
        if (rotation == 90 || rotation == 270) {
            width = heightMeasureSpec;
            height = widthMeasureSpec;
        }
        // getDefaultSize gives the spec size for AT_MOST and EXACTLY, and the video dimension for
        // UNSPECIFIED. These values are used only when no video size is known yet.
        int widthDefSize = View.getDefaultSize(videoWidth, width);
        int heightDefSize = View.getDefaultSize(videoHeight, height);

        if (aspectMode == 3) {
            // match parent: the given measure specs are kept as they are
        } else if (videoWidth > 0 && videoHeight > 0) {
            int widthSpecMode = View.MeasureSpec.getMode(width);
            int widthSpecSize = View.MeasureSpec.getSize(width);
            int heightSpecMode = View.MeasureSpec.getMode(height);
            int heightSpecSize = View.MeasureSpec.getSize(height);

            // Only the case where both specs are AT_MOST uses the aspect-mode logic. Every other
            // spec combination falls through to the EXACTLY handling further down.
            if (widthSpecMode == View.MeasureSpec.AT_MOST && heightSpecMode == View.MeasureSpec.AT_MOST) {
                float specAspectRatio = (float) widthSpecSize / heightSpecSize;
                float videoAspectRatio;

                switch (aspectMode) {
                    case 4: {
                        // fixed 16:9
                        videoAspectRatio = (this.rotation == 90 || this.rotation == 270) ? 9.0F / 16.0F : 16.0F / 9.0F;
                        break;
                    }
                    case 5: {
                        // fixed 4:3
                        videoAspectRatio = (this.rotation == 90 || this.rotation == 270) ? 3.0F / 4.0F : 4.0F / 3.0F;
                        break;
                    }

                    default: {
                        // Corrected by the sample aspect ratio: for example, 1920x1080 with sar
                        // 4:3 gives 1.777 * 4 / 3, about 2.37.
                        videoAspectRatio = (float) videoWidth / videoHeight;
                        if (sarNum > 0 && sarDen > 0) {
                            videoAspectRatio = videoAspectRatio * sarNum / sarDen;
                        }
                    }
                }
                // True when the video is proportionally wider than the available box, which
                // decides whether width or height is pinned to the spec.
                boolean shouldBeWider = videoAspectRatio > specAspectRatio;

                switch(aspectMode) {
                    case 0:
                    case 4:
                    case 5:
                        // fit in parent
                        if (shouldBeWider) {
                            // too wide, fix width
                            width = widthSpecSize;
                            // The cast truncates: a 16:9 video in a 1000x1000 box gives 1000 by
                            // 562.
                            height = (int) (width / videoAspectRatio);
                        } else {
                            // too high, fix height
                            height = heightSpecSize;
                            width = (int) (height * videoAspectRatio);
                        }

                        measuredWidth = width;
                        measuredHeight = height;
                        return;

                    case 1:
                        // crop parent
                        if (shouldBeWider) {
                            // too wide, fix height (crop left/right sides)
                            height = heightSpecSize;
                            // The result can exceed the spec: 16:9 in a 1000x1000 box gives 1000
                            // high by 1777 wide, which overflows the width.
                            width = (int) (height * videoAspectRatio);
                        } else {
                            // too high, fix width (cropping top/bottom)
                            width = widthSpecSize;
                            height = (int) (width / videoAspectRatio);
                        }

                        measuredWidth = width;
                        measuredHeight = height;
                        return;
                }
                // Reached by modes the switch does not handle, such as 2. These keep the aspect
                // ratio but never scale past the video's own pixels: a 640x360 video in a
                // 1000x1000 box stays 640 by 360.
                if (shouldBeWider) {
                    width = Math.min(videoWidth, widthSpecSize);
                    height = (int) (width / videoAspectRatio);
                } else {
                    height = Math.min(videoHeight, heightSpecSize);
                    width = (int) (height * videoAspectRatio);
                }
                measuredWidth = width;
                measuredHeight = height;
                return;
            }
            if (widthSpecMode == View.MeasureSpec.EXACTLY && heightSpecMode == View.MeasureSpec.EXACTLY) {
                // the size is fixed
                width = widthSpecSize;
                height = heightSpecSize;

                // adjust size based on aspect ratio
                if (videoWidth * height < width * videoHeight) {
                    width = height * videoWidth / videoHeight;
                } else if (videoWidth * height > width * videoHeight) {
                    height = width * videoHeight / videoWidth;
                }
            } else if (widthSpecMode == View.MeasureSpec.EXACTLY) {
                // only the width is fixed, adjust the height to match aspect ratio if possible
                width = widthSpecSize;
                // Integer division truncates the derived height.
                height = width * videoHeight / videoWidth;
                if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                    // couldn't match aspect ratio within the constraints
                    height = heightSpecSize;
                }
            } else if (heightSpecMode == View.MeasureSpec.EXACTLY) {
                // only the height is fixed, adjust the width to match aspect ratio if possible
                height = heightSpecSize;
                width = height * videoWidth / videoHeight;
                if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                    // couldn't match aspect ratio within the constraints
                    width = widthSpecSize;
                }
            } else {
                // neither the width nor the height are fixed, try to use actual video size
                width = videoWidth;
                height = videoHeight;
                if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                    // too tall, decrease both width and height
                    height = heightSpecSize;
                    // Height is clamped first, then width. The width check can shrink the height
                    // again so both limits hold: 1920x1080 under AT_MOST 1000x1000 becomes 1777 by
                    // 1000, then 1000 by 562.
                    width = height * videoWidth / videoHeight;
                }
                if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                    // too wide, decrease both width and height
                    width = widthSpecSize;
                    height = width * videoHeight / videoWidth;
                }
            }
        } else {
            // no size yet, just adopt the given spec sizes
            width = widthDefSize;
            // With an UNSPECIFIED spec, this takes the video dimension, which is 0 or less here.
            height = heightDefSize;
        }
        // Reached by mode 3, by every non-AT_MOST spec combination and by the no-video-size
        // branch. The AT_MOST paths have already returned.
        measuredWidth = width;
        measuredHeight = height;
    }

    public int getMeasuredHeight() {
        return measuredHeight;
    }

    public int getMeasuredWidth() {
        return measuredWidth;
    }

    public void setAspectMode(int mode) {
        aspectMode = mode;
    }

    /**
     * An alias for setAspectMode: the argument is stored as a mode number, not as a ratio.
     */
    public void setAspectRatio(int mode) {
        setAspectMode(mode);
    }

    /**
     * No validation is done. A non-positive value in either dimension makes measure fall back to
     * the spec default sizes.
     */
    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }
}
