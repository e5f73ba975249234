/*
 * Reads the one required navigation argument, a UIDisputeType under "disputeType", out of a Bundle
 * and keeps it in a map keyed by argument name. fromBundle fails if the key is absent, if
 * UIDisputeType is neither Parcelable nor Serializable, or if the stored value is null.
 * getDisputeType returns what fromBundle stored, and equals, hashCode and toString are all built
 * on getDisputeType.
 */
package com.nortenix.app.dispute.ui.newdispute.wallet_load_failed.account_transfer;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.nortenix.app.dispute.ui.model.UIDisputeType;

import java.io.Serializable;
import java.util.HashMap;

public class DisputeLinkedAccountEnterInfoFragmentArgs implements NavArgs {
    /**
     * Keyed by argument name. fromBundle puts only "disputeType" here; an instance made with the
     * public no-arg constructor stays empty, so its getDisputeType returns null.
     */
    public final HashMap arguments = new HashMap();

    public DisputeLinkedAccountEnterInfoFragmentArgs() {
    }

    public static DisputeLinkedAccountEnterInfoFragmentArgs fromBundle(Bundle bundle) {
        DisputeLinkedAccountEnterInfoFragmentArgs disputeLinkedAccountEnterInfoFragmentArgs = new DisputeLinkedAccountEnterInfoFragmentArgs();
        // Setting this class's loader lets bundle.get rebuild UIDisputeType values from the app's
        // classes when the Bundle is unparcelled.
        bundle.setClassLoader(DisputeLinkedAccountEnterInfoFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("disputeType")) {
            // The test is on the class, not the value, so it gives the same answer for every call;
            // an enum passes because every enum is Serializable.
            if (Parcelable.class.isAssignableFrom(UIDisputeType.class) || Serializable.class.isAssignableFrom(UIDisputeType.class)) {
                UIDisputeType disputeType = (UIDisputeType) bundle.get("disputeType");
                // A key that is present but maps to null is rejected here, so a successful
                // fromBundle always leaves a non-null value in the map.
                if (disputeType != null) {
                    disputeLinkedAccountEnterInfoFragmentArgs.arguments.put("disputeType", disputeType);
                } else {
                    throw new IllegalArgumentException("Argument \"disputeType\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(UIDisputeType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"disputeType\" is missing and does not have an android:defaultValue");
        }
        return disputeLinkedAccountEnterInfoFragmentArgs;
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
        DisputeLinkedAccountEnterInfoFragmentArgs disputeLinkedAccountEnterInfoFragmentArgs = (DisputeLinkedAccountEnterInfoFragmentArgs) obj;
        // Comparing key presence first keeps an empty instance from equalling one that holds a
        // value, even though getDisputeType gives null for a missing key.
        if (arguments.containsKey("disputeType") != disputeLinkedAccountEnterInfoFragmentArgs.arguments.containsKey("disputeType")) {
            return false;
        }
        if (getDisputeType() != null) {
            return getDisputeType().equals(disputeLinkedAccountEnterInfoFragmentArgs.getDisputeType());
        }
        return disputeLinkedAccountEnterInfoFragmentArgs.getDisputeType() == null;
    }

    @Override
    public int hashCode() {
        // With no value the hash is 31 + 0 = 31; otherwise it is 31 plus the value's own hash.
        return 31 + (getDisputeType() != null ? getDisputeType().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "DisputeLinkedAccountEnterInfoFragmentArgs{disputeType=" + getDisputeType() + "}";
    }
}
