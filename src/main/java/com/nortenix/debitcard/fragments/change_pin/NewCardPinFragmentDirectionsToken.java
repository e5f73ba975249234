/*
 * Empty type passed as the second argument to the ActionNewPinToConfirmPin constructor.
 */
package com.nortenix.debitcard.fragments.change_pin;

public class NewCardPinFragmentDirectionsToken {
}
