package com.nortenix.debitcard.fragments

import com.nortenix.debit_card_management.databinding.FragmentCardManagementBinding

internal class CardManagementSetClickSwitchChecked(
  b: FragmentCardManagementBinding
) : () -> Unit {
  private val b = b
  override fun invoke() {
  // Only ever turns the spending-control switch on, never off.
  b.switchSpendingControl.isChecked = true
  }
}
