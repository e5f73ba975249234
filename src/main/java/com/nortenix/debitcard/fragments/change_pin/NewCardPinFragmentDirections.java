/*
 * Creates the new-to-confirm PIN action by passing the card, and null as the second constructor
 * argument, to NewCardPinFragmentDirections$ActionNewPinToConfirmPin.
 */
package com.nortenix.debitcard.fragments.change_pin;

import com.nortenix.debitcard.model.DebitCard;

/**
 * The new-PIN screen's navigation actions.
 */
public class NewCardPinFragmentDirections {
    private NewCardPinFragmentDirections() {
    }

    public static NewCardPinFragmentDirections$ActionNewPinToConfirmPin actionNewPinToConfirmPin(DebitCard debitcard) {
        return new NewCardPinFragmentDirections$ActionNewPinToConfirmPin(debitcard, null);
    }
}
