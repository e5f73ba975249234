/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.IVeridiumSDKModelFactory. */
package com.drateria.sdk;

public interface IVeridiumSDKModelFactory {
    IVeridiumSDKModel createModel(String tag);
}
