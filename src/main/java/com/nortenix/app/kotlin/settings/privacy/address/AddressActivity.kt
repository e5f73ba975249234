package com.nortenix.app.kotlin.settings.privacy.address

import androidx.navigation.fragment.NavHostFragment
import com.nortenix.app.R
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar

/**
 * Addresses: hosts the address graph (list, details, city or province, map) under a toolbar whose
 * title follows the screen shown.
 */
class AddressActivity : BasePaymentActivity(), DefaultToolbar.BackClickDelegate {
    companion object {
        /** The destination-changed listener's body: the list is titled apart from an address's screens. */
        @JvmStatic
        fun showDestinationTitle(
            p0: AddressActivity,
            p1: NavController?,
            p2: NavDestination?,
            p3: Bundle?
        ) {
            p0.toolbar.setTitle(
                p0.getString(if (p2?.id == R.id.mainFragment) R.string.wallet_addresses_title else R.string.wallet_address_title)
            )
        }
    }

    /**
     * lateinit: reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var toolbar: DefaultToolbar

    private val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_address) as NavHostFragment).navController

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_address)
        toolbar = DefaultToolbar(this).apply {
            showBackButton(true)
            backClickDelegate = this@AddressActivity
        }
        navController.addOnDestinationChangedListener(AddressActivityDestinationChangedListener(this))
    }

    /** Back steps through the graph, and leaves from the list. */
    override fun onBackPressed() {
        if (!navController.navigateUp()) super.onBackPressed()
    }

    override fun onBackClick() {
        onBackPressed()
    }
}
