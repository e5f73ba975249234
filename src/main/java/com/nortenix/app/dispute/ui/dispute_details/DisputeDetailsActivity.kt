package com.nortenix.app.dispute.ui.dispute_details

import android.os.Bundle
import com.nortenix.app.databinding.ActivityDisputeDetailsBinding
import com.nortenix.app.dispute.ui.main.DisputeViewModel
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.common.utils.KeyboardUtils

class DisputeDetailsActivity : BasePaymentActivity(), DefaultToolbar.BackClickDelegate {

    lateinit var keyboardUtils: KeyboardUtils

    /**
     * Built on first access by ActivityViewModelInitializer, with no qualifier or parameters.
     */
    val viewModel: DisputeViewModel by lazy(ActivityViewModelInitializer(this, null, null))
    lateinit var binding: ActivityDisputeDetailsBinding

    var isCameFromPush = false

    companion object {
        // The method bodies are implemented natively.
        init {
            // Runs when the class is initialised, before any external method below can be called;
            // without it those calls throw UnsatisfiedLinkError.
            System.loadLibrary("dilates")
        }
    }

    override external fun onCreate(savedInstanceState: Bundle?)

    override external fun onBackPressed()

    override external fun onBackClick()
}
