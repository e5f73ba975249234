/*
 * Describes the navigation step from the dispute transaction-details screen to the evidence graph,
 * carrying one required dispute type. The constructor rejects null and stores the value in a map.
 * getArguments writes it into a Bundle under "disputeType", as Parcelable if the class implements
 * it and otherwise as Serializable. getActionId supplies the graph action id, which hashCode and
 * toString also use.
 */
package com.nortenix.app.dispute.ui.newdispute.transaction;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.nortenix.app.R;
import com.nortenix.app.dispute.ui.model.UIDisputeType;

import java.io.Serializable;
import java.util.HashMap;

public class NewDisputeTransactionDetailsFragmentDirections$ActionDisputeTransactionDetailsFragmentToEvidenceGraph implements NavDirections {
  /**
   * Holds only "disputeType", which the constructor always puts.
   */
  public final HashMap arguments = new HashMap();

  // The marker parameter restricts construction to the enclosing directions class
  public NewDisputeTransactionDetailsFragmentDirections$ActionDisputeTransactionDetailsFragmentToEvidenceGraph(
      UIDisputeType disputeType, NewDisputeTransactionDetailsFragmentDirectionsMarker accessMarker) {
    // Rejecting null here means getArguments normally always has a value to write.
    if (disputeType == null) {
      throw new IllegalArgumentException("Argument \"disputeType\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("disputeType", disputeType);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("disputeType")) {
      UIDisputeType disputeType = (UIDisputeType) arguments.get("disputeType");
      // The branch depends on whether UIDisputeType implements Parcelable, not on the runtime
      // value. A null, which is possible only if the public map was changed, also goes to
      // putParcelable.
      if (Parcelable.class.isAssignableFrom(UIDisputeType.class) || disputeType == null) {
        __result.putParcelable("disputeType", Parcelable.class.cast(disputeType));
      } else if (Serializable.class.isAssignableFrom(UIDisputeType.class)) {
        __result.putSerializable("disputeType", Serializable.class.cast(disputeType));
      } else {
        throw new UnsupportedOperationException(UIDisputeType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public int getActionId() {
    // Identifies the action in the navigation graph and is mixed into hashCode below.
    return R.id.action_disputeTransactionDetailsFragment_to_evidenceGraph;
  }

  @SuppressWarnings("unchecked")
  public UIDisputeType getDisputeType() {
    return (UIDisputeType) arguments.get("disputeType");
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || NewDisputeTransactionDetailsFragmentDirections$ActionDisputeTransactionDetailsFragmentToEvidenceGraph.class != object.getClass()) {
        return false;
    }
    NewDisputeTransactionDetailsFragmentDirections$ActionDisputeTransactionDetailsFragmentToEvidenceGraph that = (NewDisputeTransactionDetailsFragmentDirections$ActionDisputeTransactionDetailsFragmentToEvidenceGraph) object;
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
    // Example: dispute-type hash h and action id a give 31*(31*1+h)+a = 961+31*h+a.
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionDisputeTransactionDetailsFragmentToEvidenceGraph(actionId=" + getActionId() + "){"
        + "disputeType=" + getDisputeType()
        + "}";
  }
}
