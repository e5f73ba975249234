/*
 * Gives the one action from OTP verification to the password step; the directions hold only the
 * action id, so no data passes through them.
 */
package com.nortenix.app.kotlin.authentication.register.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.nortenix.app.R;

public class RegisterOTPVerificationFragmentDirections {
    private RegisterOTPVerificationFragmentDirections() {
    }

    public static NavDirections actionRegisterOTPVerificationFragmentToRegisterPasswordFragment() {
        return new ActionOnlyNavDirections(R.id.action_registerOTPVerificationFragment_to_registerPasswordFragment);
    }
}
