/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.model.biometrics.engine.sampling.IDetailedSampleAvailableListener. */
package com.drateria.sdk.model.biometrics.engine.sampling;

public interface IDetailedSampleAvailableListener<InputType> {
    void onSampleAvailable(InputType sample);
}
