package com.nortenix.app.payment.enablewallet

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.nortenix.app.payment.enablewallet.viewmodel.EnableWalletViewModel
import com.nortenix.common.fragment.BaseFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class BasePaymentFragment : BaseFragment(), TextWatcher {

    /**
     * Koin's sharedViewModel takes the host activity's instance, so every fragment shares one
     * EnableWalletViewModel with the activity.
     */
    val enableWalletViewModel: EnableWalletViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /** The steps keep their input when the network comes and goes. */
    override fun onConnectionStatusChange(isOnline: Boolean) {
    }

    /**
     * The TextWatcher callbacks do nothing here; the steps that watch their fields override them.
     */
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
