/*
 * Provides navigation out of the locator screen: two argument-free actions to the detail view and
 * the OTO-generating activity, plus the how-to-operate directions shared with the other bank
 * fragments through R$style.
 */
package com.nortenix.app.kotlin.bank.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.microblink.library.R$style;
import com.nortenix.app.R;

public class BankLocatorFragmentDirections {
    private BankLocatorFragmentDirections() {
    }

    public static NavDirections actionAtmLocatorToAtmDetail() {
        return new ActionOnlyNavDirections(R.id.action_atmLocator_to_atmDetail);
    }

    public static NavDirections actionAtmLocatorToGenerateOTOActivity() {
        return new ActionOnlyNavDirections(R.id.action_atmLocator_to_generateOTOActivity);
    }

    public static NavDirections actionHowToOperate() {
        return R$style.actionHowToOperate();
    }
}
