/*
 * Closes the fetched-details sheet when its cancel button is tapped; the null check keeps the tap
 * harmless when no dialog was passed.
 */
package com.ixrovel.video.downloader;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

class FetchedCancelClickListener implements View.OnClickListener {
    final FetchedDetailsRunnable detailsRunnable;
    final BottomSheetDialog dialog;

    public FetchedCancelClickListener(FetchedDetailsRunnable detailsRunnable, BottomSheetDialog dialog) {
        this.detailsRunnable = detailsRunnable;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) dialog.dismiss();
    }
}
