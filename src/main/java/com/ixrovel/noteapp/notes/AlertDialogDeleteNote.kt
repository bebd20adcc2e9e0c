package com.ixrovel.noteapp.notes

import android.app.Activity
import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog
import app.views.DeleteNoteDialogBinding
import app.notes.showDialogSafely
import styles.StyleIds

/**
 * AlertDialogDeleteNote This is used to ask the user to confirm deleting the note.
 * @param activity It is the context of the activity from which the alert dialog is called
 * @param callback Called with true when the user confirms the deletion and with false when the dialog is closed otherwise
 */
class AlertDialogDeleteNote(private val activity: Activity, private val callback: (Boolean) -> Unit) {
    /**
     * We are using binding to get references of the views */
    private val binding: DeleteNoteDialogBinding

    /**
     * Initialization block where we initialize the binding, show the dialog
     * and set its listeners */
    init {
        /**
         * Get the binding object for Alert Dialog
         * This is done to use inflater to get reference of the view to be used as custom view */
        binding =
            DeleteNoteDialogBinding.inflate(activity.layoutInflater)

        /**
         * Build an alert dialog with on custom view */
        val dialog = AlertDialog.Builder(activity, StyleIds.alertDialogTheme).create()

        /**
         * Set the content view to the binding root */
        activity.showDialogSafely(binding.root, dialog) {
            // The dialog is already shown before the listeners below are attached.
            dialog.show()
        }
        // Outside touches are ignored, so the callback comes only from a button or the back key.
        dialog.setCanceledOnTouchOutside(false)
        // Returning true consumes every key, not just back, so no other key reaches the dialog.
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss()
                callback(false)
            }
            true
        }


        /*Confirm deleting the note */
        binding.deleteButton.setOnClickListener {
            // Dismiss comes first, so the dialog is already closed when the caller reacts.
            dialog.dismiss()
            callback(true)
        }


        /**
         * Close the dialog without deleting */
        binding.cancelButton.setOnClickListener {
            dialog.dismiss()
            callback(false)
        }
    }
}
