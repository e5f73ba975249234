/*
 * Drives the history screen's progress bar and empty view from the paging network state. The
 * spinner appears while loading and hides on LOADED or FAILED. On LOADED the recycler view decides
 * whether to show its empty view, and on FAILED the error message goes to a dialog. The loading
 * check reads pagedListGroup.pagedList, which the list observer sets.
 */
package com.nortenix.app.dispute.ui.newdispute.transaction.history

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import com.nortenix.app.R
import com.nortenix.common.model.NetworkState
import com.nortenix.common.utils.CustomRecyclerView

class DisputeTransactionHistoryStateObserver(private val fragment: DisputeTransactionHistoryFragment) :
    Observer<NetworkState> {
    override fun onChanged(t: NetworkState?) {
        // Null or any other state matches no branch and leaves the views unchanged.
        when {
            t == NetworkState.LOADING -> {
                // Only show the progress bar when nothing has been loaded yet
                if (fragment.pagedListGroup.pagedList == null || fragment.pagedListGroup.pagedList!!.isEmpty()) {
                    // The empty view is hidden during a first load so it is not shown together
                    // with the spinner.
                    fragment.view?.findViewById<CustomRecyclerView>(
                        R.id.rvTransactionHistory
                    )?.emptyView?.visibility = View.GONE
                    (fragment.view?.findViewById<View>(R.id.progressBar) as ProgressBar).visibility =
                        View.VISIBLE
                }
            }
            t == NetworkState.LOADED -> {
                fragment.view?.findViewById<CustomRecyclerView>(
                    R.id.rvTransactionHistory
                )?.checkIfEmpty()
                (fragment.view?.findViewById<View>(R.id.progressBar) as ProgressBar).visibility =
                    View.GONE
            }
            t == NetworkState.FAILED -> {
                (fragment.view?.findViewById<View>(R.id.progressBar) as ProgressBar).visibility =
                    View.GONE

                fragment.showErrorDialog(message = t!!.errorModel?.message)
            }
        }
    }
}
