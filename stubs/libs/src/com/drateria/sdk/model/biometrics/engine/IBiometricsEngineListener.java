/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.model.biometrics.engine.IBiometricsEngineListener. */
package com.drateria.sdk.model.biometrics.engine;

import com.drateria.sdk.model.business.ICallback;
import com.drateria.sdk.model.domain.BiometricsResult;

import java.util.Map;

public interface IBiometricsEngineListener<InputType> {
    void onSamplingReady(ICallback startSampling);

    void onComplete(Map<String, BiometricsResult<InputType>> results);

    void onFailure(int code, String message);

    void onTimeout();

    void onError(int code, String message);

    void onCancelled();
}
