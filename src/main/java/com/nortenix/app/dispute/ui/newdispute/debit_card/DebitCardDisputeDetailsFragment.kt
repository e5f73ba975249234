/*
 * Details step of a debit card dispute. It stores the dispute type from the navigation arguments
 * in the shared view model, shows progress, and observes the physical card and address data
 * through observer classes that take this fragment. It then wires the next and copy tracking ID
 * buttons.
 */
package com.nortenix.app.dispute.ui.newdispute.debit_card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.nortenix.app.databinding.FragmentDebitCardDisputeDetailsBinding
import com.nortenix.app.dispute.ui.base.BaseDisputeFragment
import com.nortenix.app.dispute.ui.main.DisputeViewModel
import com.nortenix.common.reObserve
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DebitCardDisputeDetailsFragment : BaseDisputeFragment() {
    private var _binding: FragmentDebitCardDisputeDetailsBinding? = null
    /**
     * Internal, so other classes in the module can read the views. Valid only between onCreateView
     * and onDestroyView.
     */
    internal val binding get() = _binding!!
    val disputeViewModel: DisputeViewModel by sharedViewModel(from = { requireActivity() })
    private val args by navArgs<DebitCardDisputeDetailsFragmentArgs>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentDebitCardDisputeDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The type is set before the card and address requests, so everything that reads the
        // shared view model later sees it.
        disputeViewModel.disputeType = args.disputeType

        showProgressDialog()
        // Both observations use viewLifecycleOwner, so they end with this view rather than with
        // the fragment.
        disputeViewModel.getPhysicalCard().reObserve(
            viewLifecycleOwner,
            DetailsCardObserver(this)
        )
        disputeViewModel.getAddress().reObserve(
            viewLifecycleOwner,
            DetailsAddressObserver(this)
        )

        binding.btnNext.setOnClickListener(DetailsEvidenceClickListener(this))
        binding.txtCopyTrackingID.setOnClickListener(
            DetailsCopyTrackingIdClickListener(this)
        )
    }
}
