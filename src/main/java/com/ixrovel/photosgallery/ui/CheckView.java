package com.ixrovel.photosgallery.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** A check mark for a selectable photo or section: a filled box when checked, an empty one when not. */
public class CheckView extends AppCompatImageView {
    public CheckView(Context context) {
        this(context, null);
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sets the unchecked image at construction, so the view never draws without an image
        // before its first setChecked.
        setChecked(false);
    }

    public void setChecked(boolean checked) {
        setImageResource(checked ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
    }
}
