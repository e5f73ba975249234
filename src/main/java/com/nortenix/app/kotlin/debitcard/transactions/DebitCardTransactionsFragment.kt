package com.nortenix.app.kotlin.debitcard.transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.nortenix.app.payment.transaction.viewmodel.TransactionsHistoryViewModel
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.debitcard.model.DebitCard
import org.koin.androidx.viewmodel.ext.android.viewModel

class DebitCardTransactionsFragment : BaseFragment() {

    companion object {
        init {
            // Loaded with the companion so the native overrides resolve before the fragment's
            // first callback.
            System.loadLibrary("dilates")
        }
    }

    private var debitCard: DebitCard? = null

    /**
     * Koin creates this lazily on first access, scoped to this fragment.
     */
    private val transactionHistoryViewModel by viewModel<TransactionsHistoryViewModel>()

    external override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?

    external override fun onViewCreated(view: View, savedInstanceState: Bundle?)

    private external fun setCardImage()


    external override fun onConnectionStatusChange(isOnline: Boolean)
}
