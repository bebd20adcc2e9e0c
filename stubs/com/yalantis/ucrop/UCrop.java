// Stand-in for com.yalantis.ucrop.UCrop (ucrop), which no registry here serves. There is no crop
// screen: start() asks for the ucrop activity by name with the source and output Uris, and
// getOutput() reads the output Uri from the result it returns, if any screen ever answers.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    public static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";
    public static final String EXTRA_MAX_SIZE_X = "com.yalantis.ucrop.MaxSizeX";
    public static final String EXTRA_MAX_SIZE_Y = "com.yalantis.ucrop.MaxSizeY";

    private final Bundle mOptions = new Bundle();

    private UCrop(Uri source, Uri destination) {
        mOptions.putParcelable(EXTRA_INPUT_URI, source);
        mOptions.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    @NonNull
    public static UCrop of(@NonNull Uri source, @NonNull Uri destination) {
        return new UCrop(source, destination);
    }

    @NonNull
    public UCrop withAspectRatio(float x, float y) {
        mOptions.putFloat(EXTRA_ASPECT_RATIO_X, x);
        mOptions.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    @NonNull
    public UCrop withMaxResultSize(int width, int height) {
        mOptions.putInt(EXTRA_MAX_SIZE_X, width);
        mOptions.putInt(EXTRA_MAX_SIZE_Y, height);
        return this;
    }

    public void start(@NonNull Activity activity) {
        Intent intent = new Intent().setClassName(activity, "com.yalantis.ucrop.UCropActivity").putExtras(mOptions);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    @Nullable
    public static Uri getOutput(@NonNull Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }
}
