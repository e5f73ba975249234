/*
 * Shows the details of the chosen dispute transaction and lets the user continue to reason
 * selection. The dispute type from the navigation arguments is written into the shared
 * DisputeViewModel. The transaction is displayed by embedding a TransactionDetailFragment as a
 * child fragment, which gets the transaction through its arguments bundle. The continue button
 * forwards the stored dispute type to the reason screen.
 */
package com.nortenix.app.dispute.ui.newdispute.transaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.nortenix.app.R
import com.nortenix.app.databinding.FragmentNewDisputeTransactionDetailsBinding
import com.nortenix.app.dispute.ui.base.BaseDisputeFragment
import com.nortenix.app.dispute.ui.main.DisputeViewModel
import com.nortenix.app.dispute.ui.model.UIDisputeType
import com.nortenix.app.payment.transaction.ui.TransactionDetailFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class NewDisputeTransactionDetailsFragment : BaseDisputeFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentNewDisputeTransactionDetailsBinding? = null

    /**
     * Throws if used outside the view lifecycle, because _binding is null then.
     */
    private val binding get() = _binding!!

    val disputeViewModel by sharedViewModel<DisputeViewModel>()

    private val args by navArgs<NewDisputeTransactionDetailsFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_new_dispute_transaction_details, container, false)
        _binding = FragmentNewDisputeTransactionDetailsBinding.bind(view)
        return binding.root
    }

    /**
     * Clearing the binding here stops the fragment from holding on to a destroyed view hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle(getString(R.string.transaction_details))
        hideKeyboard(view)

        disputeViewModel.disputeType = args.disputeType

        // The child fragment reads the transaction from this bundle under the key "transaction".
        val bundle1 = Bundle()
        bundle1.putParcelable("transaction", args.transactionMainModel)
        val detailsFragment = TransactionDetailFragment()
        detailsFragment.arguments = bundle1
        // Using replace means a recreated view swaps out any earlier child fragment in the holder
        // instead of stacking a second one on top; the class's simple name serves as the tag.
        childFragmentManager.beginTransaction().apply {
            replace(
                binding.transactionDetailsFragmentHolder.id,
                detailsFragment,
                TransactionDetailFragment::class.java.simpleName
            )
            commit()
        }
        binding.continueBtn.setOnClickListener {
            // The non-null cast relies on the dispute type set from the arguments in
            // onViewCreated.
            findNavController().navigate(
                NewDisputeTransactionDetailsFragmentDirections.actionDisputeTransactionDetailsFragmentToSelectReasonFragment(
                    disputeViewModel.disputeType as UIDisputeType
                )
            )
        }
    }

    /**
     * Connection changes are ignored on this screen.
     */
    override fun onConnectionStatusChange(isOnline: Boolean) {
    }
}
