/*
 * Reacts to the result of unfreezing a card and always hides the progress dialog first. On success
 * it resets the MPIN data and posts the card type with status "ACTIVE" to refreshCardsList.
 * Otherwise it hands the result to the listener's error handling.
 */
package com.nortenix.debitcard.fragments

import androidx.lifecycle.Observer
import com.nortenix.common.model.Result
import kotlin.Pair

class CardManagementFragmentUnFreezeObserver(
    private val fragment: CardManagementFragment
) : Observer<Result<Result<Any>>> {
        override fun onChanged(t: Result<Result<Any>>?) {
            fragment.hideProgressDialog()
            // A null result throws here.
            t!!.let {
                if (it.success) {
                    fragment.resetToNormalMPINData()
                    // accessed for its side effect only
                    fragment.debitCardViewModel
                    var card = fragment.debitCard
                    // When debitCard is null, the first element of the pair is null.
                    fragment.cardsManagementViewModel.refreshCardsList.value =
                        Pair(card?.cardtype, "ACTIVE")

                } else {
                    fragment?.baseCardFragmentListener?.handleErrors(
                        it,
                        CardManagementUnFreezeNoOp1,
                        CardManagementUnFreezeNoOp2,
                        CardManagementUnFreezeMpin(fragment)
                    )
                }
            }
        }
    }
