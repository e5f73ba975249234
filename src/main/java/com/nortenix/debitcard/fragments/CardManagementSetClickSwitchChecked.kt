/*
 * Callback that turns the spending control switch on in the given binding each time it is invoked.
 */
package com.nortenix.debitcard.fragments

import com.nortenix.debit_card_management.databinding.FragmentCardManagementBinding

internal class CardManagementSetClickSwitchChecked(
  binding: FragmentCardManagementBinding
) : () -> Unit {
  private val binding = binding
  override fun invoke() {
  binding.switchSpendingControl.isChecked = true
  }
}
