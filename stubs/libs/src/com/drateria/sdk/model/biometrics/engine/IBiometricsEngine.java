/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.model.biometrics.engine.IBiometricsEngine. */
package com.drateria.sdk.model.biometrics.engine;

import com.drateria.sdk.model.biometrics.engine.impl.ModularBiometricProcessor;
import com.drateria.sdk.model.biometrics.exception.BiometricsException;
import com.drateria.sdk.model.biometrics.factory.IBiometricSamplerFactory;

public interface IBiometricsEngine<InputType, SubjectType> {
    int getErrorCode();

    String getErrorMessage();

    BiometricsEngineState getState();

    long getTimeout();

    boolean isInState(BiometricsEngineState... states);

    void pause();

    void resume() throws BiometricsException;

    void setEngineListener(IBiometricsEngineListener<InputType> listener);

    void start(IBiometricSamplerFactory<InputType, SubjectType> factory, IBiometricsEngineListener<InputType> listener) throws BiometricsException;

    void stop() throws BiometricsException;

    IBiometricsEngine<InputType, SubjectType> addProcessors(ModularBiometricProcessor<InputType, SubjectType>... components);
}
