package com.nortenix.debitcard.fragments

import com.nortenix.common.reObserve
import com.nortenix.debit_card_management.databinding.FragmentCardManagementBinding
import com.nortenix.debitcard.model.DebitCard
import com.nortenix.debitcard.model.api.UpdateCardLimitsRequest

internal class CardManagementSetClickUpdateLimits(
  f: CardManagementFragment,
  c: DebitCard,
  b: FragmentCardManagementBinding
) : () -> Unit {
  private val f = f
  private val c = c
  private val b = b
  override fun invoke() {
  // The progress dialog is shown before the request. Only the card number goes into the request,
  // and the result is observed on viewLifecycleOwner.
  f.showProgressDialog()
  f.debitCardViewModel.updateCardLimits(
  UpdateCardLimitsRequest(c.cardnumber)
  ).reObserve(f.viewLifecycleOwner, SpendingControlResultObserver(f, c, b))
  }
}
