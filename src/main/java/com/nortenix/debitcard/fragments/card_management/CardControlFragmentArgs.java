/*
 * Holds the navigation arguments for the card control screen. fromBundle checks that the required
 * debitcard entry exists and is non-null, then stores it in the arguments map, and getDebitcard
 * reads it back. Equality and hashing depend only on whether that entry is present and on the
 * card's own equals and hashCode.
 */
package com.nortenix.debitcard.fragments.card_management;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.nortenix.debitcard.model.DebitCard;

import java.io.Serializable;
import java.util.HashMap;

public class CardControlFragmentArgs implements NavArgs {
    /**
     * fromBundle stores the card under the key debitcard, which every other method reads with the
     * same key.
     */
    public final HashMap arguments = new HashMap();

    public static CardControlFragmentArgs fromBundle(Bundle bundle) {
        CardControlFragmentArgs cardControlFragmentArgs = new CardControlFragmentArgs();
        // The class loader is set before any read so the bundle can rebuild a DebitCard from its
        // stored form.
        bundle.setClassLoader(CardControlFragmentArgs.class.getClassLoader());
        // A missing key and a key mapped to null are rejected separately, with different messages;
        // there is no default to fall back on.
        if (!bundle.containsKey("debitcard")) {
            throw new IllegalArgumentException("Required argument \"debitcard\" is missing and does not have an android:defaultValue");
        } else if (!Parcelable.class.isAssignableFrom(DebitCard.class) && !Serializable.class.isAssignableFrom(DebitCard.class)) {
            throw new UnsupportedOperationException(DebitCard.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        } else {
            DebitCard debitCard = (DebitCard) bundle.get("debitcard");
            if (debitCard != null) {
                cardControlFragmentArgs.arguments.put("debitcard", debitCard);
                return cardControlFragmentArgs;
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
        if (obj == null || CardControlFragmentArgs.class != obj.getClass()) {
            return false;
        }
        CardControlFragmentArgs cardControlFragmentArgs = (CardControlFragmentArgs) obj;
        if (this.arguments.containsKey("debitcard") != cardControlFragmentArgs.arguments.containsKey("debitcard")) {
            return false;
        }
        // Reaching here means both have the key or both lack it; when both lack it, both getters
        // return null and the objects compare equal.
        return getDebitcard() != null ? getDebitcard().equals(cardControlFragmentArgs.getDebitcard()) : cardControlFragmentArgs.getDebitcard() == null;
    }

    @Override
    public int hashCode() {
        // Seeded with 31, so args without a card hash to 31 rather than 0.
        return 31 + (getDebitcard() != null ? getDebitcard().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CardControlFragmentArgs{debitcard=" + getDebitcard() + "}";
    }
}
