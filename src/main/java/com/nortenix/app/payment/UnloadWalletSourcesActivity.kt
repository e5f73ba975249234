package com.nortenix.app.payment

import android.content.Intent
import android.os.Bundle

import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.payment.viewmodel.AccountsViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

class UnloadWalletSourcesActivity : BasePaymentActivity() {
    val accountsViewModel: AccountsViewModel by viewModel()
    /**
     * A plain field with no accessors, so native code can read or set it; starts null.
     */
    @JvmField var wallet: Wallet? = null

    external override fun onCreate(savedInstanceState: Bundle?)

    external override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    companion object {
        // Provides the native implementations of the lifecycle callbacks
        init {
            // Loaded at class init, before the system calls the native onCreate.
            System.loadLibrary("dilates")
        }
    }
}
