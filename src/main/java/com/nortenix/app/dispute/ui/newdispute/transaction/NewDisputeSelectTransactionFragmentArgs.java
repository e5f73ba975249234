/*
 * Turns the Bundle handed to the transaction-selection screen into a map of typed values and
 * offers getters plus value-based equals, hashCode and toString over that map. Instances come from
 * fromBundle, which fills the map before any getter is used. The dispute type is required: a
 * missing key or a null value throws IllegalArgumentException. The transaction-type string array
 * is optional and is stored as null when its key is absent.
 */
package com.nortenix.app.dispute.ui.newdispute.transaction;

import strings.StringLookup;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.nortenix.app.dispute.ui.model.UIDisputeType;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

public class NewDisputeSelectTransactionFragmentArgs implements NavArgs {
  /**
   * Filled only by fromBundle. The getters, equals and hashCode all read from this map, so any
   * change to it changes what they report.
   */
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public static NewDisputeSelectTransactionFragmentArgs fromBundle(Bundle bundle) {
    NewDisputeSelectTransactionFragmentArgs __result = new NewDisputeSelectTransactionFragmentArgs();
    // Setting the class loader first lets Bundle unparcel the app's own types, such as
    // UIDisputeType, when bundle.get reads them below.
    bundle.setClassLoader(NewDisputeSelectTransactionFragmentArgs.class.getClassLoader());
    // The presence check and the read both use the key from StringLookup.get("26"). The value is
    // then stored in the map under the literal "disputeType", which is the key getDisputeType
    // reads.
    if (bundle.containsKey(StringLookup.get("26"))) {
      UIDisputeType disputeType;
      // This test depends only on the class, not on the value. If UIDisputeType were neither
      // Parcelable nor Serializable, every bundle that carries the key would throw here.
      if (Parcelable.class.isAssignableFrom(UIDisputeType.class) || Serializable.class.isAssignableFrom(UIDisputeType.class)) {
        disputeType = (UIDisputeType) bundle.get(StringLookup.get("26"));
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
    if (bundle.containsKey("extras_transaction_type")) {
      String[] extrasTransactionType;
      // getStringArray returns null if the key maps to a value of another type, so callers of the
      // getter must handle null even when the key is present.
      extrasTransactionType = bundle.getStringArray("extras_transaction_type");
      __result.arguments.put("extras_transaction_type", extrasTransactionType);
    } else {
      // The key is stored even when its value is null, so after fromBundle both map keys are
      // always present and the containsKey checks in equals agree.
      __result.arguments.put("extras_transaction_type", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public UIDisputeType getDisputeType() {
    return (UIDisputeType) arguments.get("disputeType");
  }

  @SuppressWarnings("unchecked")
  public String[] getExtrasTransactionType() {
    return (String[]) arguments.get("extras_transaction_type");
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || NewDisputeSelectTransactionFragmentArgs.class != object.getClass()) {
        return false;
    }
    NewDisputeSelectTransactionFragmentArgs that = (NewDisputeSelectTransactionFragmentArgs) object;
    if (arguments.containsKey("disputeType") != that.arguments.containsKey("disputeType")) {
      return false;
    }
    if (getDisputeType() != null ? !getDisputeType().equals(that.getDisputeType()) : that.getDisputeType() != null) {
      return false;
    }
    if (arguments.containsKey("extras_transaction_type") != that.arguments.containsKey("extras_transaction_type")) {
      return false;
    }
    // Arrays.equals compares contents, so two separate arrays {"a","b"} count as equal, and two
    // nulls are equal too.
    if (!Arrays.equals(getExtrasTransactionType(), that.getExtrasTransactionType())) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getDisputeType() != null ? getDisputeType().hashCode() : 0);
    // Arrays.hashCode is content-based and gives 0 for null, which keeps hashCode in step with the
    // Arrays.equals check above. Example: with dispute-type hash h and array hash a, the result is
    // 31*(31*1+h)+a = 961+31h+a.
    result = 31 * result + java.util.Arrays.hashCode(getExtrasTransactionType());
    return result;
  }

  @Override
  public String toString() {
    return "NewDisputeSelectTransactionFragmentArgs{"
        + "disputeType=" + getDisputeType()
        + ", extrasTransactionType=" + getExtrasTransactionType()
        + "}";
  }
}
