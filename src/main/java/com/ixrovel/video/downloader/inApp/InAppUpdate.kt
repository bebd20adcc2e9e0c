/*
 * Checks Google Play for a newer app version and starts an in-app update flow: immediate when
 * remote config asks for a forced update, flexible otherwise. checkUpdate creates the update
 * manager and an install listener. The listener shows a restart snackbar once a download finishes,
 * then unregisters itself. The hosting activity must pass its results to onActivityResult, which
 * unregisters the listener when an update is declined and, for forced updates, shows an
 * update-required sheet that runs the check again. newVersionUpdate records the current time and
 * re-queries the manager that checkUpdate created, so before that first check its query does
 * nothing.
 */
package com.ixrovel.video.downloader.inApp

import android.app.Activity.RESULT_OK
import android.content.IntentSender
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.ixrovel.themelibrary.RemotConfigUtils
import com.ixrovel.themelibrary.logException
import com.ixrovel.themelibrary.uiThread
import com.ixrovel.video.downloader.R
import com.elbelix.updateRequired as showUpdateRequiredSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.prefs.SharedPrefs

class InAppUpdate(val activity: AppCompatActivity?) {

    /**
     * Stays null until checkForAppUpdate runs; every other method reaches it through safe calls,
     * so before that they do nothing.
     */
    private var appUpdateManager: AppUpdateManager? = null

    private var installStateUpdatedListener: InstallStateUpdatedListener? = null
    /**
     * Refreshed from remote config on each check; true selects the IMMEDIATE flow, false the
     * FLEXIBLE one.
     */
    private var forceUpdate = false


    fun checkUpdate() {
        CoroutineScope(Dispatchers.Main).launch {
            checkForAppUpdate()
        }
    }


    private fun checkForAppUpdate() {
        // Without an activity nothing is created, so the manager and listener stay null.
        activity ?: return
        forceUpdate =
            RemotConfigUtils.getForceUpdate(activity)
        appUpdateManager = AppUpdateManagerFactory.create(activity)
        val appUpdateInfoTask = appUpdateManager?.appUpdateInfo
        // A new listener is built on every check; it only reacts to the DOWNLOADED status, which a
        // flexible download reaches when it finishes.
        installStateUpdatedListener = InstallStateUpdatedListener { installState: InstallState ->
            if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackBarForCompleteUpdateAndUnregister()
            }
        }
        appUpdateInfoTask?.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // The listener is registered only when an update is actually available, so no
                // install events are observed otherwise.
                if (appUpdateManager == null || installStateUpdatedListener == null) return@addOnSuccessListener
                appUpdateManager?.registerListener(installStateUpdatedListener!!)
                when {
                    forceUpdate -> startAppUpdateImmediate(appUpdateInfo)
                    else -> startAppUpdateFlexible(appUpdateInfo)
                }
            }
        }
    }

    fun newVersionUpdate() {
        CoroutineScope(Dispatchers.Main).launch {
            if (activity == null) return@launch
            checkNewAppVersionState()
        }

    }

    private fun checkNewAppVersionState() {
        activity ?: return
        // The timestamp is written before the query, so it is stored even when the manager is
        // still null.
        SharedPrefs.writeLong(activity, IN_APP_UPDATE_TIME, System.currentTimeMillis())
        try {
            // Catches a flexible download that finished while the user was away and offers the
            // restart again.
            appUpdateManager?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    popupSnackBarForCompleteUpdateAndUnregister()
                }
                // The availability is read but not acted upon here.
                appUpdateInfo.updateAvailability()
            }
        } catch (e: Exception) {
            logException(Exception("ERROR IN APP UPDATE " + e.message))
        }

    }


    private fun popupSnackBarForCompleteUpdateAndUnregister() {
        activity ?: return
        // runCatching absorbs failures here, for example when no view with id main exists and the
        // !! throws.
        kotlin.runCatching {
            uiThread {
                val snackbar = Snackbar.make(
                    activity.findViewById<android.view.View>(R.id.main)!!,
                    "Update",
                    Snackbar.LENGTH_INDEFINITE
                )
                // completeUpdate installs the downloaded flexible update and restarts the app.
                snackbar.setAction("restart") {
                    appUpdateManager?.completeUpdate()
                }
                snackbar.view.setBackgroundColor(ContextCompat.getColor(activity, R.color.white))
                snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.startcolor))
                snackbar.show()
            }
            // Runs right after the snackbar is posted, so one registration produces at most one
            // snackbar.
            unregisterInstallStateUpdListener()
        }

    }

    private fun startAppUpdateFlexible(appUpdateInfo: AppUpdateInfo) {
        try {

            appUpdateManager?.apply {
                // This return leaves startAppUpdateFlexible itself, not only the apply block.
                activity ?: return
                appUpdateManager ?: return
                startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.FLEXIBLE,
                    activity,
                    REQ_CODE_VERSION_UPDATE
                )
            }
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
            // If the flow cannot be launched, no download will follow, so the listener is dropped.
            unregisterInstallStateUpdListener()
        } catch (e: Exception) {
        }

    }

    private fun startAppUpdateImmediate(appUpdateInfo: AppUpdateInfo) {
        try {
            appUpdateManager?.apply {
                activity ?: return
                appUpdateManager ?: return
                startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    activity,
                    REQ_CODE_VERSION_UPDATE_IMMEDIATE
                )
            }
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
            unregisterInstallStateUpdListener()
        } catch (e: Exception) {
        }
    }

    private fun unregisterInstallStateUpdListener() {
        if (installStateUpdatedListener != null)
            appUpdateManager?.unregisterListener(installStateUpdatedListener!!)
    }

    /**
     * The activity must call this from its own onActivityResult. Only codes 824 and 825 are
     * handled; any other request code is ignored.
     */
    fun onActivityResult(
        requestCode: Int,
        resultCode: Int
    ) {
        when (requestCode) {
            // A declined or failed flexible flow just stops listening, and the app carries on.
            REQ_CODE_VERSION_UPDATE -> if (resultCode != RESULT_OK) {
                unregisterInstallStateUpdListener()
            }
            REQ_CODE_VERSION_UPDATE_IMMEDIATE -> {
                if (resultCode != RESULT_OK) {
                    // A declined forced update shows the required-update sheet. Its callback
                    // reruns checkUpdate, which starts the immediate flow again.
                    activity?.showUpdateRequiredSheet {
                        checkUpdate()
                    }
                    unregisterInstallStateUpdListener()
                }
            }
        }
    }

    companion object {
        /**
         * Separate codes let onActivityResult tell which flow returned.
         */
        private const val REQ_CODE_VERSION_UPDATE = 824
        private const val REQ_CODE_VERSION_UPDATE_IMMEDIATE = 825

        /**
         * Shared-prefs key for the time of the last newVersionUpdate call.
         */
        private const val IN_APP_UPDATE_TIME = "IN_APP_UPDATE_TIME"
    }

}
