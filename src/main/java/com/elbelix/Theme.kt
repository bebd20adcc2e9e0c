/*
 * Collects Context and Activity extension helpers for screens. It holds a sorting bottom sheet
 * that turns radio choices into integer codes, API-level checks and requests for notification and
 * storage permissions, and coroutine launchers that return at once. It also adds a clear button
 * for EditText, a toolbar title font helper, and sheets for no-internet and forced-update prompts.
 * Each sheet is a BottomSheetDialog with the same custom style and its own inflated binding, with
 * clicks wired to settings intents or caller callbacks. Java callers reach these functions as
 * static methods of ThemeKt.
 */
@file:JvmMultifileClass
@file:JvmName("ThemeKt")

package com.elbelix

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.ChecksSdkIntAtLeast
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixrovel.themelibrary.PermissionContacts
import com.ixrovel.themelibrary.R
import com.ixrovel.themelibrary.databinding.ShowNoInternetBottomSheetBinding
import com.ixrovel.themelibrary.databinding.SortingBottomSheetBinding
import com.ixrovel.themelibrary.databinding.UpdateRequiredViewBinding
import com.ixrovel.themelibrary.extension.getActivity as findActivity
import com.ixrovel.themelibrary.getActivity
import com.ixrovel.themelibrary.setTypeFaceOpenSensSmBold
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import permissions.PermissionHelper

/**
 * Shows the sheet, pre-checks the radio for pos, and reports the user's next choice through
 * callBack as a code from 1 to 6, then closes. pos values 1 to 5 select a specific option, and any
 * other value, such as 0 or 7, selects newest date.
 */
fun Context.showSortingSheet(pos: Int, callBack: (Int) -> Unit) {
    val sortingItemBinding = SortingBottomSheetBinding.inflate(LayoutInflater.from(this))
    val dialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
    dialog.setContentView(sortingItemBinding.root)
    dialog.show()

    // Set listeners
    sortingItemBinding.iconSort.setOnClickListener { dismissDialog(dialog, it) }

    val checkedId = when (pos) {
        1 -> R.id.radio_date_oldest
        2 -> R.id.radio_filename_atoz
        3 -> R.id.radio_filename_ztoa
        4 -> R.id.radio_size_largest
        5 -> R.id.radio_size_smallest
        else -> R.id.radio_date_newest
    }
    // The radio is checked before the listener is attached, so the initial selection neither calls
    // callBack nor dismisses the sheet.
    sortingItemBinding.radioGroup.check(checkedId)
    sortingItemBinding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
        onSortOptionChanged(callBack, dialog, group, checkedId)
    }
}

/**
 * Closes the sheet. The view argument is not read.
 */
private fun dismissDialog(dialog: BottomSheetDialog, view: View) {
    dialog.dismiss()
}

private fun onSortOptionChanged(
    callBack: (Int) -> Unit,
    dialog: BottomSheetDialog,
    radioGroup: RadioGroup,
    checkedId: Int
) {
    // Translates the checked radio id into the code passed to callBack. The sheet is dismissed
    // even when the id matches no option, and in that case callBack is not called.
    when (checkedId) {
        R.id.radio_date_newest -> callBack(1)
        R.id.radio_date_oldest -> callBack(2)
        R.id.radio_filename_atoz -> callBack(4)
        R.id.radio_filename_ztoa -> callBack(3)
        R.id.radio_size_largest -> callBack(5)
        R.id.radio_size_smallest -> callBack(6)
    }
    dialog.dismiss()
}
/**
 * True only on API 33 and above while POST_NOTIFICATIONS is not granted. Below 33 it is always
 * false, because the permission is not a runtime permission there.
 */
fun Context.shouldRequestNotificationPermission() =
    (isAndroid13OrHigher
            && ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.POST_NOTIFICATIONS
    ) != PackageManager.PERMISSION_GRANTED)


fun Activity.requestNotificationPermission() {
    // If findActivity() returns null, the comparison with true fails and nothing is requested.
    if(findActivity()?.shouldRequestNotificationPermission() == true){
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 31)
    }
}
/**
 * Branches are tested newest first, so a device on API 34 checks only the _34 array.
 */
fun Context.hasStoragePermissions() = when {
    isAndroid14OrHigher -> PermissionHelper.hasPermissions(this, *PermissionContacts.READ_AND_WRITE_EXTERNAL_STORAGE_34)
    isAndroid13OrHigher -> PermissionHelper.hasPermissions(this, *PermissionContacts.READ_AND_WRITE_EXTERNAL_STORAGE_33)
    else -> PermissionHelper.hasPermissions(this, *PermissionContacts.READ_AND_WRITE_EXTERNAL_STORAGE)
}

