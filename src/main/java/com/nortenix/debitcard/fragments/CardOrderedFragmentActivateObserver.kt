/*
 * Handles the response to an activation request. On success, the returned string is sent for
 * encryption with ActivateCardWithCardNumber as the next step, and the progress dialog stays up.
 * On failure, the progress dialog is hidden and the error message is shown.
 */
package com.nortenix.debitcard.fragments

import androidx.lifecycle.Observer
import com.nortenix.common.model.Result

class CardOrderedFragmentActivateObserver(
    private val fragment: CardOrderedFragment
) : Observer<Result<String>> {
        override fun onChanged(t: Result<String>?) {
            t!!.let {
                if (it.success)
                    {
                     fragment.resetToNormalMPINData()
                        fragment.baseCardFragmentListener?.encryptCard(
                            it.data!! as String,
                            CardOrderedFragment.Companion.ActivateCardWithCardNumber(fragment)
                        )
                    }
                    else {
                     fragment.hideProgressDialog()
                    fragment.showErrorDialog(
                        message = it.errorMessage
                    )
                }
            }
        }
    }
