/*
 * Navigation directions for the new debit-card PIN screen. Its one factory returns an action
 * without arguments leading to the confirm-PIN destination.
 */
package com.nortenix.app.kotlin.debitcard.activate.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.nortenix.app.R;

public class NewATMPinFragmentDirections {
    private NewATMPinFragmentDirections() {
    }

    public static NavDirections actionNewDebitCardPinToConfirmDebitCardPin() {
        return new ActionOnlyNavDirections(R.id.action_newDebitCardPin_to_confirmDebitCardPin);
    }
}
