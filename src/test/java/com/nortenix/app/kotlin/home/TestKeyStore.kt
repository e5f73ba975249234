/*
 * Stands in for the "AndroidKeyStore" provider in tests, holding AES keys in memory. install swaps
 * in a Provider that points the KeyStore and AES KeyGenerator services at Store and AesGenerator.
 * Both classes share the single keys map, so a key that AesGenerator makes under its spec's alias
 * is later returned by Store's engineGetKey for that alias. install must run before any code asks
 * for the store or an AES generator from this provider.
 */
package com.nortenix.app.kotlin.home

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Test helper: the device's "AndroidKeyStore" that Robolectric lacks, as a software key store in
 * memory, so that EncryptedSharedPreferences (the MPIN and integrity store of
 * NorteNixSecurityHelper) can make and use its master key. AES keys only, as that store asks.
 */
object TestKeyStore {

    /**
     * Shared by every Store and AesGenerator instance and kept across install calls, since nothing
     * here clears it; keys live only as long as this object.
     */
    private val keys = mutableMapOf<String, SecretKey>()

    /** Installs the store anew for each test class: its Android classes are its own sandbox's. */
    fun install() {
        // addProvider adds nothing and returns -1 while a provider of the same name is registered,
        // so the old one is removed first.
        Security.removeProvider("AndroidKeyStore")
        Security.addProvider(AndroidKeyStore())
    }

    class AndroidKeyStore : Provider("AndroidKeyStore", "1.0", "test key store") {
        init {
            // Services are named by class name and built by reflection, so Store and AesGenerator
            // need public no-argument constructors.
            put("KeyStore.AndroidKeyStore", Store::class.java.name)
            put("KeyGenerator.AES", AesGenerator::class.java.name)
        }
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String?): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String?): Certificate? = null
        override fun engineGetCreationDate(alias: String?): Date = Date()
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            // Only secret keys are kept; any other Key type fails this cast with
            // ClassCastException.
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String?, cert: Certificate?) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        /**
         * A copy of the aliases, so the enumeration is not affected by later changes to the map.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = keys.containsKey(alias)
        override fun engineSize(): Int = keys.size
        override fun engineIsKeyEntry(alias: String): Boolean = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String?): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate?): String? = null
        /**
         * Loading and storing do nothing, because the entries exist only in the map.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
        override fun engineLoad(param: KeyStore.LoadStoreParameter?) = Unit
    }

    class AesGenerator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null
        private val random = SecureRandom()
        override fun engineInit(random: SecureRandom?) = throw UnsupportedOperationException("needs a KeyGenParameterSpec")
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            // A null or non-KeyGenParameterSpec argument fails this cast, so generation needs a
            // KeyGenParameterSpec.
            spec = params as KeyGenParameterSpec
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException("needs a KeyGenParameterSpec")
        override fun engineGenerateKey(): SecretKey {
            val s = spec!!
            // The spec's size is in bits and falls back to 256 when it is not positive; for
            // example, 128 gives 16 bytes and an unset size gives 32.
            val bytes = ByteArray((if (s.keySize > 0) s.keySize else 256) / 8).also { random.nextBytes(it) }
            // The new key is filed under the spec's alias, which is how Store later finds it.
            return SecretKeySpec(bytes, "AES").also { keys[s.keystoreAlias] = it }
        }
    }
}
