/*
 * A callback taking nullable extracted text; its invoke is declared external.
 */
package com.nortenix.app.payment.enablewallet

object LoadExtractedInformationLambda1 : Function1<String?, Unit> {

    external override fun invoke(extractedText: String?)

}
