/*
 * Supplies the argument-free navigation actions from the password step to the success and
 * whitelisting-block steps. RegisterActivityObserver2 navigates by the success action id directly
 * rather than through this factory, so both refer to the same id.
 */
package com.nortenix.app.kotlin.authentication.register.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.nortenix.app.R;

public class RegisterIDAndPasswordFragmentDirections {
    private RegisterIDAndPasswordFragmentDirections() {
    }

    public static NavDirections actionRegisterPasswordFragmentToRegisterSuccessFragment() {
        return new ActionOnlyNavDirections(R.id.action_registerPasswordFragment_to_registerSuccessFragment);
    }

    public static NavDirections actionRegisterPasswordFragmentToRegisterWhitelistingBlockFragment() {
        return new ActionOnlyNavDirections(R.id.action_registerPasswordFragment_to_registerWhitelistingBlockFragment);
    }
}
