/*
 * Maps network state changes onto the transaction selection screen. A finished load checks whether
 * the list is empty and hides the progress bar. An error hides the bar and opens an error dialog
 * that closes through NewDisputeSelectTransactionCloseListener.
 */
package com.nortenix.app.dispute.ui.newdispute.transaction

import android.view.View
import androidx.lifecycle.Observer
import com.nortenix.common.model.ErrorModel
import com.nortenix.common.model.NetworkState

class NewDisputeSelectTransactionStateObserver(
    val fragment: NewDisputeSelectTransactionFragment
) : Observer<NetworkState> {
    override fun onChanged(it: NetworkState) {
        when (it) {
            NetworkState.LOADED -> {
                fragment.binding.rvTransactionHistory.checkIfEmpty()
                fragment.binding.progressBar.visibility = View.GONE
            }
            // The `when` matches this branch by equality with an error state built from this
            // state's own error model, or from an empty-message model when it has none. Any other
            // state matches no branch and changes nothing.
            NetworkState.error(it.errorModel ?: ErrorModel("")) -> {
                fragment.binding.progressBar.visibility = View.GONE
                fragment.showErrorDialog(
                    message = it.errorModel?.message,
                    dialogCloseListener = NewDisputeSelectTransactionCloseListener(fragment)
                )
            }
        }
    }

}
