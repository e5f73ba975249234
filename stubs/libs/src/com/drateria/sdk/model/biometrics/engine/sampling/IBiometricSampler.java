/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.model.biometrics.engine.sampling.IBiometricSampler. */
package com.drateria.sdk.model.biometrics.engine.sampling;

public interface IBiometricSampler<InputType, SubjectType> {
    void init(ISamplerErrorListener errorListener);

    void uninit();

    void startSampling(ISamplingReadyListener<InputType> listener);

    void startDetailedSampling(IDetailedSamplingReadyListener<InputType, SubjectType> listener);
}
