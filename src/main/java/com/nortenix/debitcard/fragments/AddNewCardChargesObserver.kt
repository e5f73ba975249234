/*
 * Handles the result of a card-charges request on the add-card screen. It always dismisses the
 * progress dialog first. On success it stores the charges in the cards-management view model and
 * opens the card bottom sheet; on failure it shows the error message.
 */
package com.nortenix.debitcard.fragments

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.nortenix.common.model.Result
import com.nortenix.debitcard.fragments.ordercard_bottomsheet.CardsBottomSheetDialogFragment
import com.nortenix.debitcard.model.CardCharges
import com.nortenix.debitcard.model.DebitCard

class AddNewCardChargesObserver(private val fragment: AddNewCardFragment) :
    Observer<Result<List<CardCharges>>> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(result: Result<List<CardCharges>>) {
        fragment.hideProgressDialog()
        if (result.success) {
            (fragment.cardsManagementViewModel.cardsCharges as MutableLiveData<Any?>).value = result.data
            CardsBottomSheetDialogFragment().also {
                it.arguments =
                    Bundle().apply { putParcelableArrayList("debitCardsList", fragment.debitCardViewModel.sortedDebitCardsList as ArrayList<DebitCard>) }
            }
                .show(fragment.childFragmentManager, "sheet")
        } else {
            fragment.showErrorDialog(message = result.errorMessage)
        }
    }
}
