package com.nortenix.debitcard.fragments

import com.nortenix.common.model.payment.SendCallAgainData

internal class CardManagementUnFreezeMpin(
  fragment: CardManagementFragment
) : (SendCallAgainData) -> Unit {
  private val fragment = fragment
  override fun invoke(data: SendCallAgainData) {
  // The unfreeze runs only when the response sets shouldShowMpinDialog.
  if (data.shouldShowMpinDialog) {
    fragment.unFreezeCard()
  }
  }
}
