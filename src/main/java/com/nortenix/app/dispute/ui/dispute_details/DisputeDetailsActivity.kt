/*
 * Hosts the dispute details screen. onCreate reads the ticket code and push flag from the intent,
 * stores the code on the activity-scoped DisputeViewModel and adds DisputeDetailsFragment, which
 * reads the code from that same view model. Back presses from the system and from the toolbar both
 * go through onBackPressed, which pops fragment entries before leaving.
 */
package com.nortenix.app.dispute.ui.dispute_details

import android.os.Bundle
import androidx.fragment.app.commit
import com.nortenix.app.R
import com.nortenix.app.databinding.ActivityDisputeDetailsBinding
import com.nortenix.app.dispute.ui.main.DisputeViewModel
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.common.utils.KeyboardUtils

class DisputeDetailsActivity : BasePaymentActivity(), DefaultToolbar.BackClickDelegate {

    lateinit var keyboardUtils: KeyboardUtils

    /**
     * Scoped to this activity, so the fragment's shared lookup, which uses the activity as owner,
     * gets this same instance.
     */
    val viewModel: DisputeViewModel by lazy(ActivityViewModelInitializer(this, null, null))
    lateinit var binding: ActivityDisputeDetailsBinding

    /**
     * Read by NavigateBackAction to decide whether leaving goes to the home screen.
     */
    var isCameFromPush = false

    /**
     * Shows the ticket whose code the dispute list or a dispute push passed in.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDisputeDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        keyboardUtils = KeyboardUtils(this)
        DefaultToolbar(this).apply {
            showBackButton(true)
            backClickDelegate = this@DisputeDetailsActivity
        }
        isCameFromPush = intent.getBooleanExtra("extra_came_from_push", false)
        // A missing extra leaves the code null, and the fragment then makes no details request.
        viewModel.disputeTicketCode = intent.getStringExtra("extra_ticket_code")
        // On recreation the fragment manager restores the existing fragment, so adding another one
        // here would create a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.commit { replace(R.id.root, DisputeDetailsFragment()) }
        }
    }

    /** Steps back inside the screen first; at its start, leaves through NavigateBackAction. */
    override fun onBackPressed() {
        keyboardUtils.hideKeyboard()
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            NavigateBackAction(this).invoke()
        }
    }

    override fun onBackClick() {
        onBackPressed()
    }
}
