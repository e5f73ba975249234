package com.nortenix.app.kotlin.settings

import android.os.Bundle
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.kotlin.settings.fragment.SettingsMainFragment

/**
 * The settings hub: its toolbar and SettingsMainFragment (account and privacy, notifications,
 * chat, trusted devices). Also acts as the toolbar's back delegate.
 */
class SettingsMainActivity : BasePaymentActivity(), DefaultToolbar.BackClickDelegate {

  override fun onBackClick() {
    onBackPressed()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_settings_main)
    DefaultToolbar(this).apply {
      setTitle(getString(R.string.drawer_settings))
      showBackButton(true)
      backClickDelegate = this@SettingsMainActivity
    }
    if (savedInstanceState == null) {
      supportFragmentManager.beginTransaction()
        .replace(R.id.settingsFragmentContainer, SettingsMainFragment())
        .commit()
    }
  }
}
