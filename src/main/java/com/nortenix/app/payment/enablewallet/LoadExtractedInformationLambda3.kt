/*
 * A callback taking an Exception; its invoke is declared external (native).
 */
package com.nortenix.app.payment.enablewallet

object LoadExtractedInformationLambda3 : Function1<Exception, Unit> {

    external override fun invoke(e: Exception)

}
