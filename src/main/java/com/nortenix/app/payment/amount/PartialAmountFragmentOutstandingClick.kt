/*
 * Click handler for the outstanding-balance option. It calls enableOutstandingBalance only while
 * dueAmount is above zero, so the click is ignored when nothing is due.
 */
package com.nortenix.app.payment.amount

import android.view.View

internal class PartialAmountFragmentOutstandingClick(
    private val fragment: PartialAmountFragment,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (fragment.dueAmount > 0.0) {
            fragment.enableOutstandingBalance()
        }
    }
}
