/*
 * Click handler that passes every click on the other-amount option to the fragment's
 * enableOtherAmount, with no checks of its own.
 */
package com.nortenix.app.payment.amount

import android.view.View

internal class PartialAmountFragmentOtherAmountClick(
    private val fragment: PartialAmountFragment,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.enableOtherAmount()
    }
}
