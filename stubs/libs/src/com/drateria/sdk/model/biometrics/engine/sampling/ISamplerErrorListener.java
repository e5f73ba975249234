/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.model.biometrics.engine.sampling.ISamplerErrorListener. */
package com.drateria.sdk.model.biometrics.engine.sampling;

public interface ISamplerErrorListener {
    void onError(int errorCode);
}
