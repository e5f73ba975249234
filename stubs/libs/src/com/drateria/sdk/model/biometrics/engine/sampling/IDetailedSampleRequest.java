/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.model.biometrics.engine.sampling.IDetailedSampleRequest. */
package com.drateria.sdk.model.biometrics.engine.sampling;

public interface IDetailedSampleRequest<InputType, SubjectType> {
    void requestSample(SubjectType subject, IDetailedSampleAvailableListener<InputType> listener);
}
