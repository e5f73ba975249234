/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.model.biometrics.engine.sampling.ISampleAvailableListener. */
package com.drateria.sdk.model.biometrics.engine.sampling;

public interface ISampleAvailableListener<InputType> {
    void onSampleAvailable(InputType sample);
}
