/*
 * Describes the navigation step from the transaction-selection screen to the dispute
 * transaction-details screen. It carries a dispute type and a transaction model, both required.
 * The constructor rejects nulls and stores both values in a map. Later, getArguments copies them
 * into a Bundle, and getActionId names the graph action to follow. equals and hashCode compare the
 * two values, and hashCode also mixes in the action id.
 */
package com.nortenix.app.dispute.ui.newdispute.transaction;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.nortenix.app.R;
import com.nortenix.app.dispute.ui.model.UIDisputeType;
import com.nortenix.app.payment.transaction.model.TransactionMainModel;

import java.io.Serializable;
import java.util.HashMap;

public class NewDisputeSelectTransactionFragmentDirections$ActionSelectTransactionFragmentToDisputeTransactionDetailsFragment implements NavDirections {
  /**
   * Holds "disputeType" and "transactionMainModel". The constructor always puts both keys, so the
   * containsKey guards below only fail if this public map is changed afterwards.
   */
  public final HashMap arguments = new HashMap();

  // The marker parameter restricts construction to the enclosing directions class
  public NewDisputeSelectTransactionFragmentDirections$ActionSelectTransactionFragmentToDisputeTransactionDetailsFragment(UIDisputeType disputeType,
      TransactionMainModel transactionMainModel, NewDisputeSelectTransactionFragmentDirectionsMarker accessMarker) {
    // The dispute type is checked before the transaction model, so when both are null the error
    // names disputeType.
    if (disputeType == null) {
      throw new IllegalArgumentException("Argument \"disputeType\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("disputeType", disputeType);
    if (transactionMainModel == null) {
      throw new IllegalArgumentException("Argument \"transactionMainModel\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("transactionMainModel", transactionMainModel);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("disputeType")) {
      UIDisputeType disputeType = (UIDisputeType) arguments.get("disputeType");
      // The storage form is chosen from the class, not the instance: Parcelable wins over
      // Serializable. A null value goes through putParcelable, because casting null succeeds. The
      // constructor rejects null, so null only reaches this line if the public map was changed.
      if (Parcelable.class.isAssignableFrom(UIDisputeType.class) || disputeType == null) {
        __result.putParcelable("disputeType", Parcelable.class.cast(disputeType));
      } else if (Serializable.class.isAssignableFrom(UIDisputeType.class)) {
        __result.putSerializable("disputeType", Serializable.class.cast(disputeType));
      } else {
        // This failure happens when the Bundle is built, not when the object is constructed.
        throw new UnsupportedOperationException(UIDisputeType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("transactionMainModel")) {
      TransactionMainModel transactionMainModel = (TransactionMainModel) arguments.get("transactionMainModel");
      // Same rule as for the dispute type: Parcelable is preferred, and a null value goes to
      // putParcelable.
      if (Parcelable.class.isAssignableFrom(TransactionMainModel.class) || transactionMainModel == null) {
        __result.putParcelable("transactionMainModel", Parcelable.class.cast(transactionMainModel));
      } else if (Serializable.class.isAssignableFrom(TransactionMainModel.class)) {
        __result.putSerializable("transactionMainModel", Serializable.class.cast(transactionMainModel));
      } else {
        throw new UnsupportedOperationException(TransactionMainModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    // The keys "disputeType" and "transactionMainModel" are the ones
    // NewDisputeTransactionDetailsFragmentArgs.fromBundle requires, so this Bundle meets that
    // screen's checks.
    return __result;
  }

  @Override
  public int getActionId() {
    // Resource id of the graph action. It is also folded into hashCode and shown in toString.
    return R.id.action_selectTransactionFragment_to_disputeTransactionDetailsFragment;
  }

  @SuppressWarnings("unchecked")
  public UIDisputeType getDisputeType() {
    return (UIDisputeType) arguments.get("disputeType");
  }

  @SuppressWarnings("unchecked")
  public TransactionMainModel getTransactionMainModel() {
    return (TransactionMainModel) arguments.get("transactionMainModel");
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || NewDisputeSelectTransactionFragmentDirections$ActionSelectTransactionFragmentToDisputeTransactionDetailsFragment.class != object.getClass()) {
        return false;
    }
    NewDisputeSelectTransactionFragmentDirections$ActionSelectTransactionFragmentToDisputeTransactionDetailsFragment that = (NewDisputeSelectTransactionFragmentDirections$ActionSelectTransactionFragmentToDisputeTransactionDetailsFragment) object;
    if (arguments.containsKey("disputeType") != that.arguments.containsKey("disputeType")) {
      return false;
    }
    if (getDisputeType() != null ? !getDisputeType().equals(that.getDisputeType()) : that.getDisputeType() != null) {
      return false;
    }
    if (arguments.containsKey("transactionMainModel") != that.arguments.containsKey("transactionMainModel")) {
      return false;
    }
    // Null-safe comparison that delegates to TransactionMainModel.equals, so equality depends on
    // how that class defines it.
    if (getTransactionMainModel() != null ? !getTransactionMainModel().equals(that.getTransactionMainModel()) : that.getTransactionMainModel() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getDisputeType() != null ? getDisputeType().hashCode() : 0);
    result = 31 * result + (getTransactionMainModel() != null ? getTransactionMainModel().hashCode() : 0);
    // equals does not compare the action id, but the exact-class check there already fixes it.
    // Example: hashes h1, h2 and action id a give 31*(31*(31+h1)+h2)+a = 29791+961*h1+31*h2+a.
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionSelectTransactionFragmentToDisputeTransactionDetailsFragment(actionId=" + getActionId() + "){"
        + "disputeType=" + getDisputeType()
        + ", transactionMainModel=" + getTransactionMainModel()
        + "}";
  }
}
