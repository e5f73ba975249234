package com.nortenix.app.payment.profile.views.load

import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar

class LoadMoneyInternetMobileBankingBackClickDelegate(val banking:
    LoadMoneyInternetMobileBanking): DefaultToolbar.BackClickDelegate {
  external override fun onBackClick()

  companion object {
    // Native onBackClick links only after this load at class init.
    init {
      System.loadLibrary("dilates")
    }
  }
}
