/*
 * Describes the navigation step from the bank list screen to the bank details input screen,
 * pairing a fixed action id with one required disputeType argument. A caller builds it with a
 * non-null value and a marker instance. The navigator then reads getActionId to choose the route
 * and getArguments to pass the value on, so the next screen can read it back under the key
 * "disputeType". equals and hashCode take both the value and the action id into account.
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

public class DisputeCashDepositBanksListFragmentDirections$ActionWlfDepositListBanksToBankDetailsInputFragment implements NavDirections {
  public final HashMap arguments = new HashMap();

  public DisputeCashDepositBanksListFragmentDirections$ActionWlfDepositListBanksToBankDetailsInputFragment(
      @NonNull UIDisputeType disputeType, DisputeCashDepositBanksListFragmentDirectionsMarker ignored) {
    // Checked at runtime because the NonNull annotation alone does not stop a null being passed.
    if (disputeType == null) {
      throw new IllegalArgumentException("Argument \"disputeType\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("disputeType", disputeType);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    // A new Bundle is built on each call, so changes made to it never reach the arguments map.
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("disputeType")) {
      UIDisputeType disputeType = (UIDisputeType) arguments.get("disputeType");
      // A null value also goes through putParcelable, which stores the key with a null value
      // instead of leaving it out.
      if (Parcelable.class.isAssignableFrom(UIDisputeType.class) || disputeType == null) {
        __outBundle.putParcelable("disputeType", (Parcelable) Parcelable.class.cast(disputeType));
      } else if (Serializable.class.isAssignableFrom(UIDisputeType.class)) {
        __outBundle.putSerializable("disputeType", (Serializable) Serializable.class.cast(disputeType));
      } else {
        // Reached only when the class implements neither interface, because a Bundle has no way to
        // hold such a value.
        throw new UnsupportedOperationException(UIDisputeType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __outBundle;
  }

  @Override
  public int getActionId() {
    // Fixed for this step, so equal arguments on two instances always lead to the same
    // destination.
    return R.id.action_wlfDepositListBanks_to_BankDetailsInputFragment;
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
    if (object == null || DisputeCashDepositBanksListFragmentDirections$ActionWlfDepositListBanksToBankDetailsInputFragment.class != object.getClass()) {
        return false;
    }
    DisputeCashDepositBanksListFragmentDirections$ActionWlfDepositListBanksToBankDetailsInputFragment that = (DisputeCashDepositBanksListFragmentDirections$ActionWlfDepositListBanksToBankDetailsInputFragment) object;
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
    // The action id is folded in last. With a null disputeType the result is 31 * 31 + actionId,
    // that is 961 + actionId.
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionWlfDepositListBanksToBankDetailsInputFragment(actionId=" + getActionId() + "){"
        + "disputeType=" + getDisputeType()
        + "}";
  }
}
