/*
 * Shows a settings strip inside the given root view when the app holds only user-selected media
 * access, and wires the strip's two buttons. setupViews decides visibility once. The settings
 * button only works after the host supplies a launcher through setSettingsLauncher.
 */
package com

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.ixrovel.themelibrary.PermissionContacts
import com.ixrovel.themelibrary.R
import com.elbelix.isAndroid14OrHigher
import permissions.PermissionHelper
import views.setVisible as showIf

class LimitedPermissionHandler(private val rootView: View) {

    /**
     * Each view is looked up lazily on first use and is null if the root view lacks that id. Every
     * use goes through ?., so a missing view is skipped.
     */
    private val removeStripView: ImageView? by lazy {
        rootView.findViewById(R.id.remove_strip)
    }
    private val settingsStripView: View? by lazy {
        rootView.findViewById(R.id.opn_stng_strip)
    }
    private val openSettingsView: TextView? by lazy {
        rootView.findViewById(R.id.open_setting)
    }
    private var settingsLauncher: ActivityResultLauncher<Intent>? = null

    @RequiresApi(33)
    private fun hasAllMediaPermissions(): Boolean {
        val context = rootView.context
        return (PermissionHelper.hasPermissions(context, *PermissionContacts.READ_AND_WRITE_EXTERNAL_STORAGE_33))
    }

    // True when only user-selected media access was granted (Android 14+).
    fun hasLimitedMediaAccess(): Boolean {
        // The version check comes first, so the API 33 group check is never reached on older
        // devices. Limited access means the full media group is missing but the user-selected
        // permission is granted.
        return isAndroid14OrHigher &&
                !hasAllMediaPermissions() && ContextCompat.checkSelfPermission(rootView.context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED
    }

    private fun hideSettingsStrip() {
        settingsStripView?.showIf(false)
    }

    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // Opens the details page of the fixed package named here, not necessarily the package
            // running this code.
            data = Uri.fromParts("package", "com.ixrovel.video.downloader", null)
        }
        // Does nothing until setSettingsLauncher has supplied a launcher, so attach before
        // setupViews lets the button work.
        settingsLauncher?.launch(intent)
    }

    fun setSettingsLauncher(launcher: ActivityResultLauncher<Intent>?) {
        settingsLauncher = launcher
    }

    fun setupViews() {
        // Visibility is computed only here, so a later permission change shows only after
        // setupViews runs again.
        settingsStripView?.showIf(hasLimitedMediaAccess())

        removeStripView?.setOnClickListener { hideSettingsStrip() }
        openSettingsView?.setOnClickListener { openAppSettings() }
    }
}
