package com.ixrovel.themelibrary.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** A round tick shown on a list row in selection mode; checked means selected. */
public class CheckView extends AppCompatImageView {

    /**
     * Each constructor starts unchecked, so the off box shows before any setChecked call.
     */
    public CheckView(Context context) {
        super(context);
        setChecked(false);
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChecked(false);
    }

    /**
     * The selected state always matches checked, so isSelected() and the image never disagree.
     */
    public void setChecked(boolean checked) {
        setSelected(checked);
        setImageResource(checked ? android.R.drawable.checkbox_on_background
                : android.R.drawable.checkbox_off_background);
    }
}
