/*
 * Lists transactions for a new dispute by reusing the transaction history screen and its
 * transactionsViewModel. The dispute type from the navigation arguments is stored in the
 * DisputeViewModel shared through the activity. Tapping a disputable transaction attaches it to
 * that type and opens the details screen; tapping any other transaction shows an error dialog. Two
 * separate observer classes handle list updates and initial-loading state.
 */
package com.nortenix.app.dispute.ui.newdispute.transaction

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.dispute.ui.main.DisputeViewModel
import com.nortenix.app.dispute.ui.model.UIDisputeType
import com.nortenix.app.dispute.ui.newdispute.transaction.history.DisputeTransactionHistoryFragment
import com.nortenix.common.reObserve
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class NewDisputeSelectTransactionFragment : DisputeTransactionHistoryFragment() {

    /**
     * Scoped to the activity, so the dispute type written here is held by the activity rather than
     * by this fragment.
     */
    val disputeViewModel by sharedViewModel<DisputeViewModel>(from = { requireActivity() })

    private val args by navArgs<NewDisputeSelectTransactionFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ((activity as? BasePaymentActivity)?.getToolbar(DefaultToolbar::class) as? DefaultToolbar)
            ?.setTitle(getString(R.string.new_dispute))

        // Overwritten from the arguments each time the view is created, so the stored type always
        // matches this navigation.
        disputeViewModel.disputeType = args.disputeType

        onTransactionClick = {
            if (it.isDisputable) {
                (disputeViewModel.disputeType as UIDisputeType.TransactionDispute?)?.transaction =
                    it.transactionMainModel

                // Passes the transaction both inside the dispute type and as its own argument.
                findNavController().navigate(
                    NewDisputeSelectTransactionFragmentDirections.actionSelectTransactionFragmentToDisputeTransactionDetailsFragment(
                        disputeViewModel.disputeType as UIDisputeType,
                        it.transactionMainModel
                    )
                )
            } else {
                // The fixed "60" is formatted into the error string resource.
                showErrorDialog(
                    message = getString(
                            R.string.error_trx_before_allowed_dispute_date,
                        "60"
                    )
                )
            }
        }
        init(false)
    }

    override fun setup() {
        // Blanks the first empty-status text view from the base layout.
        binding.emptyStatusTextView1.text = ""
    }

    override fun startListening() {
        reObserve(transactionsViewModel.transactionsLiveData, viewLifecycleOwner, NewDisputeSelectTransactionListObserver(this))

        // A failed first load shows the error and leaves the screen once it is dismissed
        reObserve(transactionsViewModel.initialLoading, this, NewDisputeSelectTransactionStateObserver(this))
    }
}
