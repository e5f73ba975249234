/*
 * A cancel callback that does nothing, used as the default.
 */
package com.nortenix.app.kotlin.bills

object DefaultCancelLambda : () -> Unit{
    override fun invoke() {}
}
