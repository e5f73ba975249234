/*
 * Runs the FourF library init at most once per successful load and keeps its outcome.
 * safeStaticLoading builds the single instance under a class lock, the constructor stores the init
 * result in a static field, and getFourFLicenseStatus reads that result back.
 */
package com.drateria.sdk.fourf;

import android.content.Context;

/**
 * There is only one instance of this. Call {@link #getFourFLicenseStatus()} to check
 * whether an init was successful.
 */
public class FourFLoader {

    private static final String LOG_TAG = FourFLoader.class.getName();

    private volatile static FourFLoader sInstance;

    private static volatile FourFIntegrationWrapper.InitResult initResult;

    private FourFLoader(Context context, String licensePath) {
        initResult = FourFIntegrationWrapper.init(licensePath, context);

        // Any result other than these three throws an Error out of the constructor, so sInstance
        // is not assigned and a later safeStaticLoading call runs init again.
        if (initResult != FourFIntegrationWrapper.InitResult.SuccessWithGrace &&
                initResult != FourFIntegrationWrapper.InitResult.Success &&
                initResult != FourFIntegrationWrapper.InitResult.SuccessAlreadyInitted) {
            throw new Error("FourF Failed to init. Code:" + initResult.getCode());
        }
    }

    public static FourFLoader getInstance() {
        return sInstance;
    }

    /**
     * Synchronized loading of the library
     */
    public static FourFLoader safeStaticLoading(Context context, String licensePath) {
        if (sInstance == null) {
            synchronized (FourFLoader.class) {
                // This second null check under the lock keeps two threads that both passed the
                // first check from running init twice.
                if (sInstance == null) {
                    sInstance = new FourFLoader(context.getApplicationContext(), licensePath);
                }
            }
        }
        return sInstance;
    }

    public FourFIntegrationWrapper.InitResult getFourFLicenseStatus() {
        if (sInstance == null) {
            throw new Error("Must initialize FourF first");
        }
        return initResult;
    }
}
