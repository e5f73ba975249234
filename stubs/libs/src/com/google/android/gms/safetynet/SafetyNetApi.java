/*
 * Stand-in for Google Play services' SafetyNet reCAPTCHA (com.google.android.gms:play-services-safetynet),
 * a sign-in service that can't be had here: only the members the app calls.
 */
package com.google.android.gms.safetynet;

public interface SafetyNetApi {

    /** The answer to verifyWithRecaptcha: the token the back end would check. */
    class RecaptchaTokenResponse {

        private final String tokenResult;

        public RecaptchaTokenResponse(String tokenResult) {
            this.tokenResult = tokenResult;
        }

        public String getTokenResult() {
            return tokenResult;
        }
    }
}
