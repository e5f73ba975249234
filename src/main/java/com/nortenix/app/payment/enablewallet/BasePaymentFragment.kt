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

    external override fun onViewCreated(view: View, savedInstanceState: Bundle?)

    external override fun onConnectionStatusChange(isOnline: Boolean)

    /**
     * All three TextWatcher callbacks are implemented in native code.
     */
    external override fun afterTextChanged(s: Editable?)

    external override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)

    external override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
}
