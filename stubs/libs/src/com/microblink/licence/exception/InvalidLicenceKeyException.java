/* Stand-in for BlinkID's com.microblink.licence.exception.InvalidLicenceKeyException. */
package com.microblink.licence.exception;

public class InvalidLicenceKeyException extends RuntimeException {
    public InvalidLicenceKeyException(String message) {
        super(message);
    }

    public InvalidLicenceKeyException(String message, Throwable cause) {
        super(message, cause);
    }
}
