package com.nortenix.app.kotlin.settings.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.nortenix.app.R.ViewIds;

public class SettingsMainFragmentDirections {

    /**
     * Builds an action with an empty argument bundle that targets the ViewIds.xml id.
     */
    @NonNull
    public static NavDirections xml() {
        return new ActionOnlyNavDirections(ViewIds.xml);
    }

    private SettingsMainFragmentDirections() {

    }
}
