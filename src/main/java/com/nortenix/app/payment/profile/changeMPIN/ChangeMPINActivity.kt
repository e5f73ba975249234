package com.nortenix.app.payment.profile.changeMPIN

import androidx.navigation.fragment.NavHostFragment
import com.nortenix.app.R
import android.os.Bundle

import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar

class ChangeMPINActivity : BasePaymentActivity(), DefaultToolbar.BackClickDelegate {

    lateinit var toolbar: DefaultToolbar

    /** Hosts the change-MPIN graph under the toolbar, whose back button this activity handles. */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_mpin)
        toolbar = DefaultToolbar(this).apply {
            setTitle(getString(R.string.wallet_change_mpin_title))
            backClickDelegate = this@ChangeMPINActivity
            showBackButton(true)
        }
    }

    /** Back steps through the graph, and leaves from its first screen. */
    override fun onBackClick() {
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_change_mpin) as? NavHostFragment
        if (navHost?.navController?.navigateUp() != true) finish()
    }
}
