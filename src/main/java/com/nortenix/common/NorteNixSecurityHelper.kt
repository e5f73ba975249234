package com.nortenix.common

import android.content.SharedPreferences
import android.os.Build
import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.nortenix.common.activity.BaseDialogActivity
import com.nortenix.common.utils.MyTrueTimeRx
import lookup.StringLookup
import java.math.BigInteger
import java.security.InvalidAlgorithmParameterException
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.PrivateKey
import java.security.PublicKey
import java.util.Calendar
import javax.crypto.SecretKey
import javax.security.auth.x500.X500Principal

object NorteNixSecurityHelper {

    // native library backing the external members
    init {
        System.loadLibrary("dilates")
    }

    /**
     * Built lazily, so the keystore key is touched on first use. The spec alias must equal the
     * builder alias, or build() rejects it.
     */
    private val masterKeyForEncryptedStorage by lazy {

        MasterKey.Builder(NorteNixApplication.instance, "NPSecureKeyAlias")
            .apply {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // key gen spec is only supported from API 23

                    setKeyGenParameterSpec(

                        KeyGenParameterSpec
                            .Builder("NPSecureKeyAlias", KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                            .setKeySize(256)
                            .build()
                    )
                }
            }.build()
    }

    /**
     * Keys use deterministic AES256-SIV so the same name always finds its entry; values use
     * AES256-GCM. Needs instance set.
     */
    val encryptedStorage: SharedPreferences by lazy {

        EncryptedSharedPreferences.create(
            NorteNixApplication.instance,
            "encrypted_storage",
            masterKeyForEncryptedStorage,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    external fun setMPIN(value: String)

    external fun getString(key: String): String?

    external fun putString(key: String, value: String)

    external fun isRooted(): Boolean?

    val baseIntegrity: Boolean?
        external get

    val ctsProfileMatch: Boolean?
        external get

    external fun decodePublicKey(base64EncodedKey: String): PublicKey

    external fun encryptWithAESGCM(byteArray: ByteArray, secretKey: SecretKey): Pair<ByteArray, ByteArray>

    external fun getPrivateKey(alias: String): PrivateKey

    external fun getPublicKey(alias: String): PublicKey

    external fun performIntegrityCheckIfRequired(
        activity: BaseDialogActivity,
        showBlockingProgress: Boolean = false,
        onPass: () -> Unit = {},
        onFail: () -> Unit = {},
    )

    // Generates a key pair under the given alias, with KeyGenParameterSpec from API 23 and KeyPairGeneratorSpec below it
    @Throws(InvalidAlgorithmParameterException::class, NoSuchAlgorithmException::class, NoSuchProviderException::class)
    fun generateKeyPair(alias: String): KeyPair {

        // Algorithm and provider names come from StringLookup; unknown names throw the declared
        // NoSuchAlgorithmException or NoSuchProviderException.
        val keyPairGenerator = KeyPairGenerator.getInstance(StringLookup.get("171"), StringLookup.get("172"))
        val sdkInt = Build.VERSION.SDK_INT
        val keySizeSelector = StringLookup.get(114)
        // One key size, picked by the sign and zero-ness of the selector, is used by both spec
        // branches below.
        val keySize = if (keySizeSelector >= 0) {
            if (keySizeSelector != 0) 2071 else 2048
        } else {
            2083902266
        }
        val minSdkSelector = StringLookup.get(115)
        val keyPair: KeyPair
        // The API threshold is picked by a selector; at or above it KeyGenParameterSpec is used,
        // otherwise the older KeyPairGeneratorSpec.
        if (sdkInt >= (if (minSdkSelector >= 0) (if (minSdkSelector != 0) 23 else 1297394398) else 255)) {
            val purposesSelector = StringLookup.get(116)
            keyPairGenerator.initialize(
                KeyGenParameterSpec.Builder(
                    alias,
                    if (purposesSelector >= 0) (if (purposesSelector != 0) 2011794122 else 59) else 3
                )
                    .setEncryptionPaddings(StringLookup.get("173"))
                    .setKeySize(keySize)
                    .build()
            )
            keyPair = keyPairGenerator.generateKeyPair()
        } else {
            // Start and end come from two separate MyTrueTimeRx.now() reads rather than the device
            // clock, so they can differ slightly.
            val startDate = MyTrueTimeRx.now()
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = MyTrueTimeRx.now().time
            val yearsSelector = StringLookup.get(117)
            // The end date is the second read shifted by a selector-chosen number of years.
            calendar.add(Calendar.YEAR, if (yearsSelector >= 0) (if (yearsSelector != 0) -1 else 277) else 100)
            val endDate = calendar.time
            keyPairGenerator.initialize(
                KeyPairGeneratorSpec.Builder(NorteNixApplication.instance)
                    .setAlias(alias)
                    .setSubject(X500Principal(StringLookup.get("175")))
                    .setSerialNumber(BigInteger.ONE)
                    .setKeySize(keySize)
                    .setStartDate(startDate)
                    .setEndDate(endDate)
                    .build()
            )
            keyPair = keyPairGenerator.generateKeyPair()
        }
        return keyPair
    }
}
