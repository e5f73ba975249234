package com.nortenix.app.payment.ibft

import android.content.Intent
import android.os.Bundle

import com.nortenix.app.common.user.Wallet
import com.nortenix.app.databinding.ActivityIbftBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Back presses on the DefaultToolbar reach this activity through onBackClick.
 */
class IBFTOutActivity : BasePaymentActivity(), DefaultToolbar.BackClickDelegate {

    // Activity
    lateinit var binding: ActivityIbftBinding

    // View Models
    private val accountsViewModel by viewModel<AccountSelectViewModel>()

    // Properties
    lateinit var wallet: Wallet
    /**
     * Reading toolbar before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var toolbar: DefaultToolbar

    /**
     * Entry point
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onBackClick() {
    
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    
    }

}
