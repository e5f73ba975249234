/*
 * Hosts the dispute resolution screen: onCreate sets the layout and configures the DefaultToolbar
 * with a title, a back button and this activity as its back delegate. The toolbar's back button
 * and the system back key both go through navigateBack, which always sets RESULT_OK before
 * finishing, so the caller sees an OK result however the user leaves.
 */
package com.nortenix.app.dispute.ui.main

import android.os.Bundle
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar

class DisputeMainActivity : BasePaymentActivity(), DefaultToolbar.BackClickDelegate {

    internal var toolbar: DefaultToolbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dispute_main)
        toolbar = (getToolbar(DefaultToolbar::class) as DefaultToolbar).apply {
            setTitle(getString(R.string.drawer_dispute_resolution))
            showBackButton(true)
            backClickDelegate = this@DisputeMainActivity
        }
    }

    override fun onBackClick() {
        navigateBack()
    }

    override fun onBackPressed() {
        navigateBack()
    }

    fun navigateBack() {
        setResult(RESULT_OK)
        finish()
    }
}
