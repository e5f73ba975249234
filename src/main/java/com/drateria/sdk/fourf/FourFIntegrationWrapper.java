package com.drateria.sdk.fourf;

import android.content.Context;

import com.drateria.sdk.fourf.camera.IFourFCamera;

import java.util.Arrays;

/**
 * JNI bridge to the native fingerprint library. All native methods need the static block below to
 * have loaded the library first.
 */
public class FourFIntegrationWrapper {
    public static native String version();

    public static native void registerCamera(IFourFCamera cam);

    public static native void registerGui(FourFUIWrapper gui);

    public static native void registerExternalLogger(PlatformLoggerConnector connector);

    // returns the mode of the native library, debug library returns true, release library returns false
    public static native boolean isDebugMode();

    // registers the platform logger connector with the native library
    public static void registerPlatformLogger() {
        registerExternalLogger(new PlatformLoggerConnector());
    }

    private static native int initNative(String licKey, Context appContext);

    /**
     * Converts the native status to InitResult. A code not listed in the enum resolves to null.
     */
    public static InitResult init(String licKey, Context appContext) {
        return InitResult.resolve(initNative(licKey, appContext));
    }

    private static native int shutdownNative();

    /**
     * Converts the native status to ShutdownResult. A code not listed in the enum resolves to
     * null.
     */
    public static ShutdownResult shutdown() {
        return ShutdownResult.resolve(shutdownNative());
    }

    public static native void doExport(String prefsJson, ResponseCallbacks callback);

    public static native void enroll(String prefsJson, ResponseCallbacks callback);

    public static native void authenticate(String inputJson, ResponseCallbacks callback);

    public static native BioMatchRes bioMatch(byte[] probe, byte[] gallery);

    public static native String getVectorMetadata(byte[] biometric);

    public static final String PUBLIC_VERSION;

    static {
        // The library must load before version() is called, since version() is native. If loading
        // fails, class initialisation fails and every method here becomes unusable.
        System.loadLibrary("ffid_dynamic");
        // Read once at class load and fixed for the life of the process.
        PUBLIC_VERSION = version();
    }

    /**
     * Negative codes are failures; 0, 1 and 2 are the success variants, so code >= 0 means usable.
     */
    public enum InitResult {
        FailLibraryInconsistentState(-7),
        FailDeviceFingerprint(-6),
        FailLicenceDecode(-5),
        FailLicenceExpired(-4),
        FailLicenceVersionMissmatch(-3),
        FailLicenceBiometricDisabled(-2),
        FailUnspecified(-1),
        Success(0),
        SuccessWithGrace(1),
        SuccessAlreadyInitted(2);

        private int code;

        private InitResult(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }

        public static FourFIntegrationWrapper.InitResult resolve(int code) {
            FourFIntegrationWrapper.InitResult[] results = values();
            int count = results.length;

            for (int index = 0; index < count; ++index) {
                FourFIntegrationWrapper.InitResult initResult = results[index];
                if (initResult.getCode() == code) {
                    return initResult;
                }
            }

            return null;
        }
    }

    /**
     * Success codes are 0 and 1; failure codes are -127 and -126.
     */
    public enum ShutdownResult {
        Success_Unloaded(0),
        Success_StillLoaded(1),
        Fail_TooManyShutdowns(-127),
        Fail_LibraryInconsistentState(-126);

        private int code;

        private ShutdownResult(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }

        public static FourFIntegrationWrapper.ShutdownResult resolve(int code) {
            FourFIntegrationWrapper.ShutdownResult[] results = values();
            int count = results.length;

            for (int index = 0; index < count; ++index) {
                FourFIntegrationWrapper.ShutdownResult shutdownResult = results[index];
                if (shutdownResult.getCode() == code) {
                    return shutdownResult;
                }
            }

            return null;
        }
    }

    /**
     * Result of bioMatch, constructed with all four fields. updatedGallery may differ from the
     * gallery passed in.
     */
    static public class BioMatchRes {
        public boolean authorized;
        public int error_no;
        public float score;
        public byte[] updatedGallery;

        public BioMatchRes(boolean authorized, int error_no, float score, byte[] updatedGallery) {
            this.authorized = authorized;
            this.error_no = error_no;
            this.score = score;
            this.updatedGallery = updatedGallery;
        }

        @Override
        public String toString() {
            // Prints every gallery byte through Arrays.toString, so the output grows with the
            // gallery size; a null gallery prints "null".
            return "BioMatchRes{" +
                    "authorized=" + authorized +
                    ", error_no=" + error_no +
                    ", score=" + score +
                    ", updatedGallery=" + Arrays.toString(updatedGallery) +
                    '}';
        }
    }
}
