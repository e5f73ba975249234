/*
 * Builds the SDK model for a requested action. The constructor rejects a null context and keeps
 * its application context, and both create methods return a new manifest-based model built from
 * that context and the action.
 */
package com.drateria.sdk.activities;

import strings.StringLookup;

import android.content.Context;

import com.drateria.sdk.IVeridiumSDKModel;
import com.drateria.sdk.IVeridiumSDKModelFactory;
import com.drateria.sdk.model.ManifestVeridiumSDKModel;

public final class DefaultVeridiumSDKModelFactory implements IVeridiumSDKModelFactory {

    private final Context appContext;

    public DefaultVeridiumSDKModelFactory(Context context) {
        if (context == null) {
            throw new IllegalArgumentException(StringLookup.get("4"));
        }
        // Keeping the application context means an Activity passed in is not held for the
        // factory's lifetime.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public IVeridiumSDKModel createModel(String requestedAction) {
        // The interface method delegates so that callers needing the concrete model type can call
        // createModel_2 directly.
        return createModel_2(requestedAction);
    }

    /** The model that reads the licence from the application's manifest. */
    public ManifestVeridiumSDKModel createModel_2(String requestedAction) {
        return new ManifestVeridiumSDKModel(appContext, requestedAction);
    }

}
