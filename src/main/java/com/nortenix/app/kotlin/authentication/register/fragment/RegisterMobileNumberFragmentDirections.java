/*
 * Wraps the single action from the mobile-number step to OTP verification as a NavDirections with
 * no arguments, so the target fragment receives an empty argument bundle.
 */
package com.nortenix.app.kotlin.authentication.register.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.nortenix.app.R;

public class RegisterMobileNumberFragmentDirections {
    private RegisterMobileNumberFragmentDirections() {
    }

    public static NavDirections actionRegisterMobileNumberFragmentToRegisterOTPVerificationFragment() {
        return new ActionOnlyNavDirections(R.id.action_registerMobileNumberFragment_to_registerOTPVerificationFragment);
    }
}
