/*
 * Stores the payment source tapped in the selection dialog on the activity, which passes it as the
 * preselection the next time the dialog opens.
 */
package com.nortenix.app.kotlin.bills

import com.nortenix.app.common.dialog.PaymentSourcesDialogDataAdapter
import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed

class PaymentSourceItemClickListener(
    val activity: BillsPaymentAmountPartialActivity
)

    : PaymentSourcesDialogDataAdapter.RecyclerViewItemClickListener {
    override fun clickOnItem(data: PaymentSourceSealed, position: Int) {
        // The position is ignored, and each tap replaces any earlier choice.
        activity.selectedPaymentSource = data
    }
}
