/*
 * Shows a weak-biometric prompt over an activity and runs the constructor callback once a scan
 * succeeds. The checks run in order: a stored PIN must exist, the activity must be present,
 * biometric hardware must exist, and the fingerprint setting must be on. If any check fails, the
 * method returns without showing anything.
 */
package com.ixrovel.themelibrary.biomatric

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.ixrovel.themelibrary.AppThemePrefrences
import com.ixrovel.themelibrary.extension.getCheckFingerPrint

class BioMetric(val callback:()->Unit) {
    fun showFingerprintSensor(activity: AppCompatActivity?) {

        val password =
            AppThemePrefrences.GetSharedPreference(activity, "PIN_VALUE")

        if (TextUtils.isEmpty(password)) {
            return
        }

        if (activity == null) return
        val executor = ContextCompat.getMainExecutor(activity)
        val biometricManager = BiometricManager.from(activity)
        val canAuthenticate = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)

        if (canAuthenticate == BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE) {
            return
        }

        if (getCheckFingerPrint(activity) == false) {
            return
        }
        // Any status other than success, such as no enrolled biometrics or hardware unavailable,
        // also ends the call without a prompt.
        if (canAuthenticate == BiometricManager.BIOMETRIC_SUCCESS) {
            val dialogTitle = "Scan Your Finger"
            val biometricPrompt = BiometricPrompt(activity, executor,
                object : BiometricPrompt.AuthenticationCallback() {
                    // Only success is overridden. Errors, failed scans and the "Use Your PIN"
                    // button reach the base callback's empty handlers and never run the callback.
                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                        super.onAuthenticationSucceeded(result)
                        callback.invoke()

                    }
                }
            )

            val negativeButtonText = "Use Your PIN"

            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(dialogTitle)
                .setSubtitle("Verify It is You")
                .setNegativeButtonText(negativeButtonText)
                .build()

            biometricPrompt.authenticate(promptInfo)


        }
    }
}
