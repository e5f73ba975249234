/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.model.biometrics.engine.BiometricsEngineState. */
package com.drateria.sdk.model.biometrics.engine;

public enum BiometricsEngineState {
    INITIATED, READY, STARTED, PAUSED, STOPPED, CANCELLED, ERROR
}
