package com.nortenix.app.kotlin.bills

/**
 * A biller's bill: the amount may be changed to pay part of it when the bill allows partial
 * payment.
 */
class BillsPaymentAmountPartialActivity : BillsPaymentAmountActivity() {
    override val partialAllowed = true

    val billsVM get() = viewModel

    override fun setupPaymentApis() = setupPayments()
}
