/*
 * Passes the debit card pin block string straight to onNext.
 */
package com.nortenix.app.kotlin.home

class GenerateDebitCardPinBlockCallback(
    @JvmField val onNext: (String) -> Unit
) :
    Function1<String, Unit> {

    override fun invoke(value: String) {
        onNext(value)
    }
}
