/*
 * Shows a screen with a back button and reads the file path that goToPdfViewer puts in its launch
 * intent. goToPdfViewer builds that intent and starts the screen for a result. Errors in both
 * steps are swallowed, so a bad path or a null activity fails silently.
 */
package com.ixrovel.themelibrary

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixrovel.themelibrary.databinding.PdfViewerAcivityBinding
import java.io.File

class PdfViewerActivity : AppCompatActivity() {
    /**
     * Inflated on first access, which happens in setContentView in onCreate.
     */
    private val mBinding: PdfViewerAcivityBinding by lazy {
        PdfViewerAcivityBinding.inflate(layoutInflater)

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        // Goes through the normal back handling, so the screen closes as it would on the system
        // back key.
        mBinding.back.setOnClickListener {
            onBackPressed()
        }
try {


    // If the intent or the PATH extra is missing, the block is skipped.
    intent?.getStringExtra(PATH)?.let {
        val f = File(it)
    }
} catch (e:Throwable)
{}
    }

    private fun onPdfRendered() {
    }

    private fun onError(error: Throwable?) {

    }



    companion object {


        private const val PATH = "PATH"


        private const val REQUEST_CODE_LOAD = 367
        fun goToPdfViewer(activity: Activity?,path:String?) {
            try {
                val mI = Intent(activity, PdfViewerActivity::class.java).apply {
                    putExtra(PATH, path)
                }
                "saldjgl $path"

                // Request code 367 lets the caller match this screen's result in onActivityResult.
                // A null activity starts nothing.
                activity?.startActivityForResult(mI, REQUEST_CODE_LOAD)
            } catch (e: Throwable) {

            }
        }
    }

}
