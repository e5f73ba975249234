/*
 * Reads the UIDisputeType argument for the debit-card dispute details screen out of a navigation
 * Bundle. fromBundle accepts the type under either the key StringLookup.get("26") or
 * "disputeType", and files it under "disputeType" in its own map. getDisputeType, equals, hashCode
 * and toString then read it from there. A missing key or a null value makes fromBundle throw
 * IllegalArgumentException instead of returning args without a type.
 */
package com.nortenix.app.dispute.ui.newdispute.debit_card;

import strings.StringLookup;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.android.tools.r8.GeneratedOutlineSupport;
import com.nortenix.app.dispute.ui.model.UIDisputeType;

import java.io.Serializable;
import java.util.HashMap;

public class DebitCardDisputeDetailsFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static DebitCardDisputeDetailsFragmentArgs fromBundle(Bundle bundle) {
        DebitCardDisputeDetailsFragmentArgs __result = new DebitCardDisputeDetailsFragmentArgs();
        // The details screen gets the type under the dispute-type screen's key; the summary, which
        // reads these args too, under "disputeType" (NewDisputeAddDetailsFragmentDirections).
        String key = bundle.containsKey(StringLookup.get("26")) ? StringLookup.get("26") : "disputeType";
        // If both keys are present, the StringLookup.get("26") one wins; a Bundle with only
        // "disputeType" is read from "disputeType". When the chosen key is absent, the else branch
        // throws the missing-argument error.
        if (GeneratedOutlineSupport.containsKeyWithClassLoader(DebitCardDisputeDetailsFragmentArgs.class, bundle, key)) {
            // This test depends only on the interfaces UIDisputeType declares, so within one build
            // it either always passes or always throws.
            if (!Parcelable.class.isAssignableFrom(UIDisputeType.class) && !Serializable.class.isAssignableFrom(UIDisputeType.class)) {
                throw new UnsupportedOperationException(GeneratedOutlineSupport.appendClassNameAndSuffix(UIDisputeType.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            } else {
                UIDisputeType disputeType = (UIDisputeType)bundle.get(key);
                // A key present with a null value is treated as an error, not as a missing type.
                if (disputeType == null) {
                    throw new IllegalArgumentException("Argument \"disputeType\" is marked as non-null but was passed a null value.");
                } else {
                    // Whichever key was read, the value is stored under "disputeType", the key
                    // getDisputeType uses.
                    __result.arguments.put("disputeType", disputeType);
                    return __result;
                }
            }
        } else {
            throw new IllegalArgumentException("Required argument \"disputeType\" is missing and does not have an android:defaultValue");
        }
    }

    public UIDisputeType getDisputeType() {
        return (UIDisputeType)this.arguments.get("disputeType");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && DebitCardDisputeDetailsFragmentArgs.class == object.getClass()) {
            DebitCardDisputeDetailsFragmentArgs that = (DebitCardDisputeDetailsFragmentArgs)object;
            // Args that hold the type and args that do not are unequal, even though getDisputeType
            // returns null for the empty one.
            if (this.arguments.containsKey("disputeType") != that.arguments.containsKey("disputeType")) {
                return false;
            } else if (this.getDisputeType() != null) {
                return this.getDisputeType().equals(that.getDisputeType());
            } else {
                return that.getDisputeType() == null;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: a type whose hashCode is 5 gives 31 * 1 + 5 = 36; no type gives 31.
        int hash = 31 * result + (this.getDisputeType() != null ? this.getDisputeType().hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        return GeneratedOutlineSupport.builderWith("DebitCardDisputeDetailsFragmentArgs{disputeType=").append(this.getDisputeType()).append("}").toString();
    }
}
