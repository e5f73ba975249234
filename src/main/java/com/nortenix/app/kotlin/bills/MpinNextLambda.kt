/*
 * Passes the entered MPIN straight on to the wrapped callback.
 */
package com.nortenix.app.kotlin.bills

class MpinNextLambda(private val
                     onNext: (mpin: String) -> Unit) : (String) -> Unit{
    override fun invoke(it: String) = onNext(it)
}
