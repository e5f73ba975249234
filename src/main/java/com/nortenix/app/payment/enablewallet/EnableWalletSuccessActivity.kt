package com.nortenix.app.payment.enablewallet

import android.os.Bundle
import android.view.View

import com.nortenix.app.databinding.ActivityEnableWalletSuccessBinding

class EnableWalletSuccessActivity : BaseEnableWalletActivity(), View.OnClickListener {

    lateinit var binding: ActivityEnableWalletSuccessBinding

    companion object {
        init {
            // Loading the native library in the companion init runs before any external method
            // below can be called.
            System.loadLibrary("dilates")
        }
    }

    public override external fun onCreate(savedInstanceState: Bundle?)

    override external fun onClick(v: View)

    override external fun onBackPressed()
}
