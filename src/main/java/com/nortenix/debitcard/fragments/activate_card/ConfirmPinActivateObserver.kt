/*
 * Reacts to the card activation call's UI state on the confirm PIN screen. The progress flag is
 * checked first and shows the dialog; an unconsumed result hides it and is consumed once, so a
 * redelivered value does nothing. Success resets the MPIN data and shows a success dialog whose
 * close listener takes over, while failure goes to the host listener's error handling with close
 * and retry actions.
 */
package com.nortenix.debitcard.fragments.activate_card

import androidx.lifecycle.Observer
import com.nortenix.app.R
import com.nortenix.common.viewmodel.ApiResultUIModel

internal class ConfirmPinActivateObserver(
  private val fragment: ConfirmPINFragment
) : Observer<ApiResultUIModel<Any?>> {
  override fun onChanged(value: ApiResultUIModel<Any?>) {
    value.let {
      when {
        it.showProgress -> fragment.showProgressDialog()
        it.showSuccess?.consumed == false -> {
          fragment.hideProgressDialog()
          it.showSuccess?.consume()
              ?.let {
                when {
                  it.success -> {
                    fragment.resetToNormalMPINData()
                    // A null card type compares as not equal, so any card not matching
                    // VISA_PHYSICAL in any letter case gets the PayPak message.
                    val dialogText = if (fragment.debitCardActivateRequest?.cardType
                        .equals("VISA_PHYSICAL", true)
                    ) fragment.getString(R.string.visa_physical_card_activate_success)
                    else fragment.getString(R.string.paypak_card_activate_success)
                    fragment.showSuccessDialog(
                        message = dialogText,
                        dialogCloseListener = ActivateDialogCloseListener(fragment)
                    )
                  }
                  else ->
                    fragment.baseCardFragmentListener?.handleErrors(
                        it,
                        CloseActivityAction(fragment),
                        NoOpAction,
                        SendCallAgainHandler(fragment)
                    )
                }
              }
        }
        else -> {}
      }
    }
  }
}
