package com.nortenix.app.payment.profile.views.load

import android.os.Bundle

import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar

class LoadMoneyInternetMobileBanking : BasePaymentActivity() {
  /**
   * lateinit: reading toolbar before assignment throws UninitializedPropertyAccessException.
   */
  lateinit var toolbar: DefaultToolbar

  public external override fun onCreate(savedInstanceState: Bundle?)

  companion object {
    init {
      System.loadLibrary("dilates")
    }
  }
}
