/*
 * Shows either the scrollable content or the offline transactions layout, depending on the
 * observed flag, so exactly one of the two is visible.
 */
package com.nortenix.debitcard.fragments

import android.view.View
import androidx.lifecycle.Observer

class CardManagementTransactionsVisibilityObserver(private val fragment: CardManagementFragment) :
    Observer<Boolean> {
    override fun onChanged(shouldShow: Boolean) {
        if (shouldShow) {
            // The !! requires the view binding to exist whenever this observer fires.
            fragment._binding!!.scrollView.visibility = View.VISIBLE
            fragment._binding!!.lytCardTransactionsOffline.visibility = View.GONE
        } else {
            fragment._binding!!.scrollView.visibility = View.GONE
            fragment._binding!!.lytCardTransactionsOffline.visibility = View.VISIBLE
        }
    }
}
