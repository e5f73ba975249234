package com.nortenix.app.payment.profile.views.load

import androidx.lifecycle.LifecycleOwner

import com.nortenix.app.payment.viewmodel.AccountsViewModel

import kotlin.jvm.internal.Lambda

import org.koin.core.qualifier.Qualifier

/**
 * Both activities pass null for qualifier and function; only owner is stored.
 */
class LoadMoneyOTPActivityAccountsViewModelFactory(
  val owner: LifecycleOwner,
  qualifier: Qualifier?,
  function: Function0<*>?
) :
  Lambda<AccountsViewModel>(0), Function0<AccountsViewModel> {
  external override fun invoke(): AccountsViewModel

  companion object {
    init {
      System.loadLibrary("dilates")
    }
  }
}
