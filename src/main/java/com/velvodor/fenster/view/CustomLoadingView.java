package com.velvodor.fenster.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinner the fallback player shows over its video.
 */
public class CustomLoadingView extends ProgressBar {

    /**
     * The two-argument constructor lets layout XML inflate this view.
     */
    public CustomLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
