/*
 * Starts a card-charges fetch on click: the progress dialog is shown first, and the
 * AddNewCardChargesObserver attached through reObserve dismisses it when the result arrives.
 */
package com.nortenix.debitcard.fragments

import android.view.View
import com.nortenix.common.reObserve

class AddNewCardFetchChargesClickListener(private val fragment: AddNewCardFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.showProgressDialog()
        fragment.debitCardViewModel.getDebitCardsCharges(
            fragment.getCardChargesRequest
        ).reObserve(fragment.viewLifecycleOwner, AddNewCardChargesObserver(fragment))
    }
}
