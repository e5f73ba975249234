/*
 * Describes the navigation step from the deposit info entry screen to the dispute evidence
 * destination, pairing a fixed action id with one required disputeType argument. A caller passes a
 * non-null value and a marker instance. The navigator reads getActionId for the route and
 * getArguments for a Bundle that carries the value under "disputeType". The arguments map backs
 * getDisputeType, equals, hashCode and toString, and the action id is also mixed into hashCode and
 * shown by toString.
 */
package com.nortenix.app.dispute.ui.newdispute.wallet_load_failed.cash_deposit;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.nortenix.app.R;
import com.nortenix.app.dispute.ui.model.UIDisputeType;

import java.io.Serializable;
import java.util.HashMap;

public class DisputeCashDepositEnterInfoFragmentDirections$ActionWlfDepositBankDetailsInputToNavigationDisputeEvidence implements NavDirections {
  public final HashMap arguments = new HashMap();

  public DisputeCashDepositEnterInfoFragmentDirections$ActionWlfDepositBankDetailsInputToNavigationDisputeEvidence(
      @NonNull UIDisputeType disputeType, DisputeCashDepositEnterInfoFragmentDirectionsMarker ignored) {
    // Rejects null at runtime, since the NonNull annotation does not enforce it.
    if (disputeType == null) {
      throw new IllegalArgumentException("Argument \"disputeType\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("disputeType", disputeType);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    // Built fresh on each call, so edits to the returned Bundle leave this object unchanged.
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("disputeType")) {
      UIDisputeType disputeType = (UIDisputeType) arguments.get("disputeType");
      // Parcelable is tried first. A null value also lands here and is stored as a null entry
      // under the key.
      if (Parcelable.class.isAssignableFrom(UIDisputeType.class) || disputeType == null) {
        __outBundle.putParcelable("disputeType", (Parcelable) Parcelable.class.cast(disputeType));
      } else if (Serializable.class.isAssignableFrom(UIDisputeType.class)) {
        __outBundle.putSerializable("disputeType", (Serializable) Serializable.class.cast(disputeType));
      } else {
        throw new UnsupportedOperationException(UIDisputeType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __outBundle;
  }

  @Override
  public int getActionId() {
    // The route id is constant for this step, so two instances with equal values compare equal.
    return R.id.action_wlfDepositBankDetailsInput_to_navigation_disputeEvidence;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public UIDisputeType getDisputeType() {
    return (UIDisputeType) arguments.get("disputeType");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || DisputeCashDepositEnterInfoFragmentDirections$ActionWlfDepositBankDetailsInputToNavigationDisputeEvidence.class != object.getClass()) {
        return false;
    }
    DisputeCashDepositEnterInfoFragmentDirections$ActionWlfDepositBankDetailsInputToNavigationDisputeEvidence that = (DisputeCashDepositEnterInfoFragmentDirections$ActionWlfDepositBankDetailsInputToNavigationDisputeEvidence) object;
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
    result = 31 * result + (getDisputeType() != null ? getDisputeType().hashCode() : 0);
    // Adds the action id after the value hash. For a value with hash h, the result is 31 * (31 +
    // h) + actionId.
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionWlfDepositBankDetailsInputToNavigationDisputeEvidence(actionId=" + getActionId() + "){"
        + "disputeType=" + getDisputeType()
        + "}";
  }
}
