/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.model.biometrics.factory.IBiometricSamplerFactory. */
package com.drateria.sdk.model.biometrics.factory;

import com.drateria.sdk.model.biometrics.engine.sampling.IBiometricSampler;

public interface IBiometricSamplerFactory<InputType, SubjectType> {
    IBiometricSampler<InputType, SubjectType> createBiometricSampler();
}
