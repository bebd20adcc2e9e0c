/*
 * Shows a bitmap in a crop view. Confirm crops it, writes the crop as a PNG into a Downloads
 * subfolder, records it in the screenshot list and offers a snackbar link to it. Cancel returns to
 * the browser. imageToBeCropped has to be set before the view is created, because onViewCreated
 * reads it only once. Work runs in the fragment's own MainScope, and saveFailed carries the
 * background save's outcome to the main-thread reporting step.
 */
package com.ixrovel.video.downloader

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixrovel.themelibrary.dbstorage.MediaScanner
import com.ixrovel.themelibrary.showSnackBar
import com.ixrovel.video.downloader.databinding.ActivityScreenshotBinding
import com.ixrovel.video.downloader.download_feature.DownloadVideo
import com.ixrovel.video.downloader.download_feature.lists.CompletedVideos
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import callback.CropCallback
import callback.LoadCallback

class ScreenshotFragment : LMvdFragment(),CoroutineScope by MainScope() {

    /**
     * Read only in onViewCreated; changes after that are not shown.
     */
    var imageToBeCropped:Bitmap? = null
    /**
     * Inflated once per fragment instance, so every onCreateView returns the same root view.
     */
    val mBinding by lazy {
        ActivityScreenshotBinding.inflate(layoutInflater)
    }
    private var fileName: String = ""
    private var filePath: String = ""
    /**
     * Reset at the start of each save and set by any exception in saveTheScreenshot; read after
     * the save completes to decide whether the snackbar is shown.
     */
    private var saveFailed = false
    companion object {
       fun getInstance() = ScreenshotFragment()
    }

    /**
     * Load results are ignored; a failed load just leaves the crop view without an image.
     */
    private val mLoadCallback = object : LoadCallback {
        override fun onSuccess() {

        }

        override fun onError(e: Throwable) {
        }
    }
    private val mCropCallback = object : CropCallback {
        override fun onSuccess(bitmap: Bitmap?) {
            launch {
                // save in the background, then report back on the main thread
                async(Dispatchers.Default){
                    saveFailed = false
                    // The folder must exist first: saveTheScreenshot does not create it, and
                    // createNewFile throws into saveFailed if it is missing.
                    screenShotFolder()
                    if (bitmap != null) {
                        saveTheScreenshot(bitmap)
                    }
                }.await()

                withContext(Dispatchers.Main){
                    // Returns to the browser whether or not the save succeeded.
                    lMvdActivity?.browserClicked()
                    try {
                        if (lMvdActivity != null) {
                            val mainlayout = lMvdActivity?.findViewById<View>(R.id.main2)
                            // The snackbar appears only when the main2 view is found and the save
                            // did not fail; its "View" action opens the finished-downloads screen.
                            if (mainlayout != null && !saveFailed) {
                                showSnackBar(lMvdActivity, "Done! Screenshot taken successfully","View",
                                    mainlayout){
                                    lMvdActivity?.finishedDownloadedClicked(true,3)

                                }
                            }
                        }
                    }catch (e: Throwable){

                    }
                }
            }
        }

        override fun onError(e: Throwable) {

        }

    }

    /**
     * Writes the bitmap as "screenshot_vd_<millis>.png" under Downloads/RocksDownloads and
     * registers it in the screenshot list. Any failure is caught and recorded in saveFailed, so
     * the caller can skip the success message.
     */
    fun saveTheScreenshot(bitmap: Bitmap) {
        try {
            // Millisecond time makes the name unique per save, e.g. 1234 gives
            // "screenshot_vd_1234.png".
            fileName = "screenshot_vd_" + System.currentTimeMillis() + ".png"
            filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path + File.separator + "RocksDownloads"
            val folder = File(filePath)
            val newfile = File(folder, fileName)
            if (!newfile.exists()) {
                newfile.createNewFile()
            }
            val fos = FileOutputStream(newfile)
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
            fos.close()

            // The stored list is loaded, the new entry is appended and the list is saved, in that
            // order, so earlier screenshots are kept.
            val video = CompletedVideos.loadScreenShot(activity)
            val downloadedVideos = DownloadVideo()


            // Size is the byte length of the written file, stored as text.
            downloadedVideos.size = newfile.length().toString()
            downloadedVideos.type = "png"
            downloadedVideos.name = fileName
            downloadedVideos.storagePath = newfile.absolutePath
            downloadedVideos.storagefilename = fileName
            downloadedVideos.fileType = "image"
            video.addVideoScreenShot(context, downloadedVideos)
            video.saveScreenShot(context)

            // A scan failure is caught here, so it does not mark a save whose file and list entry
            // are already written as failed.
            try {
                MediaScanner(context).scan(newfile.absolutePath)
            } catch (e: Throwable) {

            }

        } catch (e: Throwable) {
            saveFailed = true
        }
    }

    fun screenShotFolder() {
        try {
            // File normalizes the doubled separator, so this is the same folder saveTheScreenshot
            // writes into.
            val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path + File.separator + "/RocksDownloads")
            if (!file.exists()) {
                file.mkdirs()
            }
        } catch (e: Throwable) {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

     return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.screenshotCropView.load(imageToBeCropped).execute(mLoadCallback)

        mBinding.confirmBtnVD.setOnClickListener {
            // The cropped bitmap is delivered to mCropCallback, which saves and reports it.
            mBinding.screenshotCropView.crop(null).execute(mCropCallback)
        }

        mBinding.cancelButtonVD.setOnClickListener {
            lMvdActivity?.browserClicked()
        }
    }
}
