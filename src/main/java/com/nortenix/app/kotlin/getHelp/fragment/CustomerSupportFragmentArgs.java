/*
 * Carries the single required String argument "view_type" for a navigation destination and
 * converts it to and from a Bundle. Builder and fromBundle are the two ways to make an instance,
 * and each rejects null, so every instance holds a non-null view_type. toBundle writes the key
 * back out. equals, hashCode and toString use only that value.
 */
package com.nortenix.app.kotlin.getHelp.fragment;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CustomerSupportFragmentArgs implements NavArgs {
    /**
     * Map keyed by argument name; the only key ever stored is "view_type".
     */
    private final HashMap arguments;

    public static class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Copies the original's map, so editing this builder leaves the original args unchanged.
         */
        public Builder(CustomerSupportFragmentArgs original) {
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

        public CustomerSupportFragmentArgs build() {
            return new CustomerSupportFragmentArgs(this.arguments);
        }

        public String getViewType() {
            return (String) this.arguments.get("view_type");
        }
    }

    /**
     * Copies the builder's map instead of sharing it, so later setViewType calls on the builder do
     * not change args that are already built.
     */
    private CustomerSupportFragmentArgs(HashMap argumentsMap) {
        this.arguments = new HashMap();
        this.arguments.putAll(argumentsMap);
    }

    private CustomerSupportFragmentArgs() {
        this.arguments = new HashMap();
    }

    public static CustomerSupportFragmentArgs fromBundle(Bundle bundle) {
        CustomerSupportFragmentArgs __result = new CustomerSupportFragmentArgs();
        // Set before any read, so parcelled values in the bundle are unpacked with this app's
        // class loader.
        bundle.setClassLoader(CustomerSupportFragmentArgs.class.getClassLoader());
        // A missing key and a present but null value both throw, because the argument has no
        // default.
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
        // Guards the put, though every creation path has already stored the key.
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
        CustomerSupportFragmentArgs that = (CustomerSupportFragmentArgs) object;
        // Key presence is compared first, then the two view_type strings are compared by value.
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
        // Example: a view_type of "a" (hash 97) gives 31 + 97 = 128.
        return 31 + (getViewType() != null ? getViewType().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CustomerSupportFragmentArgs{viewType=" + getViewType() + "}";
    }
}
