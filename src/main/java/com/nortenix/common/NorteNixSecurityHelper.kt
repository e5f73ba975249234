/*
 * Holds the app's security helpers, built around one encrypted preferences store. Values such as
 * the MPIN and the two integrity outcomes go through putString and getString into
 * EncryptedSharedPreferences, which is protected by a master key in the Android key store.
 * performIntegrityCheckIfRequired works out the outcomes from root and build checks once, then
 * reuses the stored values. Other helpers encrypt with AES-GCM, decode Base64 RSA public keys, and
 * fetch or create key pairs in the Android key store by alias.
 */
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
import java.io.File
import java.math.BigInteger
import java.security.InvalidAlgorithmParameterException
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.security.auth.x500.X500Principal

object NorteNixSecurityHelper {

    /**
     * On API 23 and up, the master key is an AES-256 GCM key without padding under the alias
     * "NPSecureKeyAlias"; below that, the builder's own default is used.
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
     * Key names are encrypted with AES256-SIV, which gives the same output for the same name, so
     * lookups by name still work; values are encrypted with AES256-GCM.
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

    private const val KEY_MPIN = "MPIN"
    private const val KEY_BASE_INTEGRITY = "base_integrity"
    private const val KEY_CTS_PROFILE_MATCH = "cts_profile_match"

    fun setMPIN(value: String) = putString(KEY_MPIN, value)

    /**
     * Returns null when the key was never written.
     */
    fun getString(key: String): String? = encryptedStorage.getString(key, null)

    /**
     * apply writes to disk asynchronously, but the in-memory values change at once, so a getString
     * straight after sees the new value.
     */
    fun putString(key: String, value: String) {
        encryptedStorage.edit().putString(key, value).apply()
    }

    /**
     * True when an su binary is on the device or the system was built with test keys.
     */
    fun isRooted(): Boolean? {
        // A file at any of these ten paths counts as an su binary or a superuser app.
        val suPaths = arrayOf(
            "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
            "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"
        )
        // A null Build.TAGS counts as no test keys.
        return Build.TAGS?.contains("test-keys") == true || suPaths.any { File(it).exists() }
    }

    /**
     * Outcome of the last integrity check, null until one has run.
     */
    val baseIntegrity: Boolean?
        @JvmName("baseIntegrity") get() = getString(KEY_BASE_INTEGRITY)?.toBoolean()

    /**
     * toBoolean turns any stored text other than "true" (ignoring case) into false.
     */
    val ctsProfileMatch: Boolean?
        @JvmName("ctsProfileMatch") get() = getString(KEY_CTS_PROFILE_MATCH)?.toBoolean()

    // callers read the two outcomes both as properties and through their getters
    fun getBaseIntegrity(): Boolean? = baseIntegrity

    /**
     * Like the getters above, both use a JvmName so the property getters don't clash with these
     * functions on the JVM.
     */
    fun getCtsProfileMatch(): Boolean? = ctsProfileMatch

    /**
     * Expects Base64 of an X.509 SubjectPublicKeyInfo encoding, and only RSA keys.
     */
    fun decodePublicKey(base64EncodedKey: String): PublicKey =
        KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(MyBase64.Decoder.RFC4648.decode(base64EncodedKey)))

    /**
     * AES-GCM with a fresh IV: returns the ciphertext (with its tag) as Base64 text bytes, and the
     * IV as Base64 text, which goes out as the Server-Token-Key header.
     */
    fun encryptWithAESGCM(byteArray: ByteArray, secretKey: SecretKey): Pair<ByteArray?, String?> {
        // With no IV passed, the cipher makes a random one, so cipher.iv must be read after init
        // and sent along with the ciphertext.
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        val encrypted = cipher.doFinal(byteArray)
        return Pair(
            MyBase64.Encoder.RFC4648.encodeToString(encrypted).toByteArray(Charsets.UTF_8),
            MyBase64.Encoder.RFC4648.encodeToString(cipher.iv)
        )
    }

    private fun keyStoreWithKeyPair(alias: String): KeyStore {
        // The Android key store must be loaded with a null parameter before it can be queried.
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        // Generating the pair stores it under the alias, so the lookups by callers find it
        // afterwards.
        if (!keyStore.containsAlias(alias)) generateKeyPair(alias)
        return keyStore
    }

    /**
     * Keys live in the Android key store; a missing pair is generated under the alias first.
     */
    fun getPrivateKey(alias: String): PrivateKey = keyStoreWithKeyPair(alias).getKey(alias, null) as PrivateKey

    /**
     * The public key comes from the certificate stored with the pair.
     */
    fun getPublicKey(alias: String): PublicKey = keyStoreWithKeyPair(alias).getCertificate(alias).publicKey

    /**
     * Runs the device integrity check once (its outcome is kept) and then calls onPass when both
     * the basic integrity and the CTS profile hold, onFail otherwise.
     */
    fun performIntegrityCheckIfRequired(
        activity: BaseDialogActivity,
        showBlockingProgress: Boolean = false,
        onPass: () -> Unit = {},
        onFail: () -> Unit = {},
    ) {
        // The check runs again only while either outcome is missing. Once both are stored, later
        // calls and later launches reuse them.
        if (baseIntegrity == null || ctsProfileMatch == null) {
            if (showBlockingProgress) activity.showBlockingProgressDialog()
            // isRooted() != true treats a null result as intact.
            val intact = isRooted() != true
            putString(KEY_BASE_INTEGRITY, intact.toString())
            // Example: a device that is not rooted but whose fingerprint starts with "generic"
            // stores base integrity true and CTS profile false, so onFail runs.
            putString(KEY_CTS_PROFILE_MATCH, (intact && !Build.FINGERPRINT.startsWith("generic")).toString())
            if (showBlockingProgress) activity.hideProgressDialog()
        }
        // This relies on apply having already updated the in-memory values written just above.
        if (baseIntegrity == true && ctsProfileMatch == true) onPass() else onFail()
    }

    // Generates a key pair under the given alias, with KeyGenParameterSpec from API 23 and KeyPairGeneratorSpec below it
    @Throws(InvalidAlgorithmParameterException::class, NoSuchAlgorithmException::class, NoSuchProviderException::class)
    fun generateKeyPair(alias: String): KeyPair {

        // The algorithm and provider names both come from StringLookup.
        val keyPairGenerator = KeyPairGenerator.getInstance(StringLookup.get("171"), StringLookup.get("172"))
        val sdkInt = Build.VERSION.SDK_INT
        val keySizeSelector = StringLookup.get(114)
        // The key size depends on whether the selector is negative, zero or positive.
        val keySize = if (keySizeSelector >= 0) {
            if (keySizeSelector != 0) 2071 else 2048
        } else {
            2083902266
        }
        val minSdkSelector = StringLookup.get(115)
        val keyPair: KeyPair
        // The selector sets the lowest SDK level for the KeyGenParameterSpec branch; devices below
        // that level use KeyPairGeneratorSpec.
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
            // The certificate's validity starts at MyTrueTimeRx.now(); the end date is taken from
            // a second call, moved by the selected number of years.
            val startDate = MyTrueTimeRx.now()
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = MyTrueTimeRx.now().time
            val yearsSelector = StringLookup.get(117)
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
