/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.IVeridiumSDKModel. */
package com.drateria.sdk;

import android.content.Context;

import com.drateria.sdk.model.biometrics.config.IConfiguration;
import com.drateria.sdk.model.data.persistence.IKVStore;

/** What the SDK needs from its host: context, licence, configuration and storage. */
public interface IVeridiumSDKModel {
    Context getContext();

    String getTag();

    String getLicense();

    IConfiguration getConfiguration();

    IKVStore.Factory getStoreFactory();

    IKVStore openPersistence(String storeId);
}
