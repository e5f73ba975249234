/*
 * The lazy initializer for LoadWalletSourcesActivity's AccountsViewModel. On its single invoke,
 * Koin resolves the ViewModel against the owner, with the given qualifier and parameters.
 */
package com.nortenix.app.payment.profile.views.load

import androidx.lifecycle.LifecycleOwner

import com.nortenix.app.payment.viewmodel.AccountsViewModel

import kotlin.jvm.internal.Lambda

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class LoadWalletSourcesActivityAccountsViewModelFactory(
  val owner: LifecycleOwner,
  qualifier: Qualifier?,
  function: Function0<*>?
) :
  Lambda<AccountsViewModel>(0), Function0<AccountsViewModel> {
  private val qualifier = qualifier
  private val function = function

  /**
   * The stored function is cast to Koin's ParametersDefinition; null passes no parameters.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(): AccountsViewModel =
    owner.getViewModel(AccountsViewModel::class, qualifier, function as ParametersDefinition?)
}
