/*
 * Parses and holds the arguments for the PIN confirmation screen, where a DebitCard under the key
 * debitcard is mandatory. fromBundle validates the bundle and fills the arguments map, and
 * getDebitcard returns the stored card. NewCardPinFragmentDirections$ActionNewPinToConfirmPin
 * writes its bundle with this same key. Two instances are equal when both hold equal cards or both
 * hold none.
 */
package com.nortenix.debitcard.fragments.change_pin;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.nortenix.debitcard.model.DebitCard;

import java.io.Serializable;
import java.util.HashMap;

public class ConfirmCardPinFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static ConfirmCardPinFragmentArgs fromBundle(Bundle bundle) {
        ConfirmCardPinFragmentArgs confirmCardPinFragmentArgs = new ConfirmCardPinFragmentArgs();
        // Setting the class loader first lets the bundle unpack the DebitCard class when it is
        // read.
        bundle.setClassLoader(ConfirmCardPinFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("debitcard")) {
            throw new IllegalArgumentException("Required argument \"debitcard\" is missing and does not have an android:defaultValue");
        } else if (!Parcelable.class.isAssignableFrom(DebitCard.class) && !Serializable.class.isAssignableFrom(DebitCard.class)) {
            throw new UnsupportedOperationException(DebitCard.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        } else {
            // The type check runs before this cast, so a DebitCard that is neither Parcelable nor
            // Serializable fails with UnsupportedOperationException rather than a cast error.
            DebitCard debitCard = (DebitCard) bundle.get("debitcard");
            // A key that is present but mapped to null still fails, with its own message.
            if (debitCard != null) {
                confirmCardPinFragmentArgs.arguments.put("debitcard", debitCard);
                return confirmCardPinFragmentArgs;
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
        if (obj == null || ConfirmCardPinFragmentArgs.class != obj.getClass()) {
            return false;
        }
        ConfirmCardPinFragmentArgs confirmCardPinFragmentArgs = (ConfirmCardPinFragmentArgs) obj;
        if (this.arguments.containsKey("debitcard") != confirmCardPinFragmentArgs.arguments.containsKey("debitcard")) {
            return false;
        }
        // Falls back to a null check on the other side when this instance holds no card.
        return getDebitcard() != null ? getDebitcard().equals(confirmCardPinFragmentArgs.getDebitcard()) : confirmCardPinFragmentArgs.getDebitcard() == null;
    }

    @Override
    public int hashCode() {
        // For example, no card gives 31 + 0 = 31.
        return 31 + (getDebitcard() != null ? getDebitcard().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ConfirmCardPinFragmentArgs{debitcard=" + getDebitcard() + "}";
    }
}
