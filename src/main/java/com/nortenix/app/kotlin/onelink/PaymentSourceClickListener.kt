/*
 * Forwards the payment source tapped in the dialog opened by showPaymentSourcesDialog to
 * onPaymentSourceSelected; the row's position is not used.
 */
package com.nortenix.app.kotlin.onelink

import com.nortenix.app.common.dialog.PaymentSourcesDialogDataAdapter
import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed

class PaymentSourceClickListener(@JvmField val activity: OneLinkPayAmountActivity): PaymentSourcesDialogDataAdapter.RecyclerViewItemClickListener {

    override fun clickOnItem(paymentSource: PaymentSourceSealed, position: Int) = activity.onPaymentSourceSelected(paymentSource)
}
