/*
 * Collects the navigation actions available from the privacy settings list, each one an
 * argument-less ActionOnlyNavDirections built on demand from an R.id action or destination id.
 */
package com.nortenix.app.kotlin.settings.privacy.fragment;

import com.nortenix.app.R;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;


public class PrivacySettingsListFragmentDirections {

    @NonNull
    public static NavDirections actionPrivacySettingsFragmentToChangeDiscoveryMode() {
        // Each call returns a new instance; callers pass it to NavController.navigate, which looks
        // the id up in the current graph.
        return new ActionOnlyNavDirections(R.id.action_privacySettingsFragment_to_changeDiscoveryMode);
    }

    @NonNull
    public static NavDirections actionPrivacySettingsFragmentToChangeMobileNumber() {
        return new ActionOnlyNavDirections(R.id.action_privacySettingsFragment_to_changeMobileNumber);
    }

    @NonNull
    public static NavDirections actionPrivacySettingsFragmentToDeactivateAccount() {
        return new ActionOnlyNavDirections(R.id.action_privacySettingsFragment_to_deactivateAccount);
    }

    @NonNull
    public static NavDirections actionPrivacySettingsFragmentToUpdateSecurityQuestions() {
        return new ActionOnlyNavDirections(R.id.action_privacySettingsFragment_to_updateSecurityQuestions);
    }

    /**
     * Like xml4 below, wraps a bare R.id value with no arguments; navigation fails at runtime if
     * that id is not reachable from the current destination.
     */
    @NonNull
    public static NavDirections xml3() {
        return new ActionOnlyNavDirections(R.id.xml3);
    }

    @NonNull
    public static NavDirections xml4() {
        return new ActionOnlyNavDirections(R.id.xml4);
    }

    /**
     * Private, so the class serves only as a holder of static factories.
     */
    private PrivacySettingsListFragmentDirections() {

    }
}
