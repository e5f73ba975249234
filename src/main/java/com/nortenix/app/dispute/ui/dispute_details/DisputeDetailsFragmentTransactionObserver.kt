package com.nortenix.app.dispute.ui.dispute_details

import androidx.lifecycle.Observer
import com.nortenix.app.payment.transaction.model.TransactionType

/**
 * Native onChanged receives the looked-up user; type holds the wallet-to-wallet transaction being
 * observed.
 */
class DisputeDetailsFragmentTransactionObserver(val  fragment:DisputeDetailsFragment,val type: TransactionType): Observer<Any> {
    external override fun onChanged(user: Any?)
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

}
