/*
 * Reads the required disputeType argument for the deposit info entry screen from a navigation
 * Bundle under the key "disputeType" and keeps it in a map. The screen reads it back with
 * getDisputeType. fromBundle throws when the key is absent or holds null, so any instance it
 * returns starts with a non-null value. equals, hashCode and toString read that map.
 */
package com.nortenix.app.dispute.ui.newdispute.wallet_load_failed.cash_deposit;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.nortenix.app.dispute.ui.model.UIDisputeType;

import java.io.Serializable;
import java.util.HashMap;

public class DisputeCashDepositEnterInfoFragmentArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public static DisputeCashDepositEnterInfoFragmentArgs fromBundle(Bundle bundle) {
    DisputeCashDepositEnterInfoFragmentArgs __result = new DisputeCashDepositEnterInfoFragmentArgs();
    // Sets the class loader so the stored value can be rebuilt into the app's own class.
    bundle.setClassLoader(DisputeCashDepositEnterInfoFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("disputeType")) {
      // A class-level check, so every call takes the same branch.
      if (Parcelable.class.isAssignableFrom(UIDisputeType.class) || 
          Serializable.class.isAssignableFrom(UIDisputeType.class)) {
        UIDisputeType disputeType = (UIDisputeType) bundle.get("disputeType");
        // A key holding null fails the same way as a missing one.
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
    if (object == null || DisputeCashDepositEnterInfoFragmentArgs.class != object.getClass()) {
        return false;
    }
    DisputeCashDepositEnterInfoFragmentArgs that = (DisputeCashDepositEnterInfoFragmentArgs) object;
    if (arguments.containsKey("disputeType") != that.arguments.containsKey("disputeType")) {
      return false;
    }
    // Two null values are equal; otherwise UIDisputeType.equals decides.
    if (getDisputeType() != null ? !getDisputeType().equals(that.getDisputeType()) : that.getDisputeType() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starting from 1, a null value gives 31 and a hash h gives 31 + h.
    result = 31 * result + (getDisputeType() != null ? getDisputeType().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DisputeCashDepositEnterInfoFragmentArgs{"
        + "disputeType=" + getDisputeType()
        + "}";
  }
}
