package com.nortenix.app.kotlin.bills

class SetupPaymentsDismissCallback(
    val activity: BillsPaymentAmountPartialActivity
) : () -> Unit {
    /**
     * Safe calls make this a no-op when the sheet or its view is absent.
     */
    override fun invoke() {
        activity.selectPaymentSourceBottomSheetView?.view?.preLoaderCl?.gone()
    }
}
