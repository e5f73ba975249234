/*
 * Touch listener that, on a finger-down event, logs it and asks accountsViewModel to load all
 * payment sources. The result arrives through the payment-sources observer.
 */
package com.nortenix.app.payment.amount

import android.view.MotionEvent
import android.view.View
import timber.log.Timber

internal class PartialAmountFragmentTouchListener(
    private val fragment: PartialAmountFragment,
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // A null event throws here.
        val action = event!!.action

        if (action == MotionEvent.ACTION_DOWN) {
            Timber.tag(PartialAmountFragment.TAG).v("paymentAmount : ACTION_DOWN")
            fragment.accountsViewModel.getAllPaymentSourcesNoToken()
            // Returning true consumes the gesture, so the touched view's own touch handling does
            // not run for it. Every other action returns false.
            return true
        }

        return false
    }
}
