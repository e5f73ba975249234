/*
 * Hosts the MPIN reset screen. On creation it reads, from the launching intent, whether finishing
 * should return to the dashboard. onFinishCall ends the flow according to that flag, while the
 * toolbar back button simply closes the screen.
 */
package com.nortenix.app.payment.profile.resetMPIN

import android.content.Intent
import android.os.Bundle

import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.payment.profile.ProfilePageFragment
import com.nortenix.common.utils.ActivityUtils

class ResetMPINActivity : BasePaymentActivity(), DefaultToolbar.BackClickDelegate {

    @JvmField
    var backToHome = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_mpin)
        this.title = getString(R.string.reset_mpin_screen_title_text)
        // Defaults to false when the extra is absent, so onFinishCall then just finishes this
        // activity.
        backToHome = intent.getBooleanExtra(ProfilePageFragment.BACK_TO_HOME_KEY, false)
        (getToolbar(DefaultToolbar::class) as? DefaultToolbar)?.backClickDelegate = this
    }

    fun onFinishCall() {
        if (backToHome) {
            ActivityUtils.clearHistoryAndLaunchDashboardWithResult(
                this,
                Intent().apply {
                    putExtra(ProfilePageFragment.BACK_TO_HOME_KEY, true)
                })
            ActivityUtils.animateOverlay(this)
        } else {
            finish()
        }
    }

    /**
     * Toolbar back closes the screen directly and skips the dashboard return that onFinishCall may
     * perform.
     */
    override fun onBackClick() {
        finish()
    }
}
