/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.model.ManifestVeridiumSDKModel. */
package com.drateria.sdk.model;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.drateria.sdk.IVeridiumSDKModel;
import com.drateria.sdk.model.biometrics.config.IConfiguration;
import com.drateria.sdk.model.data.persistence.IKVStore;
import com.drateria.sdk.model.data.persistence.impl.InMemoryKVStore;
import com.drateria.sdk.model.domain.MetaBiometricComponent;

/**
 * The SDK model that reads its licence from the application's manifest meta-data
 * (com.drateria.sdk.LICENSE); it detects no biometric component of its own.
 */
public class ManifestVeridiumSDKModel implements IVeridiumSDKModel {
    public static final String META_LICENSE = "com.drateria.sdk.LICENSE";

    private final Context context;
    private final String tag;

    public ManifestVeridiumSDKModel(Context context, String tag) {
        this.context = context;
        this.tag = tag;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public String getLicense() {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null ? null : metaData.getString(META_LICENSE);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @Override
    public IConfiguration getConfiguration() {
        return new IConfiguration() {
            @Override
            public MetaBiometricComponent[] detectComponents() {
                return new MetaBiometricComponent[0];
            }
        };
    }

    @Override
    public IKVStore.Factory getStoreFactory() {
        return new IKVStore.Factory() {
            @Override
            public IKVStore open(String storeId) {
                return new InMemoryKVStore();
            }
        };
    }

    @Override
    public IKVStore openPersistence(String storeId) {
        return getStoreFactory().open(storeId);
    }
}
