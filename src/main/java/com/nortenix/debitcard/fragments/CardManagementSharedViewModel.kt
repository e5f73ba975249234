/*
 * Function object that resolves CardDataViewModel through Koin, scoped to the owner that from
 * returns, so callers using the same owner get one shared instance.
 */
package com.nortenix.debitcard.fragments

import androidx.fragment.app.Fragment

import com.nortenix.debitcard.viewmodel.CardDataViewModel

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.qualifier.Qualifier

internal class CardManagementSharedViewModel(
  fragment: Fragment,
  qualifier: Qualifier?,
  from: () -> Any?,
  parameters: (() -> Any?)?
) : () -> CardDataViewModel {
  private val fragment = fragment
  private val from = from
  override fun invoke(): CardDataViewModel {
  // from is typed to return Any?, so it is cast here; it must yield a ViewModelStoreOwner or
  // resolution fails.
  @Suppress("UNCHECKED_CAST")
  return fragment.getSharedViewModel(CardDataViewModel::class, null, from as () -> ViewModelStoreOwner, null)
  }
}
