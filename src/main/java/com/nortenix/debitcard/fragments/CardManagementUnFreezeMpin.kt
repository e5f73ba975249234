package com.nortenix.debitcard.fragments

import com.nortenix.common.model.payment.SendCallAgainData

internal class CardManagementUnFreezeMpin(
  f: CardManagementFragment
) : (SendCallAgainData) -> Unit {
  private val f = f
  override fun invoke(data: SendCallAgainData) {
  // The unfreeze runs only when the response sets shouldShowMpinDialog.
  if (data.shouldShowMpinDialog) {
    f.unFreezeCard()
  }
  }
}
