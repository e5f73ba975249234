package com.nortenix.app.kotlin.topup.fragment

import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.topup.viewmodel.TopUpViewModel
import com.nortenix.common.fragment.BaseFragment

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

open class TopUpBaseFragment : BaseFragment(){
    /**
     * Koin's sharedViewModel scopes this to the host activity, so every top-up fragment shares one
     * instance.
     */
    val topUpViewModel by sharedViewModel<TopUpViewModel>()
    var wallet: Wallet? = null

    override fun onConnectionStatusChange(isOnline: Boolean) {

    }

    fun setupBasePayments() {

    }

    /** True when this screen took the back press itself; TopUpMainActivity then pops nothing. */
    open fun onBackPressed() = false

    /** Called on the screen beneath the top one just before Back shows it again. */
    open fun onBackButtonFragmentResult() {
    }
}
