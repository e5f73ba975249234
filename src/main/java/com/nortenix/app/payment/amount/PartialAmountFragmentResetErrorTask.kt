/*
 * Runnable that clears the amount error display. It hides the error text, removes the amount
 * input's compound drawables and restores the grey rounded background on the amount container.
 */
package com.nortenix.app.payment.amount

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.common.widgets.CurrencyInput

internal class PartialAmountFragmentResetErrorTask(
    private val fragment: PartialAmountFragment,
) : Runnable {

    override fun run() {

        // Every lookup uses ?. so running after the view is gone does nothing instead of throwing.
        fragment.view?.findViewById<TextView>(R.id.tvError)?.visibility = View.GONE
        // Passing 0 for all four sides leaves no drawable on any side of the input.
        fragment.view?.findViewById<CurrencyInput>(R.id.amountEditText)
            ?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        fragment.view?.findViewById<RelativeLayout>(R.id.lytAmountContainer)
            ?.setBackgroundResource(R.drawable.rectangle_grey_radius)
    }
}
