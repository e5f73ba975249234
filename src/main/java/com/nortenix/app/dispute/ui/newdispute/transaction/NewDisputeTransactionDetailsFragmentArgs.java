/*
 * Rebuilds the dispute transaction-details screen's arguments from a Bundle. fromBundle requires
 * both the dispute type and the transaction model and throws IllegalArgumentException if either
 * key is missing or holds null. It reads the keys "disputeType" and "transactionMainModel", the
 * same ones the select-transaction action's getArguments writes, so a Bundle from that step passes
 * these checks. Getters cast the stored values back. equals and hashCode compare both values, and
 * unlike the directions classes they include no action id.
 */
package com.nortenix.app.dispute.ui.newdispute.transaction;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.nortenix.app.dispute.ui.model.UIDisputeType;
import com.nortenix.app.payment.transaction.model.TransactionMainModel;

import java.io.Serializable;
import java.util.HashMap;

public class NewDisputeTransactionDetailsFragmentArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public static NewDisputeTransactionDetailsFragmentArgs fromBundle(Bundle bundle) {
    NewDisputeTransactionDetailsFragmentArgs __result = new NewDisputeTransactionDetailsFragmentArgs();
    // Must come before the reads, so that bundle.get can resolve app classes when unparceling the
    // stored objects.
    bundle.setClassLoader(NewDisputeTransactionDetailsFragmentArgs.class.getClassLoader());
    // The dispute type is checked first, so a Bundle missing both keys reports disputeType and
    // never reaches the transaction-model check.
    if (bundle.containsKey("disputeType")) {
      UIDisputeType disputeType;
      // A class-level test, as in the select-transaction arguments. It only decides whether
      // reading is allowed at all and does not inspect the stored value.
      if (Parcelable.class.isAssignableFrom(UIDisputeType.class) || Serializable.class.isAssignableFrom(UIDisputeType.class)) {
        disputeType = (UIDisputeType) bundle.get("disputeType");
      } else {
        throw new UnsupportedOperationException(UIDisputeType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (disputeType == null) {
        throw new IllegalArgumentException("Argument \"disputeType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("disputeType", disputeType);
    } else {
      throw new IllegalArgumentException("Required argument \"disputeType\" is missing and does not have an android:defaultValue");
    }
    // Unlike the optional string array on the select-transaction screen, this value has no
    // fallback: it must be present and non-null.
    if (bundle.containsKey("transactionMainModel")) {
      TransactionMainModel transactionMainModel;
      if (Parcelable.class.isAssignableFrom(TransactionMainModel.class) || Serializable.class.isAssignableFrom(TransactionMainModel.class)) {
        // bundle.get returns an untyped object. If the key holds some other type, this cast throws
        // ClassCastException before the null check runs.
        transactionMainModel = (TransactionMainModel) bundle.get("transactionMainModel");
      } else {
        throw new UnsupportedOperationException(TransactionMainModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (transactionMainModel == null) {
        throw new IllegalArgumentException("Argument \"transactionMainModel\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("transactionMainModel", transactionMainModel);
    } else {
      throw new IllegalArgumentException("Required argument \"transactionMainModel\" is missing and does not have an android:defaultValue");
    }
    return __result;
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
    if (object == null || NewDisputeTransactionDetailsFragmentArgs.class != object.getClass()) {
        return false;
    }
    NewDisputeTransactionDetailsFragmentArgs that = (NewDisputeTransactionDetailsFragmentArgs) object;
    // fromBundle either stores both keys or throws, so these presence checks only differ if the
    // public map was edited.
    if (arguments.containsKey("disputeType") != that.arguments.containsKey("disputeType")) {
      return false;
    }
    if (getDisputeType() != null ? !getDisputeType().equals(that.getDisputeType()) : that.getDisputeType() != null) {
      return false;
    }
    if (arguments.containsKey("transactionMainModel") != that.arguments.containsKey("transactionMainModel")) {
      return false;
    }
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
    // Example: hashes h1 and h2 give 31*(31*1+h1)+h2 = 961+31*h1+h2. A null value contributes 0.
    return result;
  }

  @Override
  public String toString() {
    return "NewDisputeTransactionDetailsFragmentArgs{"
        + "disputeType=" + getDisputeType()
        + ", transactionMainModel=" + getTransactionMainModel()
        + "}";
  }
}
