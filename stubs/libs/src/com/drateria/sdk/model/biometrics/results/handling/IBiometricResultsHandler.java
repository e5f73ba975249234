/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.model.biometrics.results.handling.IBiometricResultsHandler. */
package com.drateria.sdk.model.biometrics.results.handling;

import java.util.Map;

public interface IBiometricResultsHandler {
    void handleSuccess(Map<String, Object> biometricsResultData);

    void handleError(String error);

    void handleCancellation();

    void handleFailure();
}
