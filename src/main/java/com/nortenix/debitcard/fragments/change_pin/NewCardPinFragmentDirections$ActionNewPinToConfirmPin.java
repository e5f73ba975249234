/*
 * Describes the navigation action from the new PIN screen to PIN confirmation, carrying a
 * DebitCard. The constructor rejects a null card. getActionId names the action resource, and
 * getArguments packs the card into a Bundle under debitcard. That is the key
 * ConfirmCardPinFragmentArgs.fromBundle expects. equals, hashCode and toString build on the stored
 * card and the constant action id.
 */
package com.nortenix.debitcard.fragments.change_pin;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.nortenix.app.R;
import com.nortenix.debitcard.model.DebitCard;

import java.io.Serializable;
import java.util.HashMap;

public class NewCardPinFragmentDirections$ActionNewPinToConfirmPin implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * Fails fast on a null card with IllegalArgumentException; the card is the only value stored.
     */
    public NewCardPinFragmentDirections$ActionNewPinToConfirmPin(DebitCard debitCard, NewCardPinFragmentDirectionsToken newCardPinFragmentDirectionsToken) {
        if (debitCard != null) {
            this.arguments.put("debitcard", debitCard);
            return;
        }
        throw new IllegalArgumentException("Argument \"debitcard\" is marked as non-null but was passed a null value.");
    }

    @Override
    public int getActionId() {
        return R.id.action_newPin_to_confirmPin;
    }

    public DebitCard getDebitcard() {
        return (DebitCard) this.arguments.get("debitcard");
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // If the key is absent, the returned bundle is empty.
        if (this.arguments.containsKey("debitcard")) {
            DebitCard debitCard = (DebitCard) this.arguments.get("debitcard");
            // Parcelable is tried first, and a null card also takes this branch. Serializable is
            // used only when DebitCard is not Parcelable.
            if (Parcelable.class.isAssignableFrom(DebitCard.class) || debitCard == null) {
                bundle.putParcelable("debitcard", (Parcelable) Parcelable.class.cast(debitCard));
            } else if (Serializable.class.isAssignableFrom(DebitCard.class)) {
                bundle.putSerializable("debitcard", (Serializable) Serializable.class.cast(debitCard));
            } else {
                throw new UnsupportedOperationException(DebitCard.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || NewCardPinFragmentDirections$ActionNewPinToConfirmPin.class != obj.getClass()) {
            return false;
        }
        NewCardPinFragmentDirections$ActionNewPinToConfirmPin newCardPinFragmentDirections$ActionNewPinToConfirmPin = (NewCardPinFragmentDirections$ActionNewPinToConfirmPin) obj;
        if (this.arguments.containsKey("debitcard") != newCardPinFragmentDirections$ActionNewPinToConfirmPin.arguments.containsKey("debitcard")) {
            return false;
        }
        // The action id is not compared here, since both objects are the same class and
        // getActionId returns a constant.
        if (getDebitcard() != null ? getDebitcard().equals(newCardPinFragmentDirections$ActionNewPinToConfirmPin.getDebitcard()) : newCardPinFragmentDirections$ActionNewPinToConfirmPin.getDebitcard() == null) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the card hash with the action id. With no card, the result is (31 + 0) * 31 +
        // actionId, which is 961 + actionId.
        return ((31 + (getDebitcard() != null ? getDebitcard().hashCode() : 0)) * 31) + getActionId();
    }

    @Override
    public String toString() {
        return "ActionNewPinToConfirmPin(actionId=" + getActionId() + "){debitcard=" + getDebitcard() + "}";
    }
}
