package com.ixrovel.video.downloader.fingerprint

/**
 * Told by Biometric about the sensor state (onBiometric*) and the prompt's result (onAuthentication*).
 */
interface BiometricListener {
    /**
     * The onAuthentication* calls follow a prompt and the onBiometric* calls report the sensor, so
     * success of one is not success of the other.
     */
    fun onAuthenticationFailed()

    fun onAuthenticationSucceeded()

    fun onBiometricError()

    fun onBiometricSucceeded()
}
