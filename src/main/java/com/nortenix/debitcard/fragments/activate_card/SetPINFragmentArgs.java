/*
 * Carries the required debitcard argument into the PIN-setting destination. fromBundle reads it
 * from a Bundle and stores it in the public arguments map, and getDebitcard returns it. Equality
 * and hashing compare only that card.
 */
package com.nortenix.debitcard.fragments.activate_card;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.nortenix.debitcard.model.DebitCard;

import java.io.Serializable;
import java.util.HashMap;

public class SetPINFragmentArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public static SetPINFragmentArgs fromBundle(Bundle bundle) {
    SetPINFragmentArgs __result = new SetPINFragmentArgs();
    // The class loader must be set before get so the Bundle can unmarshal DebitCard.
    bundle.setClassLoader(SetPINFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("debitcard")) {
      DebitCard debitcard;
      // This type test does not depend on the bundle, so if DebitCard were neither Parcelable nor
      // Serializable, every call would throw.
      if (Parcelable.class.isAssignableFrom(DebitCard.class) || Serializable.class.isAssignableFrom(DebitCard.class)) {
        debitcard =  (DebitCard) bundle.get("debitcard");
      } else {
        throw new UnsupportedOperationException(DebitCard.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (debitcard == null) {
        throw new IllegalArgumentException("Argument \"debitcard\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("debitcard", debitcard);
    } else {
      throw new IllegalArgumentException("Required argument \"debitcard\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public DebitCard getDebitcard() {
    return (DebitCard) arguments.get("debitcard");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || SetPINFragmentArgs.class != object.getClass()) {
        return false;
    }
    SetPINFragmentArgs that = (SetPINFragmentArgs) object;
    // Compares whether each side holds the key before comparing the cards, since getDebitcard
    // returns null both for a missing key and for a stored null.
    if (arguments.containsKey("debitcard") != that.arguments.containsKey("debitcard")) {
      return false;
    }
    if (getDebitcard() != null ? !getDebitcard().equals(that.getDebitcard()) : that.getDebitcard() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Uses the same 31-based hash as the other args class, so an absent or null card yields 31.
    result = 31 * result + (getDebitcard() != null ? getDebitcard().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SetPINFragmentArgs{"
        + "debitcard=" + getDebitcard()
        + "}";
  }
}
