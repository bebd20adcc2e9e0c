/*
 * Activity base that closes its public alertDialog when the activity stops.
 */
package app.dialog;

import androidx.appcompat.app.AlertDialog;

import com.ixrovel.themelibrary.BaseActivityParent;

public class AlertDialogActivity extends BaseActivityParent
{
    public AlertDialog alertDialog;

    @Override
    public void onStop()
    {
        super.onStop();

        // The null check lets subclasses leave the field unset, and dismissal happens only while
        // the dialog is still showing.
        if(alertDialog!=null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }
}
