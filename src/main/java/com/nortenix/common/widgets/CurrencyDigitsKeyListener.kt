package com.nortenix.common.widgets

import android.text.method.DigitsKeyListener

/**
 * Digits with an optional sign and decimal point, plus the thousands separator that the
 * formatted amount carries.
 */
class CurrencyDigitsKeyListener(sign: Boolean, decimal: Boolean) : DigitsKeyListener(sign, decimal) {

    override fun getAcceptedChars(): CharArray = super.getAcceptedChars() + ','
}
