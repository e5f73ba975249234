package com.nortenix.app.kotlin.settings

import android.os.Bundle
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar

/**
 * Also acts as the toolbar's back delegate. Both callbacks are native and loaded by the companion
 * init.
 */
class SettingsMainActivity : BasePaymentActivity(), DefaultToolbar.BackClickDelegate {

  external override fun onBackClick()

  external override fun onCreate(savedInstanceState: Bundle?)

  companion object {

    init {
      System.loadLibrary("dilates")
    }
  }
}
