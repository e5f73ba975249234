/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.licensing.exception.LicenseValidationException. */
package com.drateria.sdk.licensing.exception;

public class LicenseValidationException extends LicenseException {
    private final int errorCode;

    public LicenseValidationException(String message, int errorCode) {
        super(message + " (" + errorCode + ")");
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
