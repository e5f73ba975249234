package com.nortenix.app.kotlin.bills

class SetupPaymentsDismissCallback(
    val activity: BillsPaymentAmountPartialActivity
) : () -> Unit {
    /**
     * The payment sources' loader is dismissed.
     */
    override fun invoke() {
        activity.hideProgressDialog()
    }
}
