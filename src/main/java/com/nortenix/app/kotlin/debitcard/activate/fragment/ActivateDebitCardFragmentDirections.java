/*
 * Navigation directions for the activate-debit-card PIN screen. Its one factory returns an action
 * without arguments to the new-PIN destination, and the private constructor blocks instances.
 */
package com.nortenix.app.kotlin.debitcard.activate.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.nortenix.app.R;

public class ActivateDebitCardFragmentDirections {
    private ActivateDebitCardFragmentDirections() {
    }

    public static NavDirections actionActivateDebitCardPinToNewDebitCardPin() {
        return new ActionOnlyNavDirections(R.id.action_activateDebitCardPin_to_newDebitCardPin);
    }
}