/**
 * Alternate names that return the same result as hasStoragePermissions.
 */
fun Context.hasStoragePermission() = hasStoragePermissions()
fun Context.hasPermission() = hasStoragePermissions()

/** Asks for the storage permissions that hasStoragePermissions checks on this API level. */
fun Activity.requestStoragePermission() = ActivityCompat.requestPermissions(this, when {
    // On API 34 the _33 and _34 arrays are concatenated and requested in a single call.
    isAndroid14OrHigher -> PermissionContacts.READ_AND_WRITE_EXTERNAL_STORAGE_33 + PermissionContacts.READ_AND_WRITE_EXTERNAL_STORAGE_34
    isAndroid13OrHigher -> PermissionContacts.READ_AND_WRITE_EXTERNAL_STORAGE_33
    else -> PermissionContacts.READ_AND_WRITE_EXTERNAL_STORAGE
}, PermissionContacts.RC_READ_EXTERNAL_STORAGE)
fun Activity.requestPermission() = requestStoragePermission()

/**
 * On API 33 and above this returns true only when both READ_MEDIA_IMAGES and READ_MEDIA_VIDEO
 * would show a rationale. Below 33 only WRITE_EXTERNAL_STORAGE is consulted.
 */
fun Activity.shouldShowStoragePermissionRationale() = when {
    isAndroid13OrHigher -> ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_IMAGES)
            && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_VIDEO)
    else -> ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
}
/**
 * Launches callBack on the IO dispatcher in a new scope with its own Job and returns at once. The
 * Job is not kept, so nothing here can cancel the work, and it is tied to no lifecycle.
 */
inline fun executeOnBackGroundThread(crossinline callBack: () -> Unit) {
    CoroutineScope(Job() + Dispatchers.IO).launch { callBack() }
}

/**
 * Dispatchers.Main posts the block, so callBack runs on a later main-thread pass, not inline, even
 * when this is called from the main thread.
 */
inline fun executeOnUiThread(crossinline callBack: () -> Unit) {
    CoroutineScope(Job() + Dispatchers.Main).launch { callBack() }
}



val isAndroid13OrHigher: Boolean
    /**
     * ChecksSdkIntAtLeast lets lint treat a true value as a guard for API 33 calls, and the getter
     * below does the same for API 34.
     */
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.TIRAMISU)
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
val isAndroid14OrHigher: Boolean
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE

/**
 * Adds a clear icon at the right edge that shows while the field has text and empties the field
 * when tapped. It returns the same view for chaining. The icon is refreshed only after a text
 * change, so text present before this call shows no icon until the user edits it.
 */
@SuppressLint("PrivateResource", "ClickableViewAccessibility")
fun <T : EditText> T.withClear(): T {
    fun T.showClearButton() {
        // runCatching ignores any failure while setting the drawable.
        runCatching {
            this.setCompoundDrawablesWithIntrinsicBounds( // setting the cross button to right
                0, 0, if (length() > 0) R.drawable.close_gray else 0, 0
            )
        }
    }

    addTextChangedListener(object : android.text.TextWatcher {

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun afterTextChanged(editable: android.text.Editable) {
            showClearButton()
        }


    })


    // A touch counts as a tap on the icon when it lifts within the icon's width of the right edge.
    // For a view 400 px wide with a 48 px icon, an x of 352 or more clears the text.
    // compoundDrawables[2] is the right drawable and is null while the field is empty.
    setOnTouchListener { view, event ->

        // handling clearing text on onclick of cross button
        // for performing click of cross button
        if (event.action == MotionEvent.ACTION_UP && compoundDrawables[2] != null && event.x >= (right - left - compoundDrawables[2].bounds.width()).toFloat()) {
            // Clearing fires afterTextChanged, which removes the icon, and returning true consumes
            // the event.
            this.setText("")
            return@setOnTouchListener true
        }
        // Other touches fall through, so the field still takes focus and places the cursor.
        false
    }

    return this
}





/**
 * Applies the bold font to the first toolbar child TextView whose text equals the title. A null
 * toolbar or no matching child changes nothing.
 */
fun applyTitleFont(toolbar: Toolbar?) {
    if(toolbar==null) return
    for (i in 0 until toolbar.childCount) {
        val view: View = toolbar.getChildAt(i)
        if (view is TextView) {
            if (view.text == toolbar.title) {
                view.setTypeFaceOpenSensSmBold()
                break
            }
        }
    }
}

