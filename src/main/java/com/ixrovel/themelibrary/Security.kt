package com.ixrovel.themelibrary

import android.text.TextUtils
import android.util.Base64

import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec

/**
 * Security-related methods for verifying signed purchase data.
 */
object Security {
    private const val TAG = "IABUtil/Security"
    private const val KEY_FACTORY_ALGORITHM = "RSA"
    private const val SIGNATURE_ALGORITHM = "SHA1withRSA"
    val BASE_64_ENCODED_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEArEaiCq7os9cmF+i564+pIOiSOVZa/LRzu0K79Dg6wKWjnJ1PkHAa4ZOJ81KrxyFk3q3UiJ3lNsTCdW216+KKdKp+YCOFLssN+4FKjFBqY9lJbm6uuxZ9cPugMOTVFrVlmreYyhIY4jysfo4+LeyEmB7D20X7M+7diCRBEIsOY9lA2neOtD6j0BR4rhLGR3xjN0LGrhCCdbw42+eIkc/awbY7FypLMJjbAmEnNBe1tlOxxX6ZgspwAlY8XjnX832lxxHdnuJKSPGtYCQLSt/LYc/go90/kc/U+oPtQy/KgCiQEcKeIL1a6AB294JDogkHuqRIeXIu1n4sAfzGcshrJQIDAQAB"

    /**
     * Generates a PublicKey instance from a string containing the
     * Base64-encoded public key.
     *
     * @param encodedPublicKey Base64-encoded public key
     * @throws IOException
     */
    private fun generatePublicKey(encodedPublicKey: String): PublicKey {
        try {
            val decodedKey =
                Base64.decode(encodedPublicKey, Base64.DEFAULT)
            val keyFactory =
                KeyFactory.getInstance(KEY_FACTORY_ALGORITHM)
            return keyFactory.generatePublic(X509EncodedKeySpec(decodedKey))
        } catch (e: NoSuchAlgorithmException) {
            // RSA is a required platform algorithm, so its absence is treated as unrecoverable
            // rather than as a failed verification.
            throw RuntimeException(e)
        } catch (e: InvalidKeySpecException) {
            // A malformed key is reported as IOException so callers of verifyPurchase must handle
            // it as declared by @Throws.
            throw IOException("Invalid key specification: $e")
        }
    }

    /**
     * Verifies that the signature matches the computed
     * signature on the data.  Returns true if the data is correctly signed.
     *
     * @param publicKey  public key to verify with
     * @param signedData signed data
     * @param signature  Base64-encoded signature
     */
    private fun verify(publicKey: PublicKey, signedData: String, signature: String): Boolean {

        // Malformed Base64 in the signature counts as a failed verification, not an error.
        val signatureBytes: ByteArray = try {
            Base64.decode(signature, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            return false
        }

        try {
            val signatureAlgorithm = Signature.getInstance(SIGNATURE_ALGORITHM)
            signatureAlgorithm.initVerify(publicKey)
            // The signed text is hashed as UTF-8; any other encoding would change the bytes and
            // fail verification.
            signatureAlgorithm.update(signedData.toByteArray(Charsets.UTF_8))
            if (!signatureAlgorithm.verify(signatureBytes)) {
                return false
            }
            return true
        } catch (e: NoSuchAlgorithmException) {
            // A missing SHA1withRSA provider escapes as an unchecked exception instead of
            // returning false.
            throw RuntimeException(e)
        } catch (e: InvalidKeyException) {
        } catch (e: SignatureException) {
        }
        // Reached when the key is unusable for verification or the signature is malformed; both
        // yield false.
        return false
    }

    /**
     * Verifies that the data was signed with the given signature.
     * Returns false if any of the arguments is empty.
     *
     * @param base64PublicKey the base64-encoded public key to use for verifying.
     * @param signedData      the signed string (signed, not encrypted)
     * @param signature       the signature for the data
     */
    @Throws(IOException::class)
    fun verifyPurchase(base64PublicKey: String, signedData: String, signature: String): Boolean {
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) ||
            TextUtils.isEmpty(signature)
        ) {
            return false
        }
        // Key parsing runs only after all three inputs are non-empty, so an empty key string
        // returns false rather than throwing.
        val key = generatePublicKey(base64PublicKey)
        return verify(key, signedData, signature)
    }
}
