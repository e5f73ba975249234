/*
 * A callback taking a success flag; its invoke is declared external (native).
 */
package com.nortenix.app.payment.enablewallet

object LoadExtractedInformationLambda2 : Function1<Boolean, Unit> {

    external override fun invoke(isSuccess: Boolean)

}
