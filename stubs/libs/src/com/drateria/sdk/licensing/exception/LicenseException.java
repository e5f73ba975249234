/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.licensing.exception.LicenseException. */
package com.drateria.sdk.licensing.exception;

public class LicenseException extends Exception {
    public LicenseException(String message) {
        super(message);
    }
}
