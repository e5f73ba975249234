/*
 * Navigation directions for the change-PIN flow. Its one factory returns an action without
 * arguments from the new PIN to the confirm PIN.
 */
package com.nortenix.app.kotlin.debitcard.changepin.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.nortenix.app.R;

public class NewCardPinFragmentDirections {
    private NewCardPinFragmentDirections() {
    }

    public static NavDirections actionNewPinToConfirmPin() {
        return new ActionOnlyNavDirections(R.id.action_newPin_to_confirmPin);
    }
}
