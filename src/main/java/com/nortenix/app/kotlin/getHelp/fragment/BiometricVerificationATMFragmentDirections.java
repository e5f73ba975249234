/*
 * Holds one navigation factory. Its action takes no arguments, so only the action id from R is
 * carried.
 */
package com.nortenix.app.kotlin.getHelp.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.nortenix.app.R;

public class BiometricVerificationATMFragmentDirections {
    private BiometricVerificationATMFragmentDirections() {
    }

    public static NavDirections actionBiometricVerificationToAtmList() {
        return new ActionOnlyNavDirections(R.id.action_biometricVerification_to_atmList);
    }
}
