package com.nortenix.app.dispute.ui.dispute_details

import com.nortenix.common.model.Result

import com.nortenix.app.kotlin.chat.common.model.UIUser

import androidx.lifecycle.Observer
import com.nortenix.app.payment.transaction.model.TransactionType

/**
 * onChanged receives the looked-up user; type holds the wallet-to-wallet transaction being
 * observed.
 */
class DisputeDetailsFragmentTransactionObserver(val  fragment:DisputeDetailsFragment,val type: TransactionType): Observer<Any> {
    /** Names the wallet-to-wallet counterpart once the chat user is found. */
    override fun onChanged(user: Any?) {
        val found = (user as? Result<*>)?.takeIf { it.success }?.data as? UIUser ?: return
        found.name?.let { fragment.binding.layoutUserInfo.transactionNameTextView.text = it }
    }

}
