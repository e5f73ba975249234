/*
 * Returns the fragment's activity as the view model owner, throwing TypeCastException when the
 * fragment has no activity.
 */
package com.nortenix.debitcard.fragments

import androidx.fragment.app.Fragment

internal class CardManagementSharedViewModelOwner(
  fragment: Fragment
) : () -> Any? {
  private val fragment = fragment
  override fun invoke(): Any? {
  return fragment.activity ?: throw TypeCastException("null cannot be cast to non-null type androidx.lifecycle.ViewModelStoreOwner")
  }
}
