/*
 * Shows a bottom sheet with information about a public folder, offering a close button and a
 * button that opens the folder's videos. The video button dismisses the sheet, then looks up a
 * storage directory; if that directory exists and lists at least one entry, it starts
 * VideoActivity with the path, title and bucket_id extras under request code 2001, and if it
 * exists but is empty it shows a toast. The two methods are identical except for the directory
 * lookup, so a change to one normally needs the same change in the other. A BadTokenException
 * raised while building or showing the sheet is logged instead of propagated.
 */
package app.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import toast.ToastUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixrovel.music.videoplayer.VideoActivity;
import com.ixrovel.themelibrary.ExtensionKt;
import com.ixrovel.themelibrary.R;
import com.ixrovel.themelibrary.ThemeUtils;
import com.ixrovel.themelibrary.dbstorage.StorageUtils;

import java.io.File;

import app.prefs.TransitionAnimIds;

public class FolderInfoDialogs {

    /**
     * Uses StorageUtils.getPublicAlbumStorageDir as the folder to open; must be called on the UI
     * thread with a live activity for the dialog to attach.
     */
    public static void showPublicFolderInfo(Activity activity) {
        try {
            View view = activity.getLayoutInflater().inflate(R.layout.bs_public_folder_info, null);
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
            bottomSheetDialog.setContentView(view);
            bottomSheetDialog.show();
            bottomSheetDialog.setCanceledOnTouchOutside(true);
            // The layout must contain positive_button; if the lookup returned null,
            // setOnClickListener would throw a NullPointerException that the BadTokenException
            // handler below does not catch.
            Button button = (Button)bottomSheetDialog.findViewById(R.id.positive_button);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The isShowing check keeps a repeated tap from dismissing a sheet that is
                    // already closed.
                    if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                        bottomSheetDialog.dismiss();
                    }
                }
            });
            Button showVideoButton = (Button)bottomSheetDialog.findViewById(R.id.showVideoButton);
            showVideoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The sheet is dismissed first, so it closes whether or not the video
                        // screen ends up opening.
                        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                            bottomSheetDialog.dismiss();
                        }
                        // A null or nonexistent directory ends the click here with no message to
                        // the user.
                        File file = StorageUtils.getPublicAlbumStorageDir();
                        if (file != null && file.exists()) {
                            // listFiles returns null when the path cannot be listed, so both
                            // checks are needed; for example 0 entries leads to the toast, 3
                            // entries launches the screen.
                            if (file.listFiles() != null && file.listFiles().length > 0) {
                                Intent intent = new Intent(activity, VideoActivity.class);
                                intent.putExtra("Path", file.getPath());
                                intent.putExtra("Title", "Nimbus videos");
                                intent.putExtra("bucket_id", "");
                                // The launch is skipped if the activity is no longer alive by the
                                // time the click arrives, so nothing is started from a finishing
                                // screen.
                                if(ThemeUtils.getActivityIsAlive(activity)){
                                    // Request code 2001 is what the calling activity receives back
                                    // in onActivityResult.
                                    activity.startActivityForResult(intent, 2001);
                                    // Must follow startActivityForResult directly so the custom
                                    // enter and exit animations apply to this transition.
                                    activity.overridePendingTransition(TransitionAnimIds.enterAnim, TransitionAnimIds.exitAnim);
                                }
                            } else {
                                ToastUtils.makeToast(activity, "File is scanning. Please try later.").show();
                            }
                        }
                    } catch (ActivityNotFoundException e) {
                        ExtensionKt.logException(new Throwable("Issue in opening Video Activity",e));
                    }
                }
            });

        } catch (WindowManager.BadTokenException exception) {
            // The try covers everything from inflation to wiring listeners, so on this exception
            // the sheet may not appear and no buttons are active.
            ExtensionKt.logException(new Throwable("Bad token exception in BT"));
        }
    }

    /**
     * Same flow as showPublicFolderInfo, differing only in taking the folder from
     * getPublicAlbumStorageDirR.
     */
    public static void showPublicFolderInfoFallback(Activity activity) {
        try {
            View view = activity.getLayoutInflater().inflate(R.layout.bs_public_folder_info, null);
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
            bottomSheetDialog.setContentView(view);
            bottomSheetDialog.show();
            bottomSheetDialog.setCanceledOnTouchOutside(true);
            Button button = (Button)bottomSheetDialog.findViewById(R.id.positive_button);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                        bottomSheetDialog.dismiss();
                    }
                }
            });
            Button showVideoButton = (Button)bottomSheetDialog.findViewById(R.id.showVideoButton);
            showVideoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                            bottomSheetDialog.dismiss();
                        }
                        // This lookup is the single difference from the method above.
                        File file = StorageUtils.getPublicAlbumStorageDirR();
                        if (file != null && file.exists()) {
                            if (file.listFiles() != null && file.listFiles().length > 0) {
                                Intent intent = new Intent(activity, VideoActivity.class);
                                intent.putExtra("Path", file.getPath());
                                intent.putExtra("Title", "Nimbus videos");
                                intent.putExtra("bucket_id", "");
                                if(ThemeUtils.getActivityIsAlive(activity)){
                                    activity.startActivityForResult(intent, 2001);
                                    activity.overridePendingTransition(TransitionAnimIds.enterAnim, TransitionAnimIds.exitAnim);
                                }
                            } else {
                                ToastUtils.makeToast(activity, "File is scanning. Please try later.").show();
                            }
                        }
                    } catch (ActivityNotFoundException e) {
                        ExtensionKt.logException(new Throwable("Issue in opening Video Activity",e));
                    }
                }
            });

        } catch (WindowManager.BadTokenException exception) {
            ExtensionKt.logException(new Throwable("Bad token exception in BT"));
        }
    }
}
