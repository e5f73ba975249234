/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.model.biometrics.engine.sampling.IDetailedSamplingReadyListener. */
package com.drateria.sdk.model.biometrics.engine.sampling;

public interface IDetailedSamplingReadyListener<InputType, SubjectType> {
    void onSamplingReady(IDetailedSampleRequest<InputType, SubjectType> request);
}
