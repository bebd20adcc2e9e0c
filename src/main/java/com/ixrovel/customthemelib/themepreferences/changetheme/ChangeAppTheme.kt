/*
 * Runs a theme picker screen: the user chooses a gradient drawable from a list, opens a separate
 * flat-theme screen, or picks, crops and tunes a custom background image. The choice is saved to
 * shared preferences, and the screen then finishes with RESULT_OK. onCreate binds the layout and
 * calls initViews, whose observer builds the list adapter and restores the preview from the saved
 * THEME value. Taps and activity results update the shared fields selectedPosition, gradientIndex,
 * selectedThemeValue, currentThemeType and imagePath, and the apply button reads them. Seek-bar
 * changes redraw the preview in coroutines on coroutineScope, using the downscaled
 * backgroundBitmap.
 */
package com.ixrovel.customthemelib.themepreferences.changetheme

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Toast

import androidx.databinding.DataBindingUtil

import themepicker.ThemeRecyclerViewAdapter
import themepicker.ThemeViewModel
import com.ixrovel.themelibrary.AppThemePrefrences
import com.ixrovel.themelibrary.BaseActivityParent
import com.ixrovel.themelibrary.FirebaseAnalyticsUtils
import com.ixrovel.themelibrary.ThemeSharedPreferences
import com.ixrovel.themelibrary.ThemeUtils
import com.yalantis.ucrop.UCrop

import com.ixrovel.video.downloader.R

import app.binding.ThemeBinding

import imageutils.ImageLoader
import imageutils.blurBitmap
import imageutils.changeOpacity
import imageutils.resizeBitmap
import imageutils.saveAsThemeImage

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.velvodor.fenster.model.RootHelper

/**
 * Also acts as the listener for both seek bars; onProgressChanged tells them apart by view id.
 */
class ChangeAppTheme  : BaseActivityParent() , SeekBar.OnSeekBarChangeListener{

    /**
     * Compared in onActivityResult to recognise the gallery picker result.
     */
    private var pickImageRequestCode = 100
    val themeViewModel: ThemeViewModel by lazy {
        ThemeViewModel()
    }
    /**
     * Adapter position minus 2; it stays -1 until a gradient is chosen and is saved as THEME =
     * gradientIndex + 25.
     */
    private var gradientIndex = -1

    /**
     * Drawable resource id passed by the adapter for the tapped gradient item.
     */
    private var selectedThemeValue = -1

    /**
     * Adapter position of the highlighted item; the apply button saves it as THEME =
     * selectedPosition + 27 before the type-specific save.
     */
    private var selectedPosition = -1

    /**
     * Null until a type is chosen or restored; while it is null the apply button runs no
     * applyThemeType branch.
     */
    private var currentThemeType: CurrentThemeType? = null

    /**
     * Assigned in initViews, so it must be set before onBackPressed or any activity result reads
     * its visibility.
     */
    private lateinit var adjustBlurOrOpacityLayout: View

    lateinit var themeBinding: ThemeBinding

    val flatThemeRequestCode = 1000

    /**
     * Items come from the view model; setCurrentThemeToDemoView indexes this list by adapter
     * position, so the index must be in range.
     */
    private var themeColors = listOf<Int>()

    /**
     * Fixed adapter positions: 0 opens the custom image flow, 1 opens the flat theme screen, and 2
     * onward are gradients.
     */
    var flatThemeIndex = 1

    var customThemeIndex = 0

    /**
     * Path of the image picked or cropped in this session; empty means no new image, and the apply
     * button then reuses the saved custom file.
     */
    private var imagePath: String = ""

    /**
     * Read again from preferences on every access, so it reflects writes made by saveAsThemeImage.
     */
    private val customThemeImagePath: String get() = ThemeSharedPreferences.getStringThemePreferences(baseContext, "CUSTOM_THEME_IAMGE_PATH")

    /**
     * Null-safe at each step: a missing intent or crop output leaves imagePath unchanged.
     */
    private fun handleCropOutput(data: Intent?) {
        val imageUri = data?.let { UCrop.getOutput(it) }
        imageUri?.let { handleImageUri(it) }
    }

