/*
 * Callback interface with one no-argument handler for a dialog's not-now button.
 */
package com.ixrovel.themelibrary.listener;

public interface FeedbackDialogListener {

    void onNotNowButtonClick();
}
