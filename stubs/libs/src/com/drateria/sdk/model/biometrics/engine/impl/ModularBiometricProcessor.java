/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.model.biometrics.engine.impl.ModularBiometricProcessor. */
package com.drateria.sdk.model.biometrics.engine.impl;

import com.drateria.sdk.model.biometrics.engine.processing.handling.BiometricOutcome;
import com.drateria.sdk.model.biometrics.engine.sampling.ISamplingMessageListener;
import com.drateria.sdk.model.biometrics.exception.BiometricsException;
import com.drateria.sdk.model.domain.BiometricsResult;

/** One biometric processing step of the engine: finds a subject in a sample and processes it. */
public interface ModularBiometricProcessor<InputType, SubjectType> {
    void init() throws BiometricsException;

    void uninit();

    void pause();

    void resume() throws BiometricsException;

    long getTimeout();

    void addSampleListener(ISamplingMessageListener listener);

    SubjectType detectSubject(InputType data) throws BiometricsException;

    boolean processSample(InputType data) throws BiometricsException;

    BiometricsResult<InputType> getResults();

    BiometricOutcome handleResult(BiometricsResult<InputType> result);
}
