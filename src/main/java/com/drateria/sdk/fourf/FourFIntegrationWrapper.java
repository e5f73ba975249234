package com.drateria.sdk.fourf;

import android.content.Context;

import com.drateria.sdk.fourf.camera.IFourFCamera;

import java.util.Arrays;

/**
 * Bridge to the 4F fingerprint engine. The engine is a device library that is not here: this is a
 * plain stand-in for it. Its licence check stays in force and no licence key is valid, so init
 * always fails to decode the licence, and no capture or match ever runs.
 */
public class FourFIntegrationWrapper {
    private static IFourFCamera sCamera;
    private static FourFUIWrapper sGui;
    private static PlatformLoggerConnector sLogger;

    public static String version() {
        return "4F engine stand-in";
    }

    public static void registerCamera(IFourFCamera cam) {
        sCamera = cam;
    }

    public static void registerGui(FourFUIWrapper gui) {
        sGui = gui;
    }

    public static void registerExternalLogger(PlatformLoggerConnector connector) {
        sLogger = connector;
    }

    // returns the mode of the native library, debug library returns true, release library returns false
    public static boolean isDebugMode() {
        return false;
    }

    // registers the platform logger connector with the native library
    public static void registerPlatformLogger() {
        registerExternalLogger(new PlatformLoggerConnector());
    }

    /** No licence decodes: the engine is never initialised. */
    private static int initNative(String licKey, Context appContext) {
        return InitResult.FailLicenceDecode.getCode();
    }

    /**
     * Converts the native status to InitResult. A code not listed in the enum resolves to null.
     */
    public static InitResult init(String licKey, Context appContext) {
        return InitResult.resolve(initNative(licKey, appContext));
    }

    /** The engine was never initialised, so every shutdown is one too many. */
    private static int shutdownNative() {
        return ShutdownResult.Fail_TooManyShutdowns.getCode();
    }

    /**
     * Converts the native status to ShutdownResult. A code not listed in the enum resolves to
     * null.
     */
    public static ShutdownResult shutdown() {
        return ShutdownResult.resolve(shutdownNative());
    }

    /** Without an initialised engine a capture cannot run: it fails at once. */
    public static void doExport(String prefsJson, ResponseCallbacks callback) {
        callback.onFailure(ResponseCallbacks.FailureCallbackReason.EXCEPTION.getCode());
    }

    public static void enroll(String prefsJson, ResponseCallbacks callback) {
        callback.onFailure(ResponseCallbacks.FailureCallbackReason.EXCEPTION.getCode());
    }

    public static void authenticate(String inputJson, ResponseCallbacks callback) {
        callback.onFailure(ResponseCallbacks.FailureCallbackReason.EXCEPTION.getCode());
    }

    /** Nothing is matched without an engine; the gallery stays as it was. */
    public static BioMatchRes bioMatch(byte[] probe, byte[] gallery) {
        return new BioMatchRes(false, InitResult.FailLicenceDecode.getCode(), 0f, new byte[0]);
    }

    public static String getVectorMetadata(byte[] biometric) {
        return null;
    }

    // Read once at class load and fixed for the life of the process.
    public static final String PUBLIC_VERSION = version();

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
