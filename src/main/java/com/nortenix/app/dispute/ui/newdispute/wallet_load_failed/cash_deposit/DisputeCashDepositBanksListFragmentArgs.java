/*
 * Reads the one required disputeType argument for the bank list screen out of a navigation Bundle
 * and keeps it in a map. The screen then fetches it with getDisputeType. fromBundle throws when
 * the key is absent or holds null, so any instance it returns starts with a non-null value.
 * equals, hashCode and toString all read that same map.
 */
package com.nortenix.app.dispute.ui.newdispute.wallet_load_failed.cash_deposit;

import strings.StringLookup;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.nortenix.app.dispute.ui.model.UIDisputeType;

import java.io.Serializable;
import java.util.HashMap;

public class DisputeCashDepositBanksListFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name. It is public and mutable, so entries can change after fromBundle has
   * filled it.
   */
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public static DisputeCashDepositBanksListFragmentArgs fromBundle(Bundle bundle) {
    DisputeCashDepositBanksListFragmentArgs __result = new DisputeCashDepositBanksListFragmentArgs();
    // Sets the class loader so that a parcelled or serialized value can be rebuilt into the app's
    // own class when it is read.
    bundle.setClassLoader(DisputeCashDepositBanksListFragmentArgs.class.getClassLoader());
    if (bundle.containsKey(StringLookup.get("26"))) {
      // This tests the class itself, not the value, so the same branch is taken on every call.
      if (Parcelable.class.isAssignableFrom(UIDisputeType.class) || 
          Serializable.class.isAssignableFrom(UIDisputeType.class)) {
        UIDisputeType disputeType = (UIDisputeType) bundle.get(StringLookup.get("26"));
        // A key that is present but holds null is rejected just like a missing key.
        if (disputeType == null) {
          throw new IllegalArgumentException("Argument \"disputeType\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("disputeType", disputeType);
      } else {
        throw new UnsupportedOperationException(UIDisputeType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"disputeType\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public UIDisputeType getDisputeType() {
    return (UIDisputeType) arguments.get("disputeType");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || DisputeCashDepositBanksListFragmentArgs.class != object.getClass()) {
        return false;
    }
    DisputeCashDepositBanksListFragmentArgs that = (DisputeCashDepositBanksListFragmentArgs) object;
    if (arguments.containsKey("disputeType") != that.arguments.containsKey("disputeType")) {
      return false;
    }
    // Null-safe compare: two null values count as equal, and otherwise UIDisputeType.equals
    // decides.
    if (getDisputeType() != null ? !getDisputeType().equals(that.getDisputeType()) : that.getDisputeType() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Seeded with 1, so a null disputeType hashes to 31 and a value with hash h gives 31 + h.
    result = 31 * result + (getDisputeType() != null ? getDisputeType().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DisputeCashDepositBanksListFragmentArgs{"
        + "disputeType=" + getDisputeType()
        + "}";
  }
}
