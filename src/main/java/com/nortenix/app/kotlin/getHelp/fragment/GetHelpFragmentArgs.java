/*
 * Holds the single required String argument "view_type" for the get-help destination. An instance
 * can come from the Builder or from fromBundle, and both throw on null, so the stored value is
 * never null. toBundle puts the key back into a new Bundle. Equality and hashing depend only on
 * that string.
 */
package com.nortenix.app.kotlin.getHelp.fragment;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class GetHelpFragmentArgs implements NavArgs {
    /**
     * Map from argument name to value; "view_type" is its only key.
     */
    private final HashMap arguments;

    public static class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Starts from a copy of an existing args map, so changes here do not reach that instance.
         */
        public Builder(GetHelpFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        public Builder(String viewType) {
            if (viewType == null) {
                throw new IllegalArgumentException("Argument \"view_type\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("view_type", viewType);
        }

        public Builder setViewType(String value) {
            if (value == null) {
                throw new IllegalArgumentException("Argument \"view_type\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("view_type", value);
            return this;
        }

        public GetHelpFragmentArgs build() {
            return new GetHelpFragmentArgs(this.arguments);
        }

        public String getViewType() {
            return (String) this.arguments.get("view_type");
        }
    }

    /**
     * Takes a copy of the builder's map, so a builder reused after build() cannot alter the
     * result.
     */
    private GetHelpFragmentArgs(HashMap argumentsMap) {
        this.arguments = new HashMap();
        this.arguments.putAll(argumentsMap);
    }

    private GetHelpFragmentArgs() {
        this.arguments = new HashMap();
    }

    public static GetHelpFragmentArgs fromBundle(Bundle bundle) {
        GetHelpFragmentArgs __result = new GetHelpFragmentArgs();
        // Gives the bundle this class's loader before any values are read from it.
        bundle.setClassLoader(GetHelpFragmentArgs.class.getClassLoader());
        // Throws when the key is absent, since there is no default value, and also throws when the
        // stored value is null.
        if (bundle.containsKey("view_type")) {
            String viewType = bundle.getString("view_type");
            if (viewType == null) {
                throw new IllegalArgumentException("Argument \"view_type\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("view_type", viewType);
            return __result;
        }
        throw new IllegalArgumentException("Required argument \"view_type\" is missing and does not have an android:defaultValue");
    }

    public String getViewType() {
        return (String) this.arguments.get("view_type");
    }

    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Writes the key only if it is present, which holds for every instance these paths create.
        if (this.arguments.containsKey("view_type")) {
            __result.putString("view_type", (String) this.arguments.get("view_type"));
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        GetHelpFragmentArgs that = (GetHelpFragmentArgs) object;
        // Instances that differ in whether the key is present are unequal, whatever the values
        // are.
        if (this.arguments.containsKey("view_type") != that.arguments.containsKey("view_type")) {
            return false;
        }
        if (getViewType() != null) {
            if (getViewType().equals(that.getViewType())) {
                return true;
            }
        } else if (that.getViewType() == null) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: view_type "a" (hash 97) hashes to 31 + 97 = 128.
        return 31 + (getViewType() != null ? getViewType().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "GetHelpFragmentArgs{viewType=" + getViewType() + "}";
    }
}
