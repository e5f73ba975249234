/*
 * Hosts the Get Help flow. onCreate builds the binding and toolbar and reads the requested view
 * type from the launching intent. It then adds a full-size container at runtime and, on first
 * creation only, places a NavHostFragment for the get-help graph in it, with the view type and
 * wallet as start arguments. Toolbar back and system back both run onBackPressed, which checks
 * backToHome.
 */
package com.nortenix.app.kotlin.getHelp

import android.content.Intent
import android.os.Parcelable
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import com.nortenix.app.R
import androidx.navigation.fragment.NavHostFragment
import com.nortenix.common.utils.ActivityUtils
import lookup.StringLookup
import android.os.Bundle
import com.nortenix.app.databinding.ActivityGetHelpBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar

/**
 * Get Help (unlock the account, forgot MPIN, support): GetHelpFragment under the toolbar, for the
 * "view_type" its opener asks for. Receives toolbar back clicks itself through BackClickDelegate;
 * after an unlock, back goes to the dashboard.
 */
class GetHelpActivity : BasePaymentActivity() , DefaultToolbar.BackClickDelegate {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGetHelpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbar = DefaultToolbar(this).apply {
            setTitle(getString(R.string.get_help))
            showBackButton(true)
            backClickDelegate = this@GetHelpActivity
        }
        // Without the extra, the default from StringLookup is kept.
        view_type = intent.getStringExtra("view_type") ?: view_type
        val container = FrameLayout(this).apply { id = R.id.getHelpFragmentContainer }
        binding.root.addView(container, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // After recreation, the fragment manager restores the nav host into the re-added container
        // by its id, so adding another here would stack a second host.
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.xml.nav_get_help,
                bundleOf("view_type" to view_type, "extra_wallet" to intent.getParcelableExtra<Parcelable>("extra_wallet")))
            // Making the host the primary navigation fragment lets its own back stack be popped
            // before the activity's.
            supportFragmentManager.beginTransaction()
                .replace(R.id.getHelpFragmentContainer, host)
                .setPrimaryNavigationFragment(host)
                .commit()
        }
    }

    /** The account was unlocked: the dashboard opens afresh. */
    fun backToHome() {
        ActivityUtils.clearHistoryAndLaunchDashboardWithResult(this, Intent())
    }

    override fun onBackPressed() {
        // When backToHome is true, back clears the history and opens the dashboard with an empty
        // result intent instead of running the normal back behaviour.
        if (backToHome) backToHome() else super.onBackPressed()
    }

    override fun onBackClick() {
        // Routing the toolbar's back through onBackPressed makes it obey the same backToHome check
        // as system back.
        onBackPressed()
    }

    lateinit var binding: ActivityGetHelpBinding
    var toolbar: DefaultToolbar? = null
    var view_type = StringLookup.get("151")
    var backToHome = false

    companion object {

        const val VIEW_TYPE = ""
        const val GET_HELP = ""
        const val FORGOT_MPIN = ""
        const val UNLOCK_ACCOUNT = ""
        const val UNLOCK_ACCOUNT_BIOMETRIC_ATM = ""
        const val EXTRA_WALLET = ""
    }

}
