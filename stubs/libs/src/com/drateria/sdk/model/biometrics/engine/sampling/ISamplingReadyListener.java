/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.model.biometrics.engine.sampling.ISamplingReadyListener. */
package com.drateria.sdk.model.biometrics.engine.sampling;

public interface ISamplingReadyListener<InputType> {
    void onSamplingReady(ISampleRequest<InputType> request);
}
