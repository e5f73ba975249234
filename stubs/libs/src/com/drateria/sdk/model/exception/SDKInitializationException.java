/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.model.exception.SDKInitializationException. */
package com.drateria.sdk.model.exception;

public class SDKInitializationException extends Exception {
    public SDKInitializationException(String message, Throwable cause) {
        super(message, cause);
    }
}
