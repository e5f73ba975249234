package com.drateria.sdk.core.biometric;

import android.os.CancellationSignal;
import android.os.Parcelable;

import java.util.concurrent.Executor;

/**
 * Access to a device biometric modality.
 */
public interface BiometricAuthenticator {

    /**
     * Callback structure provided to {@link BiometricAuthenticator#authenticate(CryptoObject,
     * CancellationSignal, Executor, AuthenticationCallback)}. Users must provide an implementation
     * of this to listen for events regarding the current authentication session.
     */
    abstract class AuthenticationCallback {

        public void onAuthenticationError(int errorCode, CharSequence errString) {
        }

        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        }

        public void onAuthenticationFailed() {
        }

        public void onAuthenticationAcquired(int acquireInfo) {
        }
    }

    abstract class AuthenticationResult {
    }

    abstract class Identifier implements Parcelable {
        private CharSequence mName;
        private String mBiometricId;
        private long mDeviceId;

        public Identifier() {

        }

        public Identifier(CharSequence name, String biometricId, long deviceId) {
            mName = name;
            mBiometricId = biometricId;
            mDeviceId = deviceId;
        }

        public void setName(CharSequence name) {
            mName = name;
        }

        public String getBiometricId() {
            return mBiometricId;
        }

        public long getDeviceId() {
            return mDeviceId;
        }

        public void setDeviceId(long deviceId) {
            mDeviceId = deviceId;
        }

        public CharSequence getName() {
            return mName;
        }
    }

    boolean isHardwareDetected();

    boolean hasEnrolledTemplates();

    void authenticate(CryptoObject crypto, CancellationSignal cancel,
                      Executor executor, AuthenticationCallback callback);

    void authenticate(CancellationSignal cancel,
                      Executor executor, AuthenticationCallback callback);
}
