package com.ixrovel.themelibrary.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The round progress wheel shown while something loads; spin() starts it turning.
 */
public class AppProgressWheel extends ProgressBar {

    public AppProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Indeterminate mode makes the wheel turn with no set progress value, so callers never need to
     * set a progress number.
     */
    public void spin() {
        setIndeterminate(true);
    }
}
