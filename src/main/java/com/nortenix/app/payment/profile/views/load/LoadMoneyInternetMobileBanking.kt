/*
 * Shows the add-money-from-other-apps instructions in one container. The toolbar's back button
 * goes to a separate delegate, which pops pushed fragments before it finishes the activity.
 */
package com.nortenix.app.payment.profile.views.load

import android.os.Bundle

import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.payment.profile.views.fragment.AddMoneyUsingOtherAppFragment

class LoadMoneyInternetMobileBanking : BasePaymentActivity() {
  lateinit var toolbar: DefaultToolbar

  /** Instructions only: the ways to add money from other bank apps, then the chosen way's steps. */
  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_load_money_other_apps)
    toolbar = getToolbar(DefaultToolbar::class) as DefaultToolbar
    toolbar.backClickDelegate = LoadMoneyInternetMobileBankingBackClickDelegate(this)
    // Only on a fresh start. After recreation the fragment manager restores the shown fragment and
    // its back stack, and a second replace would reset them.
    if (savedInstanceState == null) {
      supportFragmentManager.beginTransaction()
        .replace(R.id.container, AddMoneyUsingOtherAppFragment())
        .commit()
    }
  }
}
