/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.support.BiometricBaseActivity. */
package com.drateria.sdk.support;

import androidx.fragment.app.Fragment;

import com.drateria.sdk.model.domain.BiometricsResult;
import com.drateria.sdk.support.base.VeridiumBaseActivity;

import java.io.IOException;

/**
 * Base of the biometric capture activities. The intent's action says what the capture is for.
 */
public abstract class BiometricBaseActivity extends VeridiumBaseActivity {
    public static final String ACTION_ENROLL = "com.drateria.sdk.ENROLL";
    public static final String ACTION_AUTHENTICATE = "com.drateria.sdk.AUTHENTICATE";
    public static final String ACTION_EXPORT = "com.drateria.sdk.EXPORT";
    public static final String ACTION_ENROLL_EXPORT = "com.drateria.sdk.ENROLLEXPORT";

    /** Matches captured templates against the enrolled ones. */
    public interface BiometricMatcher {
        boolean matchBiometrics(BiometricsResult<?> data) throws IOException;
    }

    /** The SDK's hooks; no external matcher is registered, so the 4F engine matches itself. */
    public static class BiometricSDK {
        public BiometricMatcher getBiometricMatcher() {
            return null;
        }
    }

    protected final BiometricSDK mBiometricSDK = new BiometricSDK();

    private boolean hasAction(String action) {
        return action.equals(getIntent().getAction());
    }

    public boolean isEnrollment() {
        return hasAction(ACTION_ENROLL);
    }

    public boolean isAuthentication() {
        return hasAction(ACTION_AUTHENTICATE);
    }

    public boolean isExport() {
        return hasAction(ACTION_EXPORT);
    }

    public boolean isEnrollExport() {
        return hasAction(ACTION_ENROLL_EXPORT);
    }

    /** Shows the fragment over the activity's content. */
    public void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment)
                .commit();
    }
}
