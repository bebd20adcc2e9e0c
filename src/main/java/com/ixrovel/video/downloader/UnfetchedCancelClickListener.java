/*
 * Closes the reduced sheet shown after a failed fetch when its cancel button is tapped; the null
 * check keeps the tap harmless when no dialog was passed.
 */
package com.ixrovel.video.downloader;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

class UnfetchedCancelClickListener implements View.OnClickListener {
    final UnfetchedSheetRunnable sheetRunnable;
    final BottomSheetDialog dialog;

    public UnfetchedCancelClickListener(UnfetchedSheetRunnable sheetRunnable, BottomSheetDialog dialog) {
        this.sheetRunnable = sheetRunnable;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) dialog.dismiss();
    }
}
