/*
 * Click listener that holds an id array, a position array and three label and CheckView pairs. It
 * forwards every click, together with the clicked view, to ThemeUtils.handleOptionSelection. The
 * arrays are stored by reference, not copied, so the handler works on the same arrays the creator
 * passed in.
 */
package com.ixrovel.themelibrary;

import android.view.View;
import android.widget.TextView;

import com.ixrovel.themelibrary.ui.CheckView;

public final class TagSelectionClickListener implements View.OnClickListener {
    public final long[] ids;
    public final int[] positions;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final CheckView check1;
    public final CheckView check2;
    public final CheckView check3;

    public TagSelectionClickListener(long[] ids, int[] positions, TextView label1, TextView label2,
                                     TextView label3, CheckView check1, CheckView check2, CheckView check3) {
        this.ids = ids;
        this.positions = positions;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.check1 = check1;
        this.check2 = check2;
        this.check3 = check3;
    }

    /**
     * Passes every stored field plus the clicked view, so one instance can be attached to several
     * views and the handler can see which one fired.
     */
    @Override
    public final void onClick(View v) {
        ThemeUtils.handleOptionSelection(ids, positions, label1, label2, label3, check1, check2, check3, v);
    }
}
