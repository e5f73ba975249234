/*
 * Stand-in for Google Play services' SafetyNet reCAPTCHA (com.google.android.gms:play-services-safetynet),
 * a sign-in service that can't be had here: only the members the app calls.
 */
package com.google.android.gms.safetynet;

import android.content.Context;

/** Entry point: the client the login-without-password and forgot screens ask for a reCAPTCHA. */
public final class SafetyNet {

    private SafetyNet() {
    }

    public static SafetyNetClient getClient(Context context) {
        return new SafetyNetClient(context);
    }
}
