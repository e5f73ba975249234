/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.model.biometrics.exception.BiometricsException. */
package com.drateria.sdk.model.biometrics.exception;

public class BiometricsException extends Exception {
    private final int errorCode;

    public BiometricsException(String message) {
        this(message, 0);
    }

    public BiometricsException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
