package com.nortenix.app.payment.profile.views.load

import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar

/** Back leaves a way's steps for the list of ways, and the list for the screen before. */
class LoadMoneyInternetMobileBankingBackClickDelegate(val banking:
    LoadMoneyInternetMobileBanking): DefaultToolbar.BackClickDelegate {
  override fun onBackClick() {
    if (banking.supportFragmentManager.backStackEntryCount > 0) {
      banking.supportFragmentManager.popBackStack()
    } else {
      banking.finish()
    }
  }
}
