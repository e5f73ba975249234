package com.nortenix.debitcard.fragments

import com.nortenix.common.model.payment.SendCallAgainData

internal class CardManagementObserveCvvShowMpin(
  f: CardManagementFragment
) : (SendCallAgainData) -> Unit {
  private val f = f
  override fun invoke(data: SendCallAgainData) {
  // Does nothing unless the response asks for the MPIN dialog.
  if (data.shouldShowMpinDialog) {
    f.showMPINDialog()
  }
  }
}
