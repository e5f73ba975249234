/*
 * Handles the card-charges response, hiding the progress dialog in every case. On success, the
 * charges are stored in the view model and a bottom sheet opens with the sorted debit card list.
 * Otherwise, the error message is shown.
 */
package com.nortenix.debitcard.fragments

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.nortenix.debitcard.model.CardCharges
import com.nortenix.common.model.Result
import com.nortenix.debitcard.fragments.ordercard_bottomsheet.CardsBottomSheetDialogFragment
import com.nortenix.debitcard.model.DebitCard

class CardsListFragmentCardsChargesObserver(
    private val fragment: CardsListFragment
) : Observer<Result<List<CardCharges>>> {
        override fun onChanged(t: Result<List<CardCharges>>?) {
            fragment.hideProgressDialog()
            t!!.let {
                if (it.success) {
                    (fragment.cardsManagementViewModel.cardsCharges as MutableLiveData<Any?>).value = it.data
                    val cardsBottomSheet = CardsBottomSheetDialogFragment()
                    val bundle = Bundle()
                    // putParcelableArrayList needs an ArrayList, so the list is cast, which throws
                    // for any other List type.
                    bundle.putParcelableArrayList(
                        "debitCardsList",
                        fragment.debitCardViewModel.sortedDebitCardsList as ArrayList<DebitCard>
                    )
                    cardsBottomSheet.arguments = bundle
                    cardsBottomSheet
                        .show(
                            fragment.childFragmentManager, "sheet"
                        )
                } else {
                    fragment.showErrorDialog(
                        message = it.errorMessage
                    )
                }
            }
        }
    }
