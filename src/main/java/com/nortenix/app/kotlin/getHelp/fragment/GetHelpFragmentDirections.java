/*
 * Builds navigation directions out of the get-help screen. Two actions take no arguments and wrap
 * only an action id. The customer-support action carries a required non-null "view_type" String.
 * Its nested class keeps that value in a map, turns it into a Bundle in getArguments, and counts
 * the action id in equals and hashCode, so two actions must match in both destination and argument
 * to be equal.
 */
package com.nortenix.app.kotlin.getHelp.fragment;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.nortenix.app.R;

import java.util.HashMap;

public class GetHelpFragmentDirections {

    /**
     * Instances come only from the static factory, because the constructor is private; setViewType
     * returns this so calls can be chained.
     */
    public static class ActionGetHelpToCustomerSupportFragment implements NavDirections {
        private final HashMap arguments;

        private ActionGetHelpToCustomerSupportFragment(String viewType) {
            this.arguments = new HashMap();
            // Null is rejected here and in setViewType, so the stored value is never null.
            if (viewType == null) {
                throw new IllegalArgumentException("Argument \"view_type\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("view_type", viewType);
        }

        public ActionGetHelpToCustomerSupportFragment setViewType(String value) {
            if (value == null) {
                throw new IllegalArgumentException("Argument \"view_type\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("view_type", value);
            return this;
        }

        @Override
        public int getActionId() {
            return R.id.action_getHelp_to_customerSupportFragment;
        }

        @Override
        public Bundle getArguments() {
            // Each call builds a fresh Bundle, so a caller can change it without touching this
            // action.
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("view_type")) {
                __result.putString("view_type", (String) this.arguments.get("view_type"));
            }
            return __result;
        }

        public String getViewType() {
            return (String) this.arguments.get("view_type");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGetHelpToCustomerSupportFragment that = (ActionGetHelpToCustomerSupportFragment) object;
            if (this.arguments.containsKey("view_type") != that.arguments.containsKey("view_type")) {
                return false;
            }
            if (getViewType() != null) {
                if (!getViewType().equals(that.getViewType())) {
                    return false;
                }
            } else if (that.getViewType() != null) {
                return false;
            }
            // Equal only when the view_type values match and both use the same action id.
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            // Example: view_type "a" (hash 97) gives 31 * (97 + 31) + actionId = 3968 + actionId.
            return (31 * ((getViewType() != null ? getViewType().hashCode() : 0) + 31)) + getActionId();
        }

        @Override
        public String toString() {
            return "ActionGetHelpToCustomerSupportFragment(actionId=" + getActionId() + "){viewType=" + getViewType() + "}";
        }
    }

    private GetHelpFragmentDirections() {
    }

    /**
     * Neither of these two actions takes arguments, so each wraps only its id.
     */
    public static NavDirections actionGetHelpToBiometricVerificationFragment() {
        return new ActionOnlyNavDirections(R.id.action_getHelp_to_biometricVerificationFragment);
    }

    public static NavDirections actionGetHelpToAtmList() {
        return new ActionOnlyNavDirections(R.id.action_getHelp_to_atmList);
    }

    public static ActionGetHelpToCustomerSupportFragment actionGetHelpToCustomerSupportFragment(String viewType) {
        return new ActionGetHelpToCustomerSupportFragment(viewType);
    }
}
