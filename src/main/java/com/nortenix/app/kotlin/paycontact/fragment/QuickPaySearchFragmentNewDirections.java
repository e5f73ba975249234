/*
 * Static factory for the single navigation action from the quick pay search fragment to the list
 * fragment, carrying only the action id and no arguments.
 */
package com.nortenix.app.kotlin.paycontact.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.nortenix.app.R;

public class QuickPaySearchFragmentNewDirections {
    private QuickPaySearchFragmentNewDirections() {
    }

    public static NavDirections actionFragmentQuickPaySearchToFragmentQuickPayList() {
        return new ActionOnlyNavDirections(R.id.action_fragmentQuickPaySearch_to_fragmentQuickPayList);
    }
}
