/*
 * The MPIN dialog's cancel action, which does nothing.
 */
package com.nortenix.app.kotlin.bills

object MpinCancelLambda : () -> Unit{
    override fun invoke() {}
}
