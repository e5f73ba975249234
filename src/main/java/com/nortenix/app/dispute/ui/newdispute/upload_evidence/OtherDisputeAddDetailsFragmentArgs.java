/*
 * Reads the required disputeType argument from a Bundle and keeps it in a typed holder. The Bundle
 * key is fetched from StringLookup, while the value is stored in the map under the literal name
 * that getDisputeType, equals, hashCode and toString read. fromBundle checks that the key exists,
 * that UIDisputeType can be carried in a Bundle, and that the value is non-null, throwing on the
 * first failure.
 */
package com.nortenix.app.dispute.ui.newdispute.upload_evidence;

import strings.StringLookup;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.android.tools.r8.GeneratedOutlineSupport;
import com.nortenix.app.dispute.ui.model.UIDisputeType;

import java.io.Serializable;
import java.util.HashMap;

public class OtherDisputeAddDetailsFragmentArgs implements NavArgs {
    /**
     * Argument values by name. It is public and mutable, so values placed here directly skip
     * fromBundle's checks.
     */
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public static OtherDisputeAddDetailsFragmentArgs fromBundle(Bundle bundle) {
        OtherDisputeAddDetailsFragmentArgs __result = new OtherDisputeAddDetailsFragmentArgs();
        // The presence check and the read below both pass StringLookup.get("26"), so they look at
        // the same Bundle key. The map entry is written under the literal "disputeType" instead.
        if (GeneratedOutlineSupport.containsKeyWithClassLoader(OtherDisputeAddDetailsFragmentArgs.class, bundle, StringLookup.get("26"))) {
            if (Parcelable.class.isAssignableFrom(UIDisputeType.class) || Serializable.class.isAssignableFrom(UIDisputeType.class)) {
                UIDisputeType disputeType;
                // The value comes back as Object, and a value of another type under this key fails
                // the cast with ClassCastException.
                disputeType = (UIDisputeType) bundle.get(StringLookup.get("26"));
                if (disputeType == null) {
                    throw new IllegalArgumentException("Argument \"disputeType\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("disputeType", disputeType);
            } else {
                throw new UnsupportedOperationException(GeneratedOutlineSupport.appendClassNameAndSuffix(UIDisputeType.class,
                        new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        } else {
            // Thrown when the looked-up key is absent, since the argument has no default value.
            throw new IllegalArgumentException("Required argument \"disputeType\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public UIDisputeType getDisputeType() {
        return (UIDisputeType) arguments.get("disputeType");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || OtherDisputeAddDetailsFragmentArgs.class != object.getClass()) {
            return false;
        }
        OtherDisputeAddDetailsFragmentArgs that = (OtherDisputeAddDetailsFragmentArgs) object;
        // Key presence is compared before values, so an entry mapped to null differs from a
        // missing one.
        if (arguments.containsKey("disputeType") != that.arguments.containsKey("disputeType")) {
            return false;
        }
        if (getDisputeType() != null ? !getDisputeType().equals(that.getDisputeType()) : that.getDisputeType() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // One argument gives 31 plus its hash: 31 when null, 40 for a hash of 9.
        result = 31 * result + (getDisputeType() != null ? getDisputeType().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return GeneratedOutlineSupport.builderWith("OtherDisputeAddDetailsFragmentArgs{disputeType=")
                .append(getDisputeType()).append("}").toString();
    }
}
