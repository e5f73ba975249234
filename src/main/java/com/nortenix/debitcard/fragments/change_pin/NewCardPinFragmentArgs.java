/*
 * Reads and holds the arguments for the new PIN screen. The only argument is a required, non-null
 * DebitCard stored under debitcard. fromBundle throws IllegalArgumentException when it is missing
 * or null, and getDebitcard returns it from the arguments map.
 */
package com.nortenix.debitcard.fragments.change_pin;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.nortenix.debitcard.model.DebitCard;

import java.io.Serializable;
import java.util.HashMap;

public class NewCardPinFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static NewCardPinFragmentArgs fromBundle(Bundle bundle) {
        NewCardPinFragmentArgs newCardPinFragmentArgs = new NewCardPinFragmentArgs();
        // The class loader must be set before get, or a custom class stored in the bundle may not
        // be rebuilt.
        bundle.setClassLoader(NewCardPinFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("debitcard")) {
            throw new IllegalArgumentException("Required argument \"debitcard\" is missing and does not have an android:defaultValue");
        } else if (!Parcelable.class.isAssignableFrom(DebitCard.class) && !Serializable.class.isAssignableFrom(DebitCard.class)) {
            throw new UnsupportedOperationException(DebitCard.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        } else {
            // Reaching this cast means the key exists and DebitCard is Parcelable or Serializable.
            DebitCard debitCard = (DebitCard) bundle.get("debitcard");
            if (debitCard != null) {
                newCardPinFragmentArgs.arguments.put("debitcard", debitCard);
                return newCardPinFragmentArgs;
            }
            throw new IllegalArgumentException("Argument \"debitcard\" is marked as non-null but was passed a null value.");
        }
    }

    public DebitCard getDebitcard() {
        return (DebitCard) this.arguments.get("debitcard");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || NewCardPinFragmentArgs.class != obj.getClass()) {
            return false;
        }
        NewCardPinFragmentArgs newCardPinFragmentArgs = (NewCardPinFragmentArgs) obj;
        // A mismatch in key presence alone makes the objects unequal, before any card comparison.
        if (this.arguments.containsKey("debitcard") != newCardPinFragmentArgs.arguments.containsKey("debitcard")) {
            return false;
        }
        return getDebitcard() != null ? getDebitcard().equals(newCardPinFragmentArgs.getDebitcard()) : newCardPinFragmentArgs.getDebitcard() == null;
    }

    @Override
    public int hashCode() {
        // Only the card contributes, added to a seed of 31.
        return 31 + (getDebitcard() != null ? getDebitcard().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "NewCardPinFragmentArgs{debitcard=" + getDebitcard() + "}";
    }
}
