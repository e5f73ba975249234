/*
 * Opens the success screen with the result string, using empty for null.
 */
package com.nortenix.app.kotlin.qrcode.ui

class SetupPayments6StringHandler(val thisSetupPayments: PayBotMerchantAmountDirectActivity) :
    (String?) -> Unit {
    override fun invoke(p1: String?) = thisSetupPayments.showSuccessScreen(p1.orEmpty())
}
