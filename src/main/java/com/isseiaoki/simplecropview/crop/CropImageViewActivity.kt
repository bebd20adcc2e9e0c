/*
 * Loads an image from a file path or a document URI into a CropImageView, then lets the user
 * rotate it with an angle wheel and warp its perspective along one axis with two index wheels.
 * Bitmaps move through three fields: rotation always starts from originalBitmap, a warp starts
 * from currentBitmap, and a successful warp replaces originalBitmap, so later edits build on it.
 * Rotating and warping run on a background thread, and their results are loaded into the view on
 * the UI thread. The touch-consuming adContainer also works as a busy flag: it is shown before
 * work starts and hidden when the work ends, and new wheel input is ignored while it is visible.
 * Chips in a CropModeAdapter switch between crop modes and the two warp axes.
 */
package com.isseiaoki.simplecropview.crop

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.documentfile.provider.DocumentFile
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.CropCallback
import callback.LoadCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.isseiaoki.simplecropview.BitmapHolder
import com.isseiaoki.simplecropview.CropImageView
import com.isseiaoki.simplecropview.crop.horizontalwheel.HorizontalWheelView
import com.isseiaoki.simplecropview.util.CreateFileBitmapToString
import com.ixrovel.themelibrary.FirebaseAnalyticsUtils
import com.ixrovel.themelibrary.SEND
import com.ixrovel.themelibrary.ThemeUtils
import com.ixrovel.themelibrary.dbstorage.MediaScanner
import com.ixrovel.themelibrary.extension.executeOnBackGroundThread
import com.ixrovel.themelibrary.extension.executeOnUiThread
import com.ixrovel.themelibrary.extension.gone
import com.ixrovel.themelibrary.getFirstCompletelyVisibleItemPosition
import com.ixrovel.themelibrary.getFirstVisibleItemPosition
import com.ixrovel.themelibrary.getLastCompletelyVisibleItemPosition
import com.ixrovel.themelibrary.getLastVisibleItemPosition
import com.ixrovel.themelibrary.ui.AppProgressDialog
import app.cropper.BitmapLoadTask
import app.cropper.CropModeAdapter
import app.databinding.EditActivityBinding
import imageutils.BitmapUtils
import callback.OnUiThread
import com.ixrovel.video.downloader.R
import java.io.File
import java.util.ArrayList
import java.util.Locale

/**
 * Serves as the mode-strip listener for the adapter and, through onClick, as the listener for the
 * toolbar title and the rotate buttons.
 */
