package com.drateria.sdk.core.biometric;

import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

/**
 * A wrapper class for the crypto objects supported by BiometricPrompt. Currently the framework
 * supports {@link Signature}, {@link Cipher} and {@link Mac} objects.
 */
public class CryptoObject {

    public CryptoObject(Signature signature) {
        mCrypto = signature;
    }

    public CryptoObject(Cipher cipher) {
        mCrypto = cipher;
    }

    public CryptoObject(Mac mac) {
        mCrypto = mac;
    }

    /**
     * Create instance of {@link CryptoObject} from {@link FingerprintManager.CryptoObject}.
     *
     * @param cryptoObject crypto object provided by the caller.
     * @return new instance of {@link CryptoObject} or null if parameter is null.
     */
    public static CryptoObject from(final FingerprintManager.CryptoObject cryptoObject) {
        if (cryptoObject == null) {
            return null;
        }

        if (cryptoObject.getSignature() != null) {
            return new CryptoObject(cryptoObject.getSignature());
        } else if (cryptoObject.getMac() != null) {
            return new CryptoObject(cryptoObject.getMac());
        } else {
            return new CryptoObject(cryptoObject.getCipher());
        }
    }

    /**
     * Create instance of {@link CryptoObject} from {@link BiometricPrompt.CryptoObject}.
     *
     * @param cryptoObject crypto object provided by the caller.
     * @return new instance of {@link CryptoObject} or null if parameter is null.
     */
    public static CryptoObject from(final BiometricPrompt.CryptoObject cryptoObject) {
        if (cryptoObject == null) {
            return null;
        }

        if (cryptoObject.getSignature() != null) {
            return new CryptoObject(cryptoObject.getSignature());
        } else if (cryptoObject.getMac() != null) {
            return new CryptoObject(cryptoObject.getMac());
        } else {
            return new CryptoObject(cryptoObject.getCipher());
        }
    }

    /**
     * Get {@link Cipher} object or null if not applicable.
     *
     * @return {@link Cipher} object or null.
     */
    public Cipher getCipher() {
        return mCrypto instanceof Cipher ? (Cipher) mCrypto : null;
    }

    /**
     * Get {@link Mac} object or null if not applicable.
     *
     * @return {@link Mac} object or null.
     */
    public Mac getMac() {
        return mCrypto instanceof Mac ? (Mac) mCrypto : null;
    }

    /**
     * Get {@link Signature} object or null if not applicable.
     *
     * @return {@link Signature} object or null.
     */
    public Signature getSignature() {
        return mCrypto instanceof Signature ? (Signature) mCrypto : null;
    }

    private final Object mCrypto;

    /**
     * Helper method, wrap data into {@link BiometricPrompt.CryptoObject}.
     *
     * @return new wrapped object or null if state is invalid.
     */
    public BiometricPrompt.CryptoObject wrapToBiometricPrompt() {
        if (getSignature() != null) {
            return new BiometricPrompt.CryptoObject(getSignature());
        } else if (getMac() != null) {
            return new BiometricPrompt.CryptoObject(getMac());
        } else if (getCipher() != null) {
            return new BiometricPrompt.CryptoObject(getCipher());
        } else {
            return null;
        }
    }

    /**
     * Helper method, wrap data into {@link FingerprintManager.CryptoObject}.
     *
     * @return new wrapped object or null if state is invalid.
     */
    public FingerprintManager.CryptoObject wrapToFingerprintManager() {
        if (getSignature() != null) {
            return new FingerprintManager.CryptoObject(getSignature());
        } else if (getMac() != null) {
            return new FingerprintManager.CryptoObject(getMac());
        } else if (getCipher() != null) {
            return new FingerprintManager.CryptoObject(getCipher());
        } else {
            return null;
        }
    }
}
