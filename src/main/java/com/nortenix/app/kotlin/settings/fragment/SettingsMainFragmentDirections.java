package com.nortenix.app.kotlin.settings.fragment;

import com.nortenix.app.R;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;


public class SettingsMainFragmentDirections {

    /**
     * Builds an action with an empty argument bundle that targets the R.id.xml id.
     */
    @NonNull
    public static NavDirections xml() {
        return new ActionOnlyNavDirections(R.id.xml);
    }

    private SettingsMainFragmentDirections() {

    }
}
