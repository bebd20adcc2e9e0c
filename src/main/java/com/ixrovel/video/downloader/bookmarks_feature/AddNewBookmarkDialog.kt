/*
 * Shows a full-width dialog that asks for a bookmark URL and name. Save sends both to the callback
 * and closes the dialog only when neither is empty. Otherwise a toast appears and the dialog stays
 * open. Cancel just dismisses it.
 */
package com.ixrovel.video.downloader.bookmarks_feature

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import toast.ToastUtils
import com.ixrovel.video.downloader.R

class AddNewBookmarkDialog(
    context: Context,
    private val callbacks:(String,String) -> Unit
) : Dialog(context)
{


    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(View.inflate(context, R.layout.add_new_bookmark_dialog,null))
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        findViewById<Button>(R.id.cancel)?.setOnClickListener() {
            dismiss()
        }

        findViewById<Button>(R.id.save)?.setOnClickListener()
        {
            val url = findViewById<EditText>(R.id.edBookmarkURL)?.text?.toString()
            val name = findViewById<EditText>(R.id.edBookmarkName)?.text?.toString()
            // TextUtils.isEmpty counts null as empty, so a missing field also blocks saving, and
            // the ?: "" fallbacks below never apply.
            if(!TextUtils.isEmpty(url) && !TextUtils.isEmpty(name))
            {
                // The arguments go in the order URL first, then name.
                callbacks(url?:"",name?:"")
                dismiss()
            }
            else{
                ToastUtils.makeText(context,"Bookmark name or URL can not be empty!").show()
            }
        }
    }
}
