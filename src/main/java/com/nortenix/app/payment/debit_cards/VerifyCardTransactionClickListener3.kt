/*
 * OK button handler for challenges already answered or expired; it only leaves through
 * openPreviousScreen.
 */
package com.nortenix.app.payment.debit_cards

import android.view.View

internal class VerifyCardTransactionClickListener3(private val activity: VerifyCardTransactionActivity) : View.OnClickListener {
    override fun onClick(data: View?) {
        activity.openPreviousScreen()
    }
}
