/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.model.biometrics.engine.sampling.ISampleRequest. */
package com.drateria.sdk.model.biometrics.engine.sampling;

public interface ISampleRequest<InputType> {
    void requestSample(ISampleAvailableListener<InputType> listener);
}
