package com.nortenix.debitcard.fragments.change_pin

/** Why the new-PIN screen is entered again. */
enum class CardPinFlow {
    FORGET_NORMAL_PIN
}
