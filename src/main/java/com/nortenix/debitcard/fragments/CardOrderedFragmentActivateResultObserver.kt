/*
 * Drives the UI for the activation result. A progress state shows the progress dialog. A pending
 * success event hides it and then shows either the success dialog or the listener's error
 * handling.
 */
package com.nortenix.debitcard.fragments

import androidx.lifecycle.Observer
import com.nortenix.app.R
import com.nortenix.common.viewmodel.ApiResultUIModel

class CardOrderedFragmentActivateResultObserver(
    private val fragment: CardOrderedFragment
) : Observer<ApiResultUIModel<Any?>> {
        override fun onChanged(t: ApiResultUIModel<Any?>?) {
            t!!.let {
                if (it.showProgress) {
                    fragment.showProgressDialog()
                } else if (it.showSuccess != null && !it.showSuccess!!.consumed) {
                    fragment.hideProgressDialog()
                    // Inside this block, `it` refers to the consumed result, not the outer model.
                    it.showSuccess?.consume()?.let {
                        if (it.success) {
                            fragment.resetToNormalMPINData()
                            fragment.showSuccessDialog(
                                message = fragment.getString(R.string.virtual_card_activate_success),
                                dialogCloseListener = CardOrderedFragment.Companion.ActivateCardDialogCloseListener(
                                    fragment
                                )
                            )
                        } else {
                            fragment?.baseCardFragmentListener?.handleErrors(
                                it,
                                {},
                                {},
                                CardOrderedFragment.Companion.ShowMpinDialogHandler(fragment)
                            )
                        }
                    }

                }
            }
        }
    }
