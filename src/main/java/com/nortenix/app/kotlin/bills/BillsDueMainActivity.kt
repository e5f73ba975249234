/*
 * Hosts the bills due screens in a navigation host built from the nav_bills_due graph. onCreate
 * sets up the toolbar, reads the payment request and push flag, and attaches the host. Back
 * presses from the toolbar or the system step back through the graph before the activity closes.
 */
package com.nortenix.app.kotlin.bills

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.nortenix.app.R
import com.nortenix.app.common.models.PaymentRequest
import com.nortenix.app.databinding.ActivityBillsDueMainBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar

class BillsDueMainActivity : BasePaymentActivity(), DefaultToolbar.BackClickDelegate {

    lateinit var binding: ActivityBillsDueMainBinding

    private lateinit var navHostFragment: NavHostFragment

    var paymentRequest: PaymentRequest? = null

    private var isCameFromPush: Boolean? = false

    companion object {
        const val PAYMENT_REQUEST = ""
        const val EXTRA_CAME_FROM_PUSH = ""
    }

    /**
     * Bills due (urgent, all, paid) in a navigation host; a bill handed in by a push opens on its
     * details.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBillsDueMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbar = DefaultToolbar(this)
        toolbar.backClickDelegate = this
        toolbar.setTitle(getString(R.string.bills_due_title))

        paymentRequest = intent.getSerializableExtra("payment_request") as? PaymentRequest
        isCameFromPush = intent.getBooleanExtra("extra_came_from_push", false)

        // On recreation the host already in the container is reused. A new host is committed at
        // once, before the navigate call below.
        navHostFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? NavHostFragment
            ?: NavHostFragment.create(R.xml.nav_bills_due).also { host ->
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragmentContainer, host)
                    .setPrimaryNavigationFragment(host)
                    .commitNow()
                // A bill passed in opens on its details only when the host is first created, so a
                // rotation does not push it again.
                paymentRequest?.let {
                    host.navController.navigate(R.id.billDetails, bundleOf("payment_request" to it))
                }
            }
    }

    override fun onBackPressed() {
        // navigateUp returns false at the graph's start, and only then does the activity close.
        if (!navHostFragment.navController.navigateUp()) super.onBackPressed()
    }

    lateinit var toolbar: DefaultToolbar

    override fun onBackClick() {
        onBackPressed()
    }
}
