package com.ixrovel.video.downloader.fingerprint

import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.ixrovel.themelibrary.extension.getCheckFingerPrint

/**
 * Reports sensor state and prompt results through the listener. onBiometricError means the lock
 * cannot apply (no sensor, no enrolled finger, or the lock switched off); a sensor that cannot check
 * a finger now, or a prompt that fails to start, is reported as a failed authentication.
 */
class Biometric(
    private val context: AppCompatActivity,
    private val biometricListener: BiometricListener?,
    private val dialogShow : Boolean
)
{
    /**
     * Any exception while building or starting the prompt goes to onAuthenticationFailed instead
     * of being thrown.
     */
    private fun loadBiometric(activity: FragmentActivity) {
        try
        {
            val executor = ContextCompat.getMainExecutor(activity)
            val biometricPrompt = BiometricPrompt(activity,
                executor, object : BiometricPrompt.AuthenticationCallback() {
                    // Errors, including the user pressing Cancel, are reported as a failed
                    // authentication, just like a rejected finger.
                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                        super.onAuthenticationError(errorCode, errString)
                        biometricListener?.onAuthenticationFailed()
                    }

                    // This also fires for each unrecognised finger while the prompt stays open, so
                    // the listener may get several failures in one session.
                    override fun onAuthenticationFailed() {
                        super.onAuthenticationFailed()
                        biometricListener?.onAuthenticationFailed()
                    }

                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                        super.onAuthenticationSucceeded(result)
                        biometricListener?.onAuthenticationSucceeded()
                    }
                })

            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle("Scan Your Finger")
                .setSubtitle("Verify It is You")
                .setNegativeButtonText("Cancel")
                .build()

            biometricPrompt.authenticate(promptInfo)
        }
        catch (e: Exception)
        {
            biometricListener?.onAuthenticationFailed()
        }
    }

    /**
     * Missing hardware is reported as an error before the stored setting is read, so it is
     * reported even when the lock is switched off.
     */
    fun showFingerprintSensor() {
        try {
            val biometricManager = BiometricManager.from(context)
            val canAuthenticate = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
            when (canAuthenticate) {

                BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                    biometricListener?.onBiometricError()
                }

                else -> {
                    // A missing setting counts as fingerprint lock enabled
                    val option = getCheckFingerPrint(context)
                    // A stored false disables the lock and is reported as onBiometricError, the
                    // same as a missing sensor.
                    if (option == null || option)
                    {
                        when (canAuthenticate)
                        {
                            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE ->  biometricListener?.onAuthenticationFailed()

                            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> biometricListener?.onBiometricError()

                            BiometricManager.BIOMETRIC_SUCCESS ->  {
                                // Success is reported before the prompt is shown, so
                                // onAuthenticationSucceeded may follow later as a second callback.
                                biometricListener?.onBiometricSucceeded()
                                if(dialogShow) {
                                    loadBiometric(context)
                                }
                            }

                            else ->  biometricListener?.onAuthenticationFailed()
                        }
                    }
                    else
                    {
                        biometricListener?.onBiometricError()
                    }
                }
            }
        }
        catch (e: Exception)
        {
            biometricListener?.onAuthenticationFailed()
        }
    }
}
