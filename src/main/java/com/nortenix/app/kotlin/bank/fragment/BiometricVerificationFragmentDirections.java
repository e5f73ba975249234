/*
 * Offers the argument-free action from biometric verification to the locator screen, and the
 * how-to-operate directions that the other bank fragments here also obtain from R$style.
 */
package com.nortenix.app.kotlin.bank.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.microblink.library.R$style;
import com.nortenix.app.R;

public class BiometricVerificationFragmentDirections {
    private BiometricVerificationFragmentDirections() {
    }

    public static NavDirections actionBiometricVerificationToAtmLocator() {
        return new ActionOnlyNavDirections(R.id.action_biometricVerification_to_atmLocator);
    }

    public static NavDirections actionHowToOperate() {
        return R$style.actionHowToOperate();
    }
}
