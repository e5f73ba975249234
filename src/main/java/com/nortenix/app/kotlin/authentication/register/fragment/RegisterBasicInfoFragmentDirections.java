/*
 * Builds the two argument-free navigation actions out of the basic-info registration step, one
 * toward the mobile-number step and one toward terms and conditions; each call returns a fresh
 * ActionOnlyNavDirections wrapping only the action id.
 */
package com.nortenix.app.kotlin.authentication.register.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.nortenix.app.R;

public class RegisterBasicInfoFragmentDirections {
    private RegisterBasicInfoFragmentDirections() {
    }

    public static NavDirections actionRegisterBasicInfoFragmentToRegisterMobileNumberFragment() {
        return new ActionOnlyNavDirections(R.id.action_registerBasicInfoFragment_to_registerMobileNumberFragment);
    }

    public static NavDirections actionRegisterBasicInfoFragmentToRegisterTermsAndConditionsFragment() {
        return new ActionOnlyNavDirections(R.id.action_registerBasicInfoFragment_to_registerTermsAndConditionsFragment);
    }
}
