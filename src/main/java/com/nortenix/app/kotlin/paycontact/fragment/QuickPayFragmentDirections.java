/*
 * Static factories for the two navigation actions leaving the quick pay fragment, one to the
 * search fragment and one to the EMV QR activity; each carries only an action id, no arguments.
 */
package com.nortenix.app.kotlin.paycontact.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.nortenix.app.R;

public class QuickPayFragmentDirections {
    private QuickPayFragmentDirections() {
    }

    public static NavDirections actionFragmentQuickPayToFragmentQuickPaySearch() {
        return new ActionOnlyNavDirections(R.id.action_fragmentQuickPay_to_fragmentQuickPaySearch);
    }

    public static NavDirections actionFragmentQuickPayToActivityEMVQR() {
        return new ActionOnlyNavDirections(R.id.action_fragmentQuickPay_to_activityEMVQR);
    }
}
