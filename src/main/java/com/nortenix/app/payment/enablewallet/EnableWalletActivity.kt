package com.nortenix.app.payment.enablewallet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import lookup.StringLookup
import com.nortenix.app.R
import com.nortenix.app.databinding.ActivityEnableWalletBinding
import com.nortenix.app.kotlin.common.toolbar.AddressToolbar
import com.nortenix.app.kotlin.common.toolbar.ProgressToolbar

class EnableWalletActivity : BaseEnableWalletActivity(), ProgressToolbar.BackClickDelegate,
    AddressToolbar.BackClickDelegate {

    /**
     * The address steps of opening the wallet, under a progress toolbar: the address form, its
     * province or city, and the map pin (res/xml/nav_enable_wallet).
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEnableWalletBinding.inflate(layoutInflater)
        setContentView(binding.root)
        progressToolbar = ProgressToolbar(this).apply {
            setTitle(getString(R.string.wallet_enable_wallet_title))
            showBackButton(true)
            backClickDelegate = this@EnableWalletActivity
        }
        navHost = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        navController = navHost.navController
        if (savedInstanceState == null) setGraph(R.xml.nav_enable_wallet)
    }

    lateinit var binding: ActivityEnableWalletBinding
    private lateinit var navController: NavController
    private lateinit var navHost: NavHostFragment
    lateinit var progressToolbar: ProgressToolbar
    /**
     * A negative lookup value gives 1269, any other non-zero value gives 152, and zero gives -1.
     */
    private var destination: Int = StringLookup.get(94).let {
        when {
            it < 0 -> 1269
            it != 0 -> 152
            else -> -1
        }
    }

    /** A finished CNIC scan (6000) leads on to the CNIC details and the other wallet details. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 6000 && resultCode == Activity.RESULT_OK) {
            startNextActivity(AdditionalDetailsActivity::class.java)
        }
    }

    /** Back steps through the address steps, and leaves from the first. */
    override fun onBackPressed() {
        if (!navController.navigateUp()) super.onBackPressed()
    }

    override fun onBackClick() {
        onBackPressed()
    }

    fun setGraph(idRes: Int) {
        navController.setGraph(idRes)
    }

    companion object {
        private val TAG: String = EnableWalletActivity::class.java.simpleName
    }
}