class CropImageViewActivity : AppCompatActivity(),
    CropModeAdapter.CropModeListener,
    View.OnClickListener {

    /**
     * Path or URI string taken from the SEND extra; when it is missing or empty, the crop result
     * goes back through BitmapHolder instead of being saved to a file.
     */
    private var filePath: String? = null
    /**
     * Source for the next perspective warp; it is set from transformBitmap or originalBitmap when
     * an axis mode is picked, and it is replaced by each rotation result.
     */
    private var currentBitmap: Bitmap? = null
    /**
     * Latest warp or rotation result; syncBitmap copies it into currentBitmap.
     */
    private var transformBitmap: Bitmap? = null
    /**
     * Bitmap that every rotation starts from; it is set by the first load and overwritten by each
     * successful warp.
     */
    private var originalBitmap: Bitmap? = null
    /**
     * Last four-corner mapping given to setPolyToPoly, as x,y pairs in the order top-left,
     * bottom-left, bottom-right, top-right.
     */
    private var srcPoints: FloatArray? = null
    private var dstPoints: FloatArray? = null
    /**
     * Size of currentBitmap captured when an axis mode is picked; the warp corners are computed
     * from these values, not read from the bitmap itself.
     */
    private var bitmapWidth: Int = 0
    private var bitmapHeight: Int = 0
    /**
     * Warp strength in percent derived from the wheel index; 100 leaves the image unchanged.
     */
    private var position: Float = 0f
    /**
     * Holds "+position" or "-position" and decides which edge of the image is stretched.
     */
    private var direction: String? = null
    private var horizontalMode: Boolean = false
    private var verticalMode: Boolean = false
    /**
     * Dismissed and cleared by dismissAndClearDialog once a saved file is reported.
     */
    private var dialog: AppProgressDialog? = null
    /**
     * Shown in onCreate and dismissed by dismissCallback when a bitmap finishes loading into the
     * view.
     */
    private var progressDialog: AppProgressDialog? = null
    private var adapter: CropModeAdapter? = null
    /**
     * Wheel index 99 carries the label "0", so both fields start at the neutral position; they
     * keep each wheel's index across mode switches.
     */
    private var horizontalPosition: Int = 99
    private var verticalPosition: Int = 99

    /**
     * Set just before a wheel is moved in code, so the next selection callback only clears the
     * flag instead of applying a warp.
     */
    private var wheelBusy: Boolean = false

    private val binding by lazy {
        EditActivityBinding.inflate(layoutInflater)
    }

    private val delayMillis = 7000L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThemeUtils.setLanguage(this)
        setContentView(binding.root)
        gone(binding.toolbarBinding.subtitleText)
        binding.toolbarBinding.iconImage.setOnClickListener {finish()  }
        filePath = intent.getStringExtra(SEND)
        adapter = CropModeAdapter(this)
        progressDialog = AppProgressDialog(this).apply { show() }

        setupViews()
        // There are two load paths: an existing file goes through BitmapLoadTask, and any other
        // string is tried as a document URI and loaded by Glide.
        if (!TextUtils.isEmpty(filePath)) {
            val file = filePath?.let { File(it) }
            if (file != null && file.exists()) {
                val uri = Uri.fromFile(file)
                BitmapLoadTask(uri, binding.cropImageView) { bitmap: Bitmap? ->
                    originalBitmap = bitmap
                    bitmap?.let {
                        binding.cropImageView.load(it).execute(dismissCallback)
                    }
                }.execute()
            }else{

                // Any parse or load failure here is caught and ignored, and nothing is loaded.
                try {
                    val uriAndroid10 = Uri.parse(filePath)
                    val isDocumentUri = DocumentFile.isDocumentUri(this,uriAndroid10)
                    if(isDocumentUri){
                        Glide.with(this).asBitmap()
                            .load(filePath)
                            .into(object : CustomTarget<Bitmap>() {
                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                    try {
                                        originalBitmap = resource
                                        originalBitmap?.let {
                                            binding.cropImageView.load(it)
                                                .execute(dismissCallback)
                                        }
                                    } catch (_: Throwable) {
                                    }
                                }
                                override fun onLoadCleared(placeholder: Drawable?) {}
                            })
                    }

                } catch (_: Throwable) {
                }
            }
        }

        overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim)

        FirebaseAnalyticsUtils.sendEvent(this, "Crop_Screen", "Crop_Screen")
    }

    /**
     * Used by every load into the crop view; only success dismisses the progress dialog, and
     * errors are ignored.
     */
    private val dismissCallback: LoadCallback = object : LoadCallback {
        override fun onSuccess() {
            progressDialog?.takeIf { it.isShowing }?.dismiss()
        }

        override fun onError(e: Throwable?) {}
    }


    /**
     * With no filePath, the cropped bitmap is handed to the caller through BitmapHolder with
     * RESULT_OK; otherwise it is written to a file, and the save callback dismisses the dialog and
     * asks MediaScanner to index the saved path.
     */
    private val cropCallback: CropCallback = object : CropCallback {
        override fun onSuccess(cropped: Bitmap?) {
            if (TextUtils.isEmpty(filePath)) {
                BitmapHolder.clear()
                BitmapHolder.hold(cropped)
                setResult(Activity.RESULT_OK)
                finish()

            } else {
                CreateFileBitmapToString(cropped, object : OnUiThread {
                    override fun onSaved(s: String) {
                        // The dialog work is posted to the UI thread and runs only while the
                        // activity is still alive.
                        executeOnUiThread {
                            if (ThemeUtils.getActivityIsAlive(this@CropImageViewActivity)) {
                                dismissAndClearDialog()
                            }
                        }

                        try {
                            if(baseContext != null){
                                MediaScanner(baseContext).scan(s)
                            }
                        }catch (e: Exception){
                        }
                    }
                }).load()
            }
        }



        override fun onError(e: Throwable?) {}
    }

    /**
     * Draws the bitmap into a new ARGB_8888 bitmap of the same size through a matrix that maps the
     * four srcPoints corners onto dstPoints. Content pushed past the bounds is clipped, and areas
     * left uncovered stay transparent. A null input returns null.
     */
    private fun applyPolyTransform(bitmap: Bitmap?, srcPoints: FloatArray?, dstPoints: FloatArray?): Bitmap? {
        var resultBitmap: Bitmap? = null
        if (bitmap != null) {
            val width = bitmap.width
            val height = bitmap.height
            var canvas: Canvas
            var paint: Paint
            var matrix: Matrix
            try {
                resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                paint = Paint(Paint.ANTI_ALIAS_FLAG)
                canvas = Canvas(resultBitmap)
                matrix = Matrix()
                matrix.setPolyToPoly(srcPoints, 0, dstPoints, 0, 4)
                canvas.drawBitmap(bitmap, matrix, paint)
            } catch (ex: OutOfMemoryError) {
                // On out-of-memory, asks for a garbage collection and retries once; a second
                // failure is swallowed.
                System.gc()
                try {
                    resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    paint = Paint(Paint.ANTI_ALIAS_FLAG)
                    canvas = Canvas(resultBitmap)
                    matrix = Matrix()
                    matrix.setPolyToPoly(srcPoints, 0, dstPoints, 0, 4)
                    canvas.drawBitmap(bitmap, matrix, paint)
                } catch (ex2: OutOfMemoryError) {
                }
            }
        }
        return resultBitmap
    }

    /**
     * Errors from dismissing are ignored, and the field is nulled in finally, so a second call
     * does nothing.
     */
    private fun dismissAndClearDialog() {
        if (dialog != null) {
            try {
                dialog?.dismiss()
            } catch (_: Exception) {
            } finally {
                dialog = null
            }
        }
    }

    /**
     * Initialize all views and properties
     */
    private fun setupViews() {
        binding.apply {
            toolbarBinding.titleText.setOnClickListener(this@CropImageViewActivity)

            rotateRightButton.setOnClickListener(this@CropImageViewActivity)
            rotateLeftButton.setOnClickListener(this@CropImageViewActivity)

        }


        binding.titleText.typeface = Typeface.DEFAULT_BOLD
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter

        // Wheel labels: index 0 is "-99", index 98 is "-1", index 99 is "0" and index 199 is
        // "100", so the shown value is the index minus 99.
        val items: MutableList<String> = ArrayList()
        for (i in 1..200) {
            if (i < 100) {
                items.add("-" + (100 - i))
            } else {
                items.add("" + (i - 100))
            }
        }

        binding.transformationBinding.horizontalWheel.setItems(items)
        binding.transformationBinding.verticalWheel.setItems(items)
        setListeners()
    }

    /**
     * Process Transformed Images
     */
    private fun syncBitmap() {
        // Leaves currentBitmap unchanged when there is no transform result yet.
        transformBitmap?.let { currentBitmap = it }
    }

    /**
     * Process Image Transformation
     *
     * @param pos
     */
    private fun loadTransformation(pos: Int) {
        // Runs off the main thread and writes shared fields there; view updates are posted back.
        // At index 100 or above, position equals the index (100 gives no change, 120 gives 120).
        // Below 100, position is 300 minus twice the index (98 gives 104, 90 gives 120, 0 gives
        // 300), so the warp grows stronger on both sides of the neutral index 99.
        executeOnBackGroundThread {
            position = if ((pos / 100.0f) >= 1.0f) {
                direction = "+position"

                pos.toFloat()

            } else {
                direction = "-position"
                (300 - (pos * 2)).toFloat()
            }
            // With p = position / 100, "+" moves the right-edge corners to (W, p·H) and (W,
            // (1−p)·H). For p = 1.2 on an image 100 pixels high, they land at 120 and −20, so the
            // right edge is stretched 40 % taller around its centre. "−" does the same to the left
            // edge.
            if (horizontalMode) {
                if (direction == "+position") {
                    srcPoints = floatArrayOf(
                        0f, 0f,
                        0f, bitmapHeight.toFloat(),
                        bitmapWidth.toFloat(), bitmapHeight.toFloat(),
                        bitmapWidth.toFloat(), 0f
                    )

                    dstPoints = floatArrayOf(
                        0f, 0f,
                        0f, bitmapHeight.toFloat(),
                        bitmapWidth.toFloat(), (position / 100.0f) * bitmapHeight,
                        bitmapWidth.toFloat(), (1 - (position / 100.0f)) * bitmapHeight
                    )

                } else if (direction == "-position") {
                    srcPoints = floatArrayOf(
                        0f, 0f, 0f,
                        bitmapHeight.toFloat(), bitmapWidth.toFloat(), bitmapHeight.toFloat(),
                        bitmapWidth.toFloat(), 0f
                    )

                    dstPoints = floatArrayOf(
                        0f, (1 - (position / 100.0f)) * bitmapHeight,
                        0f, (position / 100.0f) * bitmapHeight,
                        bitmapWidth.toFloat(), bitmapHeight.toFloat(),
                        bitmapWidth.toFloat(), 0f
                    )
                }

                if (currentBitmap != null) {
                    transformBitmap = applyPolyTransform(currentBitmap, srcPoints, dstPoints)
                }
            } else if (verticalMode) {
                if (direction == "+position") {
                    srcPoints = floatArrayOf(
                        0f, 0f,
                        0f, bitmapHeight.toFloat(),
                        bitmapWidth.toFloat(), bitmapHeight.toFloat(),
                        bitmapWidth.toFloat(), 0f
                    )

                    dstPoints = floatArrayOf(
                        0f, 0f,
                        (1 - (position / 100.0f)) * bitmapWidth, bitmapHeight.toFloat(),
                        (position / 100.0f) * bitmapWidth, bitmapHeight.toFloat(),
                        bitmapWidth.toFloat(), 0f
                    )


                } else if (direction == "-position") {
                    srcPoints = floatArrayOf(
                        0f, 0f, 0f,
                        bitmapHeight.toFloat(), bitmapWidth.toFloat(), bitmapHeight.toFloat(),
                        bitmapWidth.toFloat(), 0f
                    )

                    dstPoints = floatArrayOf(
                        (1 - (position / 100.0f)) * bitmapWidth, 0f,
                        0f, bitmapHeight.toFloat(),
                        bitmapWidth.toFloat(), bitmapHeight.toFloat(),
                        (position / 100.0f) * bitmapWidth, 0f
                    )


                }
                if (currentBitmap != null) {
                    transformBitmap = applyPolyTransform(currentBitmap, srcPoints, dstPoints)
                }
            }
            // A successful warp becomes the new originalBitmap, so later rotations start from the
            // warped image; hiding the overlay afterwards ends the busy state.
            if (transformBitmap != null) {
                originalBitmap = transformBitmap
                executeOnUiThread {
                    if (ThemeUtils.getActivityIsAlive(this@CropImageViewActivity)) {
                        binding.cropImageView.load(transformBitmap)
                            .execute(dismissCallback)

                        if (binding.adContainer.visibility == View.VISIBLE) {
                            binding.adContainer.visibility = View.GONE
                        }

                    }

                }
            } else {
                executeOnUiThread {
                    if (ThemeUtils.getActivityIsAlive(this@CropImageViewActivity)) {
                        binding.adContainer.visibility = View.GONE
                    }
                }
            }
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun setListeners() {
        // Consumes every touch, so the overlay blocks input while it is visible.
        binding.adContainer.setOnTouchListener { _, _ -> true }
        // Each change rotates originalBitmap rather than the previous result, so the wheel angle
        // is absolute; changes that arrive while the overlay is visible are dropped.
        binding.wheelView.setListener(object : HorizontalWheelView.OnAngleChangedListener {
            override fun onAngleChanged(angle: Double) {
                if (originalBitmap != null) {
                    val degrees = binding.wheelView.degreesAngle.toInt()
                    if (binding.adContainer.visibility == View.GONE) {
                        binding.adContainer.visibility = View.VISIBLE
                        executeOnBackGroundThread {
                            // Out of memory yields null, which only hides the overlay and leaves
                            // the image as it was.
                            currentBitmap = try { BitmapUtils.rotate(originalBitmap,degrees) } catch (e: OutOfMemoryError) { null }
                            executeOnUiThread {

                                val mCurrentBm = currentBitmap
                                if (ThemeUtils.getActivityIsAlive(this@CropImageViewActivity)) {
                                    if (mCurrentBm != null) {
                                        transformBitmap = currentBitmap
                                        binding.cropImageView.load(currentBitmap)
                                            .execute(dismissCallback)
                                        if (binding.adContainer.visibility == View.VISIBLE) {
                                            binding.adContainer.visibility = View.GONE
                                        }
                                        // For example, 37.4 degrees is shown as "37°".
                                        val text = String.format(
                                            Locale.US,
                                            "%.0f°",
                                            binding.wheelView.degreesAngle
                                        )
                                        binding.doneText.text = text
                                    } else {
                                        binding.adContainer.visibility = View.GONE
                                    }

                                }


                            }
                        }
                    }

                }
            }
        })
        // Any index other than the neutral 99 starts a warp, but only when no other job is
        // running; the index is stored even when the warp is skipped. A callback that arrives
        // while wheelBusy is set only clears the flag.
        binding.transformationBinding.verticalWheel.setOnWheelItemSelectedListener(object : WheelView.OnWheelItemSelectedListener {
            override fun onWheelItemSelected(pos: Int) {
                if (!wheelBusy) {
                    if (pos != 99) {
                        if (binding.adContainer.visibility == View.GONE) {
                            binding.adContainer.visibility = View.VISIBLE
                            loadTransformation(pos)
                        }
                    }
                    verticalPosition = pos
                }
                wheelBusy = false
            }
        })
        // Same rules as the vertical wheel, storing into horizontalPosition.
        binding.transformationBinding.horizontalWheel.setOnWheelItemSelectedListener(object : WheelView.OnWheelItemSelectedListener {
            override fun onWheelItemSelected(pos: Int) {
                if (!wheelBusy) {
                    if (pos != 99) {
                        if (binding.adContainer.visibility == View.GONE) {
                            binding.adContainer.visibility = View.VISIBLE
                            loadTransformation(pos)
                        }
                    }
                    horizontalPosition = pos
                }
                wheelBusy = false
            }
        })

        // Init
        binding.transformationBinding.horizontalWheel.selectIndex(99)
        binding.transformationBinding.verticalWheel.selectIndex(99)

        // Tracks whether the mode strip is at its start (item 0 fully visible) or its end (item 9
        // or later fully visible) and turns the arrow image to point the other way.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val firstCompleteVisibleItem = recyclerView.getFirstCompletelyVisibleItemPosition()
                if (firstCompleteVisibleItem != null && firstCompleteVisibleItem == 0) {
                    setAtEnd(false)
                    binding.imageView.rotation = 0f
                }
                val lastCompleteVisibleItem = recyclerView.getLastCompletelyVisibleItemPosition()
                if (lastCompleteVisibleItem!! >= 9) {
                    setAtEnd(true)
                    binding.imageView.rotation = 180f
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        binding.imageView.setOnClickListener {
            if (atEnd) {
                val firstVisibleItem: Int = binding.recyclerView.getFirstVisibleItemPosition()!!
            } else {
                val lastVisibleItem: Int = binding.recyclerView.getLastVisibleItemPosition()!!
            }
        }
    }

    /**
     * Back first closes the warp panel if it is open, and only otherwise leaves the screen.
     */
    override fun onBackPressed() {
        if (binding.transformationBinding.transformPanel.visibility == View.VISIBLE) {
            binding.transformationBinding.transformPanel.visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Finish the Activity
     *
     * @param v
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.crop_button -> {
            }
            R.id.apply_button -> {}
            R.id.cancel_button -> finish()
        }
    }

    /**
     * Set by the scroll listener; it becomes true once the last items of the strip are in view.
     */
    private var atEnd = false

    fun setAtEnd(atEnd: Boolean) {
        this.atEnd = atEnd
    }

    /**
     * TRANSFORMS closes the panel and lets the adapter switch its chips between axes; TRANSFORMS_X
     * and TRANSFORMS_Y open the panel for one axis; any other mode is passed to the crop view and
     * the adapter.
     */
    override fun onCropModeSelected(cropMode: CropImageView.CropMode) {
        if (cropMode == CropImageView.CropMode.TRANSFORMS) {
            if (binding.transformationBinding.transformPanel.visibility == View.VISIBLE) {
                binding.transformationBinding.transformPanel.visibility = View.GONE
            }
            adapter?.toggleTransformAxes()
        } else if (cropMode == CropImageView.CropMode.TRANSFORMS_X) {
            binding.transformationBinding.transformPanel.visibility = View.VISIBLE
            // Rebases the warp source on the last warp or rotation result, falling back to the
            // original when there is none, and captures its size for the corner math.
            currentBitmap = originalBitmap
            syncBitmap()
            if (currentBitmap != null) {
                bitmapWidth = currentBitmap!!.width
                bitmapHeight = currentBitmap!!.height
            }
            binding.transformationBinding.verticalWheel.visibility = View.GONE
            binding.transformationBinding.horizontalWheel.visibility = View.VISIBLE
            horizontalMode = true
            verticalMode = false
            // Must be set before selectIndex, so that restoring the stored index is not treated as
            // a user move.
            wheelBusy = true
            binding.transformationBinding.horizontalWheel.selectIndex(horizontalPosition)
        } else if (cropMode == CropImageView.CropMode.TRANSFORMS_Y) {
            binding.transformationBinding.transformPanel.visibility = View.VISIBLE
            currentBitmap = originalBitmap
            syncBitmap()
            if (currentBitmap != null) {
                bitmapWidth = currentBitmap!!.width
                bitmapHeight = currentBitmap!!.height
            }
            binding.transformationBinding.horizontalWheel.visibility = View.GONE
            binding.transformationBinding.verticalWheel.visibility = View.VISIBLE
            verticalMode = true
            horizontalMode = false
            wheelBusy = true
            binding.transformationBinding.verticalWheel.selectIndex(
                verticalPosition
            )
        } else {

            cropMode?.let { binding.cropImageView.setCropMode(it) }
            cropMode?.let { adapter?.setCropMode(it) }
        }
    }
}