    /**
     * The observer rebuilds the adapter each time the list is emitted, then restores the preview;
     * this order matters because setCurrentThemeToDemoView casts the adapter that was just set.
     */
    private fun initViews() {
        adjustBlurOrOpacityLayout = themeBinding.imageChangesOptions
        themeBinding.opacitySeekBar.setOnSeekBarChangeListener(this)
        themeBinding.blurSeekBar.setOnSeekBarChangeListener(this)
        themeViewModel.getThemeList().observe(
            this
        ) { colors ->
            themeColors = colors
            setupAllThemesRecyclerViewAdapter()
            setCurrentThemeToDemoView()
        }
        themeBinding.setViewModel(themeViewModel)
    }

    /**
     * Locks the crop to a 9:16 ratio. uCrop reports back with its own request code, so the result
     * reaches the generic RESULT_OK branch of onActivityResult.
     */
    private fun startCrop(destinationUri: Uri, outputUri: Uri) {
        UCrop.of(destinationUri, outputUri)
            .withMaxResultSize(android.R.attr.maxWidth,android.R.attr.maxHeight)
            .withAspectRatio(9f, 16f)
            .start(this)
    }

    /**
     * The picked image comes back to onActivityResult under pickImageRequestCode.
     */
    private fun openImagePicker() {
        val photoPickerIntent = Intent()
        photoPickerIntent.type = "image/*"
        photoPickerIntent.action = Intent.ACTION_PICK
        startActivityForResult(photoPickerIntent, pickImageRequestCode)
    }

    fun setCurrentThemeType(type: CurrentThemeType) {
        currentThemeType = type
    }

    /**
     * Chooses the preview from the saved THEME value. Custom themes, or a call from the custom
     * item, show the stored drawable only when a custom image path exists. Values above 25 map
     * back to a gradient position, and anything else falls back to the default gradient at
     * position 2.
     */
    private fun setCurrentThemeToDemoView(fromAddButton: Boolean = false) {
        val adapter = themeBinding.themesRecyclerView.adapter as ThemeRecyclerViewAdapter
        if (ThemeUtils.getSeletedTheme(this) >= ThemeUtils.CUSTOM_FIRST_THEME_INDEX || fromAddButton) {
            if (customThemeImagePath != "") {
                adapter.setSelectedPosition(0)
                selectedPosition = 0
                currentThemeType = CurrentThemeType.CUSTOM
                coroutineScope.launch {
                    val d = ThemeUtils.getBitmapDrawable(applicationContext)
                    themeBinding.demoCardView.background = d
                }
            }
        } else if (ThemeUtils.getSeletedTheme(this) > 25) {
            // Inverse of the save formula: a saved THEME of 27 gives position 27 + 2 - 25 = 4 and
            // gradientIndex 2, and 2 + 25 = 27 is written back on apply.
            selectedPosition = ThemeUtils.getSeletedTheme(this) + 2 - 25
            val selectedTheme = themeColors[selectedPosition]
            // A -1 entry marks a list slot with no drawable, so neither the preview nor the
            // selection changes.
            if (selectedTheme != -1) {
                themeBinding.demoCardView.setBackgroundResource(selectedTheme)
                gradientIndex = selectedPosition - 2
                currentThemeType = CurrentThemeType.GRADIENT
                adapter.setSelectedPosition(selectedPosition)
            }
        } else {
            // Position 2 is the first gradient slot, so gradientIndex 0 is consistent with the
            // position - 2 mapping.
            themeBinding.demoCardView.setBackgroundResource(R.drawable.default_gradient_theme)
            gradientIndex = 0
            selectedPosition = 2
            adapter.setSelectedPosition(2)
            currentThemeType = CurrentThemeType.GRADIENT
        }
    }

    /**
     * Sizes the preview image to the screen width minus the pixel equivalent of 124dp and
     * stretches it to fill that width.
     */
    private fun adjustPreviewWidth() {
        val size = windowManager.defaultDisplay
        val targetWidth = (size.width - ThemeUtils.convertDpToPixel(124f, this)).toInt()
        this.findViewById<ImageView>(R.id.demoImage)!!.layoutParams.width = targetWidth
        this.findViewById<ImageView>(R.id.demoImage)!!.scaleType = ImageView.ScaleType.FIT_XY
    }

