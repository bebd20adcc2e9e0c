package com.ixrovel.themelibrary;

import android.view.View;

/** Taps on a list row: its check box, the row, and a long press that starts selection. */
public interface LongPressListener {
    /**
     * Reports the check box's selection together with the row's position.
     */
    void onCheckViewClicked(boolean isSelected, int position);

    void onClickListener(int position);

    void onLongPressListener(View view, int position);
}