/**
 * Opens data roaming settings through the caller's launcher, so its result callback runs on
 * return. The sheet closes only if launch does not throw; any throwable is dropped and the sheet
 * stays open.
 */
fun Context.launchDataRoamingSettings(
    startSettings: ActivityResultLauncher<Intent>,
    sheet: BottomSheetDialog,
    view: View
) {
    try {
        startSettings.launch(Intent(Settings.ACTION_DATA_ROAMING_SETTINGS))
        sheet.dismiss()
    } catch (e: Throwable) {
    }
}

/**
 * Same as the roaming variant, but for Wi-Fi settings.
 */
fun Context.launchWifiSettings(
    startSettings: ActivityResultLauncher<Intent>,
    sheet: BottomSheetDialog,
    view: View
) {
    try {
        startSettings.launch(Intent(Settings.ACTION_WIFI_SETTINGS))
        sheet.dismiss()
    } catch (e: Throwable) {
    }
}

/**
 * Like the launcher variants, but uses startActivity, so no result comes back.
 */
private fun Context.openDataRoamingSettings(sheet: BottomSheetDialog, view: View) {
    try {
        startActivity(Intent(Settings.ACTION_DATA_ROAMING_SETTINGS))
        sheet.dismiss()
    } catch (e: Throwable) {
    }
}

private fun Context.openWifiSettings(sheet: BottomSheetDialog, view: View) {
    try {
        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        sheet.dismiss()
    } catch (e: Throwable) {
    }
}



/**
 * Runs callback with the clicked view as its receiver. A null view is ignored.
 */
fun setClickCallback(view: View?, callback: View.() -> Unit) {
    if (view == null) return
    view.setOnClickListener {
        callback(it)
    }
}

/**
 * Shows a forced-update sheet. activityFinished starts true, so closing the sheet any way other
 * than the update button calls finishAffinity; this covers the close button, back, and an outside
 * tap.
 */
fun Activity.updateRequired(callBack: () -> Unit) {
    var activityFinished = true
    val dialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
    val binding = UpdateRequiredViewBinding.inflate(LayoutInflater.from(this))
    dialog.setContentView(binding.root)
    dialog.show()
    dialog.setOnDismissListener {
        if (!activityFinished) return@setOnDismissListener
        this.finishAffinity()
    }
    dialog.setOnCancelListener {
        if (!activityFinished) return@setOnCancelListener
        this.finishAffinity()
    }
    binding.closeBtn.setOnClickListener {
        this.finishAffinity()
    }
    binding.updateBtn.setOnClickListener {
        // Set to false before dismiss, so the dismiss listener returns early and the activity
        // stays open. callBack runs first, while the sheet is still showing.
        activityFinished = false
        callBack()
        dialog.dismiss()
    }

}


/**
 * Offers Wi-Fi and mobile data buttons; each one opens settings with startActivity and closes the
 * sheet.
 */
fun Context.showNoInternetBottomSheet() {
    val dialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
    val binding = ShowNoInternetBottomSheetBinding.inflate(LayoutInflater.from(this))
    dialog.setContentView(binding.root)
    dialog.show()

    binding.wifi.setOnClickListener {
        openWifiSettings(dialog, it)
    }

    binding.mobileData.setOnClickListener {
        openDataRoamingSettings(dialog, it)
    }
}

/**
 * Same sheet, but both buttons go through launcher, so the caller gets a result when settings
 * closes.
 */
fun Context.showNoInternetBottomSheet(launcher: ActivityResultLauncher<Intent>) {
    val dialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
    val binding = ShowNoInternetBottomSheetBinding.inflate(LayoutInflater.from(this))
    dialog.setContentView(binding.root)
    dialog.show()

    binding.wifi.setOnClickListener {
        this.launchWifiSettings(launcher, dialog, it)
    }

    binding.mobileData.setOnClickListener {
        this.launchDataRoamingSettings(launcher, dialog, it)
    }
}

/**
 * Alternate names forwarding to the two showNoInternetBottomSheet overloads.
 */
fun Context.showNoInternetSheet() = showNoInternetBottomSheet()
fun Context.showNoInternetMessage() = showNoInternetBottomSheet()
fun Context.showNoInternetSheetWithLauncher(launcher: ActivityResultLauncher<Intent>) = showNoInternetBottomSheet(launcher)
