/*
 * Callback that shows a progress dialog, asks the view model to update the card's limits by card
 * number, and observes the result with SpendingControlResultObserver.
 */
package com.nortenix.debitcard.fragments

import com.nortenix.common.reObserve
import com.nortenix.debit_card_management.databinding.FragmentCardManagementBinding
import com.nortenix.debitcard.model.DebitCard
import com.nortenix.debitcard.model.api.UpdateCardLimitsRequest

internal class CardManagementSetClickUpdateLimits(
  fragment: CardManagementFragment,
  card: DebitCard,
  binding: FragmentCardManagementBinding
) : () -> Unit {
  private val fragment = fragment
  private val card = card
  private val binding = binding
  override fun invoke() {
  fragment.showProgressDialog()
  // viewLifecycleOwner is only available while the fragment's view exists, so this must not run
  // after the view is destroyed.
  fragment.debitCardViewModel.updateCardLimits(
  UpdateCardLimitsRequest(card.cardnumber)
  ).reObserve(fragment.viewLifecycleOwner, SpendingControlResultObserver(fragment, card, binding))
  }
}
