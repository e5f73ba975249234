/*
 * Reads a required UIDisputeType navigation argument from a Bundle into a map under "disputeType".
 * fromBundle checks for the key and reads the value through a key returned by StringLookup. It
 * rejects a missing key, a null value, or a UIDisputeType that is neither Parcelable nor
 * Serializable. getDisputeType returns the stored value, and equals, hashCode and toString are all
 * derived from it.
 */
package com.nortenix.app.dispute.ui.newdispute.wallet_load_failed.account_transfer;

import strings.StringLookup;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.nortenix.app.dispute.ui.model.UIDisputeType;

import java.io.Serializable;
import java.util.HashMap;

public class DisputeLinkedAccountListFragmentArgs implements NavArgs {
    /**
     * Holds only "disputeType" after fromBundle; an instance built with the no-arg constructor
     * stays empty and reports a null dispute type.
     */
    public final HashMap arguments = new HashMap();

    public DisputeLinkedAccountListFragmentArgs() {
    }

    public static DisputeLinkedAccountListFragmentArgs fromBundle(Bundle bundle) {
        DisputeLinkedAccountListFragmentArgs disputeLinkedAccountListFragmentArgs = new DisputeLinkedAccountListFragmentArgs();
        // Gives bundle.get this class's loader so UIDisputeType values can be rebuilt when the
        // Bundle is unparcelled.
        bundle.setClassLoader(DisputeLinkedAccountListFragmentArgs.class.getClassLoader());
        // The Bundle is searched and read under the key StringLookup returns for "26", while the
        // value is stored below under the literal "disputeType", the key getDisputeType and equals
        // use.
        if (bundle.containsKey(StringLookup.get("26"))) {
            // A class-level test, so it passes or fails the same way on every call; enums qualify
            // because they are Serializable.
            if (Parcelable.class.isAssignableFrom(UIDisputeType.class) || Serializable.class.isAssignableFrom(UIDisputeType.class)) {
                UIDisputeType disputeType = (UIDisputeType) bundle.get(StringLookup.get("26"));
                // A present but null entry throws, so any instance returned by fromBundle holds a
                // non-null value.
                if (disputeType != null) {
                    disputeLinkedAccountListFragmentArgs.arguments.put("disputeType", disputeType);
                } else {
                    throw new IllegalArgumentException("Argument \"disputeType\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(UIDisputeType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"disputeType\" is missing and does not have an android:defaultValue");
        }
        return disputeLinkedAccountListFragmentArgs;
    }

    @SuppressWarnings("unchecked")
    public UIDisputeType getDisputeType() {
        return (UIDisputeType) arguments.get("disputeType");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DisputeLinkedAccountListFragmentArgs disputeLinkedAccountListFragmentArgs = (DisputeLinkedAccountListFragmentArgs) obj;
        // Key presence is compared first, so an empty instance never equals a filled one even
        // though both getters could give null.
        if (arguments.containsKey("disputeType") != disputeLinkedAccountListFragmentArgs.arguments.containsKey("disputeType")) {
            return false;
        }
        if (getDisputeType() != null) {
            return getDisputeType().equals(disputeLinkedAccountListFragmentArgs.getDisputeType());
        }
        return disputeLinkedAccountListFragmentArgs.getDisputeType() == null;
    }

    @Override
    public int hashCode() {
        // No value gives 31; otherwise the hash is 31 plus the value's hash.
        return 31 + (getDisputeType() != null ? getDisputeType().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "DisputeLinkedAccountListFragmentArgs{disputeType=" + getDisputeType() + "}";
    }
}
