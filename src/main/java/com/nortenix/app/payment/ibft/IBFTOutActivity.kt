/*
 * Hosts the IBFT transfer screens. It lays out the bound view above a frame that takes the rest of
 * the height, then asks the base activity for payment status. Once a wallet comes back, it keeps
 * that wallet and puts a navigation host with the IBFT graph into the frame. Toolbar back clicks
 * take the normal back path, and activity results are handed on to the fragment shown inside the
 * host.
 */
package com.nortenix.app.payment.ibft

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.nortenix.app.R
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.databinding.ActivityIbftBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.payment.viewmodel.AccountsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class IBFTOutActivity : BasePaymentActivity(), DefaultToolbar.BackClickDelegate {

    // Activity
    lateinit var binding: ActivityIbftBinding

    // View Models
    private val accountsViewModel by viewModel<AccountsViewModel>()

    // Properties
    lateinit var wallet: Wallet
    lateinit var toolbar: DefaultToolbar
    /**
     * Stays null until the wallet callback creates the host.
     */
    private var navController: NavController? = null

    /**
     * Entry point: the toolbar above the IBFT navigation graph (beneficiaries, transfer, purpose),
     * shown once the wallet is known to be active; its balance bounds the transfer amounts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIbftBinding.inflate(layoutInflater)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(binding.root, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // The frame gets height 0 with weight 1, so it fills whatever height the bound view
            // leaves.
            addView(FrameLayout(this@IBFTOutActivity).apply { id = R.id.ibftNavHost },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        toolbar = DefaultToolbar(this)
        toolbar.backClickDelegate = this
        toolbar.setTitle(getString(R.string.ibft_title))

        // The host is made only when the frame holds no fragment yet, so a host that the fragment
        // manager restored is not replaced by a second one.
        callPaymentStatusApi(onAccountActive = { activeWallet ->
            wallet = activeWallet
            if (supportFragmentManager.findFragmentById(R.id.ibftNavHost) == null) {
                val host = NavHostFragment.create(R.xml.nav_ibft)
                // commitNow runs the transaction at once, so the host's navController can be read
                // right after it.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.ibftNavHost, host)
                    .setPrimaryNavigationFragment(host)
                    .commitNow()
                navController = host.navController.also {
                    it.addOnDestinationChangedListener(IBFTOutActivityDestinationChangedListener(this))
                }
            }
        })
    }

    override fun onBackClick() {
        onBackPressed()
    }

    /**
     * A result that arrives before the host exists reaches no fragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results reach the fragment that asked, inside the navigation host
        supportFragmentManager.findFragmentById(R.id.ibftNavHost)?.childFragmentManager?.primaryNavigationFragment
            ?.onActivityResult(requestCode, resultCode, data)
    }

}
