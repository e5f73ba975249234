package com.drateria.sdk.activities;

import strings.StringLookup;

import android.content.Context;

import com.drateria.sdk.IVeridiumSDKModel;
import com.drateria.sdk.IVeridiumSDKModelFactory;
import com.drateria.sdk.model.ManifestVeridiumSDKModel;

public final class DefaultVeridiumSDKModelFactory implements IVeridiumSDKModelFactory {

    static {
        // Loads the native library before createModel or createModel_2 can run.
        System.loadLibrary("dilates");
    }

    private final Context appContext;

    /**
     * A null context is rejected immediately. Only the application context is kept, so the factory
     * does not hold on to an Activity.
     */
    public DefaultVeridiumSDKModelFactory(Context context) {
        if (context == null) {
            throw new IllegalArgumentException(StringLookup.get("4"));
        }
        this.appContext = context.getApplicationContext();
    }

    @Override
    public native IVeridiumSDKModel createModel(String requestedAction);

    public native ManifestVeridiumSDKModel createModel_2(String requestedAction);

}
