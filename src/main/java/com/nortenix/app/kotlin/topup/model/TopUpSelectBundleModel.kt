/*
 * Holds a mutable card name copied from the constructor argument.
 */
package com.nortenix.app.kotlin.topup.model

class TopUpSelectBundleModel(cardName: String) {
    var cardName: String

    init {
        this.cardName = cardName
    }
}
