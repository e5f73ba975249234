/*
 * Callback for SendCallAgainData that opens the fragment's MPIN dialog only when
 * shouldShowMpinDialog is set; otherwise it does nothing.
 */
package com.nortenix.debitcard.fragments

import com.nortenix.common.model.payment.SendCallAgainData

internal class CardManagementObserveCvvShowMpin(
  fragment: CardManagementFragment
) : (SendCallAgainData) -> Unit {
  private val fragment = fragment
  override fun invoke(data: SendCallAgainData) {
  if (data.shouldShowMpinDialog) {
    fragment.showMPINDialog()
  }
  }
}
