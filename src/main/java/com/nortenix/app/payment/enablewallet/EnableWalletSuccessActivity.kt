package com.nortenix.app.payment.enablewallet

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.nortenix.app.databinding.ActivityEnableWalletSuccessBinding
import com.nortenix.app.kotlin.home.HomeActivity

class EnableWalletSuccessActivity : BaseEnableWalletActivity(), View.OnClickListener {

    lateinit var binding: ActivityEnableWalletSuccessBinding

    /** The wallet is open: Done leads home. */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEnableWalletSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnDone.setOnClickListener(this)
    }

    /** Done: Home, with the wallet's steps cleared from above it. */
    override fun onClick(v: View) {
        if (v.id == binding.btnDone.id) {
            startActivity(Intent(this, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK))
            finish()
        }
    }

    /** The form is sent: back does what Done does, rather than reopen it. */
    override fun onBackPressed() {
        onClick(binding.btnDone)
    }
}
