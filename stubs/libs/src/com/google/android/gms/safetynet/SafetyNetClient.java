/*
 * Stand-in for Google Play services' SafetyNet reCAPTCHA (com.google.android.gms:play-services-safetynet),
 * a sign-in service that can't be had here: only the members the app calls.
 */
package com.google.android.gms.safetynet;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/** Passes every reCAPTCHA at once (no challenge is shown) with a fresh token for the site key. */
public class SafetyNetClient {

    SafetyNetClient(Context context) {
    }

    public Task<SafetyNetApi.RecaptchaTokenResponse> verifyWithRecaptcha(String siteKey) {
        return Tasks.forResult(new SafetyNetApi.RecaptchaTokenResponse(siteKey + ":" + UUID.randomUUID()));
    }
}