    enum class CurrentThemeType {
        GRADIENT, FLAT, CUSTOM
    }

    /**
     * Blurs only when blurLevel is above 0, then applies opacityLevel, which holds the negated
     * opacity seek-bar value.
     */
    private suspend fun setImageBackgroundForTestImage(bitmapCopy: Bitmap) {
        // Bitmap effects run off the main thread; only the result is applied to the preview
        val roundedDrawable = withContext(Dispatchers.IO) {
           if (blurLevel > 0) {
               bitmapCopy.blurBitmap(1.0f, blurLevel)?.changeOpacity(opacity = opacityLevel)
           } else {
               bitmapCopy.changeOpacity(opacity = opacityLevel)
            }
        }
        themeBinding.demoCardView.background = BitmapDrawable(resources, roundedDrawable)
    }

    /**
     * Apply the theme type based on the current theme type.
     * @param currentThemeType the current theme type.
     * @param gradientIndex the gradient index.
     * @param selectedThemeValue the selected theme value.
     */
    private fun applyThemeType(
        currentThemeType: CurrentThemeType,
        gradientIndex: Int = -1,
        selectedThemeValue: Int = -1,
        openCropActivity: Boolean = false
    ) {
        // FLAT reaches the else branch and only shows a toast; flat themes are saved by
        // FlatThemeActivity and reported back through flatThemeRequestCode.
        when (currentThemeType) {
            CurrentThemeType.GRADIENT -> {
                saveGradientTheme(selectedThemeValue, gradientIndex)
            }
            CurrentThemeType.CUSTOM -> {
                saveCustomTheme()
            }
            else -> {
                Toast.makeText(applicationContext, "Please select image first.", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Save the theme.
     */
    private fun saveGradientTheme(selectedThemeValue: Int, gradientIndex: Int) {
        // Both branches write the same GRADIANT_THEME and THEME values; the night-mode branch also
        // clears NIGHT_MODE. For example, gradientIndex 2 stores THEME 27.
        val isNightModeOnAlreadyApplied =
            AppThemePrefrences.GetBooleanSharedPreference(baseContext, "NIGHT_MODE")

        AppThemePrefrences.SetBooleanSharedPreference(baseContext, "FLAT_THEME_SELECTED", false)
        if (isNightModeOnAlreadyApplied) {
            AppThemePrefrences.SetBooleanSharedPreference(baseContext, "NIGHT_MODE", false)
            AppThemePrefrences.SetBooleanSharedPreference(baseContext, "GRADIANT_THEME", true)
            AppThemePrefrences.SetIntSharedPreference(baseContext, "THEME", gradientIndex + 25)
        } else {
            AppThemePrefrences.SetBooleanSharedPreference(baseContext, "GRADIANT_THEME", true)
            AppThemePrefrences.SetIntSharedPreference(baseContext, "THEME", gradientIndex + 25)
        }
        // The result is set before finish so the calling activity receives RESULT_OK.
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }
    /**
     * Save the custom theme.
     */
    private fun saveCustomTheme() {
        // Reads the current seek-bar values, then runs load, resize to 300x400, blur, opacity and
        // save. Any step that returns null ends the chain without saving, while the preference
        // writes below still run.
        if (imagePath.isNotEmpty()) {
            blurLevel = findViewById<SeekBar>(R.id.blurSeekBar)!!.progress
            opacityLevel = -findViewById<SeekBar>(R.id.opacitySeekBar)!!.progress

            if (imagePath.isNotEmpty()) {
                ImageLoader.loadBitmap(File(imagePath))?.let { bitmap: Bitmap ->
                    bitmap.resizeBitmap(
                        300,
                        400
                    )
                        ?.let { bitmap1: Bitmap ->
                            bitmap1.blurBitmap(1.0f, blurLevel)?.let { b ->
                                b.changeOpacity(opacity = opacityLevel)?.let { b1 ->
                                    b1.saveAsThemeImage(this)
                                }
                            }
                        }
                }
            }
        }
        // Unlike the gradient path, THEME is always set to the fixed value 63 here, whatever the
        // image steps produced.
        val isNightModeOnAlreadyApplied = AppThemePrefrences.GetBooleanSharedPreference(baseContext, "NIGHT_MODE")
        AppThemePrefrences.SetBooleanSharedPreference(baseContext, "FLAT_THEME_SELECTED", false)
        if (isNightModeOnAlreadyApplied) {
            AppThemePrefrences.SetBooleanSharedPreference(baseContext, "NIGHT_MODE", false)
            AppThemePrefrences.SetBooleanSharedPreference(baseContext, "GRADIANT_THEME", true)
            AppThemePrefrences.SetIntSharedPreference(baseContext, "THEME", 63)
        } else {
            AppThemePrefrences.SetBooleanSharedPreference(baseContext, "GRADIANT_THEME", true)
            AppThemePrefrences.SetIntSharedPreference(baseContext, "THEME", 63)
        }
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }


    /**
     * Routes each tap by position: the custom slot, the flat slot, or any other position as a
     * gradient whose drawable id arrives in data.
     */
    private fun setupAllThemesRecyclerViewAdapter() {
        themeBinding.themesRecyclerView.adapter =
            ThemeRecyclerViewAdapter(
                applicationContext,
                themeColors,
                object : ThemeRecyclerViewAdapter.ItemClickListener {
                    override fun onItemSelected(position: Int, data: Int?) {
                        setSelectedPosition(position)
                        // With a stored custom image the screen enters edit mode on it; without
                        // one it goes straight to the gallery picker.
                        if (position == customThemeIndex) {
                            setCurrentThemeType(CurrentThemeType.CUSTOM)
                            if (!TextUtils.isEmpty(customThemeImagePath)) {
                                setCurrentThemeToDemoView(true)
                                loadCustomThemeModel()
                            } else openImagePicker()
                        } else if (position == flatThemeIndex) {
                            setCurrentThemeType(CurrentThemeType.FLAT)
                            startActivityForResult(
                                Intent(applicationContext, FlatThemeActivity::class.java),
                                flatThemeRequestCode
                            )
                        } else {
                            // The event label uses position + 25, so position 4 sends THEME_29.
                            FirebaseAnalyticsUtils.sendEvent(baseContext, "GRADIENT_THEME", "THEME_" + (position + 25))
                            coroutineScope.launch {
                                if (data != null) {
                                    themeBinding.demoCardView.setBackgroundResource(data)
                                }
                            }
                            // Index and value are updated only when the adapter supplied a
                            // drawable, so a null item keeps the previous gradient choice.
                            if (data != null) {
                                setGradientIndex(position - 2)
                                setSelectedThemeValue(data)
                            }
                            setCurrentThemeType(CurrentThemeType.GRADIENT)
                        }
                    }

                    // The header is treated the same as the custom item without a stored image, so
                    // it always opens the picker.
                    override fun onHeaderClick(position: Int) {
                        setCurrentThemeType(CurrentThemeType.CUSTOM)
                        openImagePicker()
                    }
                })
    }

    fun setGradientIndex(index: Int) {
        gradientIndex = index
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    fun setSelectedThemeValue(value: Int) {
        selectedThemeValue = value
    }

    /**
     * Set once per activity instance, so every crop in this instance writes the same cache file
     * name and replaces the earlier output.
     */
    private var tempFileBase = System.currentTimeMillis().toString()


    fun changeCover(view: View) {
        openImagePicker()
    }

    /**
     * blurLevel mirrors blur progress; opacityLevel stores the negated opacity progress, so
     * progress 40 becomes -40.
     */
    var blurLevel = 0
    var opacityLevel = 0
    /**
     * A 350x400 copy used as the source for every seek-bar preview; while it is null, seek-bar
     * changes do not redraw.
     */
    private var backgroundBitmap: Bitmap? = null

    /**
     * Load the custom theme model.
     */
    private fun loadCustomThemeModel() {
        // Switches to edit mode and restores the saved custom settings. The model's primaryColor
        // holds the blur level and accentColor holds the negated opacity, as written by the apply
        // button.
        adjustBlurOrOpacityLayout.visibility = View.VISIBLE
        themeBinding.themesRecyclerView.visibility = View.GONE
        themeBinding.editActionsLayout.visibility = View.VISIBLE
        val customThemeModel = CustomThemeModel.load(this)
        if (customThemeModel != null && !TextUtils.isEmpty(customThemeModel.themeFile)) {
            imagePath = customThemeModel.themeFile
            if (!imagePath.isNullOrEmpty())
                backgroundBitmap =  ImageLoader.loadBitmap(File(imagePath))?.let { it.resizeBitmap(350,400) }

            themeBinding.demoCardView.background =
                BitmapDrawable(resources, backgroundBitmap)
            // Setting progress in code fires onProgressChanged, which redraws the preview from
            // backgroundBitmap with the restored levels.
            themeBinding.blurSeekBar.progress =
                customThemeModel.primaryColor
            themeBinding.opacitySeekBar.progress = -(customThemeModel.accentColor)
        }
    }
    /**
     * Start cropping the image.
     */
    private fun startCropForUri(uri: Uri) {
        val destinationFileName = "$tempFileBase.png"
        val outputUri = Uri.fromFile(File(cacheDir, destinationFileName))
        startCrop(uri, outputUri)
    }

    /**
     * Branch order matters: picker result, then flat theme result, then a crop error, then any
     * other RESULT_OK (the crop result), and otherwise a cancel that resets the screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, imageReturnedIntent: Intent?) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent)
        when {
            requestCode == pickImageRequestCode && resultCode == RESULT_OK -> {
                if (imageReturnedIntent != null) {
                    // Holds the original image's path until a successful crop replaces it with the
                    // cropped file's path.
                    imagePath = imageReturnedIntent.data?.let { RootHelper.getPathFromUri(baseContext, it) }.toString()
                    val selectedImage: Uri? = imageReturnedIntent.data
                    selectedImage?.let {
                        startCropForUri(it)
                        adjustBlurOrOpacityLayout.visibility = View.VISIBLE
                    }
                }
            }
            requestCode == flatThemeRequestCode && resultCode == Activity.RESULT_OK -> {
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }
            resultCode == UCrop.RESULT_ERROR -> {
                Toast.makeText(baseContext, "Some error occured", Toast.LENGTH_LONG).show()
            }
            resultCode == Activity.RESULT_OK -> {
                handleCropIntent(imageReturnedIntent)
            }
            else -> {
                // Cancel leaves edit mode and restores the preview from saved preferences.
                adjustBlurOrOpacityLayout.visibility = View.GONE
                themeBinding.themesRecyclerView.visibility = View.VISIBLE
                themeBinding.editActionsLayout.visibility = View.GONE
                setCurrentThemeToDemoView()
            }
        }
    }

    /**
     * Treats the URI path as a file path, which fits the file URI built in startCropForUri;
     * imagePath changes only if that file exists.
     */
    private fun setImagePathFromUri(startUri: Uri) {
        val cameraFile = File(startUri.path!!)
        if (cameraFile.exists()) {
            val imgPath: String = cameraFile.absolutePath
            imagePath = imgPath
        }
    }

    private fun handleImageUri(uri: Uri) {
        setImagePathFromUri(uri)
    }

    /**
     * Enters edit mode for the cropped image and resets both seek bars to 0. The seek-bar resets
     * redraw from the old backgroundBitmap, and the fresh bitmap is loaded and shown after them.
     */
    private fun handleCropIntent(imageReturnedIntent: Intent?) {
        adjustBlurOrOpacityLayout.visibility = View.VISIBLE
        themeBinding.themesRecyclerView.visibility = View.GONE
        themeBinding.editActionsLayout.visibility = View.VISIBLE
        val imageUri = imageReturnedIntent?.let { UCrop.getOutput(it) }!!
        handleCropOutput(imageReturnedIntent)
        themeBinding.blurSeekBar.progress = 0
        themeBinding.opacitySeekBar.progress = 0
        if (imagePath.isNotEmpty()) {
            backgroundBitmap = ImageLoader.loadBitmap(File(imagePath))?.let { it.resizeBitmap(350, 400) }
            themeBinding.demoCardView.background = BitmapDrawable(resources,  backgroundBitmap
            )
        }
    }

    /**
     * The onCreate method.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding must exist before initViews, which also assigns adjustBlurOrOpacityLayout
        // for the back handlers.
        super.onCreate(savedInstanceState)
        themeBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_theme) as ThemeBinding
        initViews()
        findViewById<ImageView>(R.id.backButton)!!.setOnClickListener {
            hideAdjustLayoutOrFinish()
        }
        // First branch: the custom type, with no new image this session but a saved file on disk,
        // re-applies the existing custom theme. Otherwise preferences are written and the current
        // type is applied.
        findViewById<RelativeLayout>(R.id.applyThemeButton)!!.setOnClickListener {
            val imagefile = customThemeImagePath
            if (imagePath.isEmpty() && currentThemeType == CurrentThemeType.CUSTOM &&
                File(imagefile).exists()) {
                if (File(imagefile).exists())
                    currentThemeType?.let {
                        applyThemeType(it, gradientIndex, selectedThemeValue, openCropActivity = true)
                    }
                else {
                    openImagePicker()
                }
            } else {

                AppThemePrefrences.SetBooleanSharedPreference(
                    this,
                    "NIGHT_MODE",
                    false
                )
                AppThemePrefrences.SetBooleanSharedPreference(
                    this,
                    "GRADIANT_THEME",
                    true
                )
                // Position 4 writes 31 here; applyThemeType then rewrites THEME to 27 for that
                // gradient, or to 63 for a custom theme.
                AppThemePrefrences.SetIntSharedPreference(
                    this,
                    "THEME",
                    selectedPosition + 25 + 2
                )

                currentThemeType?.let { applyThemeType(currentThemeType = it, gradientIndex, selectedThemeValue) }
                // finish() only schedules closing the activity, so this still runs after
                // applyThemeType and stores blurLevel, opacityLevel and the paths in the custom
                // model.
                if (currentThemeType == CurrentThemeType.CUSTOM) {
                    CustomThemeModel.load(this)
                        ?.let { customThemeModel: CustomThemeModel ->
                            customThemeModel.primaryColor =
                                blurLevel
                            customThemeModel.accentColor =
                                opacityLevel
                            customThemeModel.themeFile = imagePath
                            customThemeModel.themeName =
                                customThemeImagePath
                            customThemeModel.save(this)
                        }
                }
            }
        }
        adjustPreviewWidth()
        loadAds()
    }

    /**
     * CoroutineScope on the main dispatcher, backed by a Job.
     */
    private var job = Job()
    /**
     * Every launch in this class runs on the main thread; heavy bitmap work switches to
     * Dispatchers.IO inside setImageBackgroundForTestImage.
     */
    var coroutineScope = CoroutineScope(Dispatchers.Main + job)

    /**
     * On back pressed.
     */
    override fun onBackPressed() {
        // In edit mode, back closes the editor instead of leaving the screen.
        if (adjustBlurOrOpacityLayout.visibility == View.VISIBLE) {
            hideAdjustLayoutOrFinish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Shared by the toolbar back button and onBackPressed: the first press leaves edit mode and
     * restores the saved preview, and the next press finishes the activity.
     */
    private fun hideAdjustLayoutOrFinish() {
        if (adjustBlurOrOpacityLayout.visibility == View.VISIBLE) {
            adjustBlurOrOpacityLayout.visibility = View.GONE
            themeBinding.themesRecyclerView.visibility = View.VISIBLE
            themeBinding.editActionsLayout.visibility = View.GONE
            setCurrentThemeToDemoView()
        } else {
            finish()
        }
    }

    /**
     * Each change updates the matching level and launches its own redraw coroutine, so fast
     * dragging can queue several redraws.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (seekBar != null && seekBar.id == R.id.opacitySeekBar) {
                opacityLevel = -progress
                coroutineScope.launch {
                    backgroundBitmap?.let { setImageBackgroundForTestImage(it) }
                }
        } else if (seekBar != null && seekBar.id == R.id.blurSeekBar) {
            if (progress >= 0) {
                blurLevel = progress
                coroutineScope.launch {
                    backgroundBitmap?.let { setImageBackgroundForTestImage(it) }
                }
            }
        }
    }
    /**
     * Only progress changes matter; the touch start and stop events are ignored.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
