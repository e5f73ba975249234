/*
 * Holds the one required debitcard navigation argument for the card-details destination.
 * fromBundle checks it and copies it from a Bundle into the arguments map, and getDebitcard reads
 * it back. equals, hashCode and toString depend only on that entry.
 */
package com.nortenix.debitcard.fragments.activate_card;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.nortenix.debitcard.model.DebitCard;

import java.io.Serializable;
import java.util.HashMap;

public class EnterCardDetailsFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name. The field cannot be reassigned, but any caller can change its
   * contents.
   */
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public static EnterCardDetailsFragmentArgs fromBundle(Bundle bundle) {
    EnterCardDetailsFragmentArgs __result = new EnterCardDetailsFragmentArgs();
    // Sets the class loader first so the Bundle can rebuild the app's DebitCard object when it is
    // read.
    bundle.setClassLoader(EnterCardDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("debitcard")) {
      DebitCard debitcard;
      if (Parcelable.class.isAssignableFrom(DebitCard.class) || Serializable.class.isAssignableFrom(DebitCard.class)) {
        debitcard =  (DebitCard) bundle.get("debitcard");
      } else {
        throw new UnsupportedOperationException(DebitCard.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A missing key and a key mapped to null are both rejected, each with its own message, so an
      // instance built here always holds a non-null card.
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
    if (object == null || EnterCardDetailsFragmentArgs.class != object.getClass()) {
        return false;
    }
    EnterCardDetailsFragmentArgs that = (EnterCardDetailsFragmentArgs) object;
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
    // For example, a card whose hash is 5 gives 31 + 5 = 36; with no card the result is 31.
    result = 31 * result + (getDebitcard() != null ? getDebitcard().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EnterCardDetailsFragmentArgs{"
        + "debitcard=" + getDebitcard()
        + "}";
  }
}
