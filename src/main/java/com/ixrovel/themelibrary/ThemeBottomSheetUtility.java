/*
 * Shows an informational bottom sheet inflated from bs_public_folder_info. Its positive button
 * dismisses the sheet, and a touch outside also closes it. A window token error while showing is
 * logged instead of crashing the caller.
 */
package com.ixrovel.themelibrary;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ThemeBottomSheetUtility {
    public static void showBSForPublicHiderFolderInfo(final Activity mActivity) {
        // Showing a dialog on an activity whose window is gone throws BadTokenException, which is
        // caught below.
        try {
            View view = mActivity.getLayoutInflater().inflate(R.layout.bs_public_folder_info, null);
            final BottomSheetDialog dialog = new BottomSheetDialog(mActivity);
            dialog.setContentView(view);
            dialog.show();
            dialog.setCanceledOnTouchOutside(true);
            // The button is looked up through the dialog after its content view is set, since it
            // lives in the inflated sheet layout.
            Button okButton = dialog.findViewById(R.id.positive_button);
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();

                }
            });
        } catch (WindowManager.BadTokenException e) {
            // A new Throwable with a fixed message is logged rather than the caught exception, so
            // the original stack trace is not recorded.
            ExtensionKt.logException(new Throwable("Bad token exception in BT"));
        }
    }
}
