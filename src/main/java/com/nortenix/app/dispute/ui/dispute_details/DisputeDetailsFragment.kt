/*
 * Shows one dispute ticket's details, using the DisputeViewModel it shares with the host activity.
 * onViewCreated wires the close, update and view-transaction buttons to separate listener classes,
 * starts observing disputDetails, then asks the view model to load the ticket whose code the
 * activity stored. Observers and listeners call back into members such as loadTicket and
 * populateDisputePrimaryDetails. DisputeViewModelOwnerProducer makes the activity the owner of the
 * shared view model.
 */
package com.nortenix.app.dispute.ui.dispute_details

import com.nortenix.app.dispute.ui.model.UITicket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.nortenix.app.databinding.FragmentDisputeDetailsBinding
import com.nortenix.app.dispute.ui.base.BaseDisputeFragment
import com.nortenix.app.dispute.ui.main.DisputeViewModel
import com.nortenix.app.dispute.ui.newdispute.upload_evidence.summery_items.SummeryItemsGroup
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

class DisputeDetailsFragment : BaseDisputeFragment() {

    lateinit var summeryItemsAdapter: GroupAdapter<ViewHolder>

    /**
     * Resolved on first use from the activity's store, so it is the instance the activity already
     * filled with the ticket code.
     */
    internal val disputeViewModel: DisputeViewModel by lazy(
        SharedViewModelInitializer(this, null, DisputeViewModelOwnerProducer(this), null)
    )
    /**
     * Set in onCreateView; reading binding before that throws, because the lateinit property is
     * not yet initialized.
     */
    lateinit var _binding: FragmentDisputeDetailsBinding
    val binding: FragmentDisputeDetailsBinding get() = _binding

    lateinit var groupLayoutManager: LinearLayoutManager

    val summeryItemsGroup = SummeryItemsGroup()

    companion object {
        var TAG: String = DisputeDetailsFragment::class.java.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDisputeDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /** Loads the ticket the activity was opened for; the buttons close or update it. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnCloseDispute.setOnClickListener(DisputeDetailsFragmentClickListener1(this))
        binding.btnUpdateDispute.setOnClickListener(DisputeDetailsFragmentClickListener2(this))
        binding.txtViewTransaction.setOnClickListener(DisputeDetailsFragmentClickListener3(this))
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and each new view
        // registers a fresh observer.
        disputeViewModel.disputDetails.observe(viewLifecycleOwner, DisputeDetailsFragmentTicketObserver(this))
        loadTicket()
    }

    fun loadTicket() {
        // With no ticket code, no request is made.
        disputeViewModel.disputeTicketCode?.let { disputeViewModel.getDisputeDetails(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes every observer on disputDetails that was registered with this view owner,
        // including the ticket observer added in onViewCreated.
        disputeViewModel.disputDetails.removeObservers(viewLifecycleOwner)
    }

    /** The ticket's bank or card line: name, subtitle, account and amount. */
    fun populateDisputePrimaryDetails(ticket: UITicket) {
        // A ticket without primary details leaves these four fields unchanged.
        val details = ticket.disputeTicketPrimaryDetails ?: return
        binding.layoutUserInfo.transactionNameTextView.text = details.name
        binding.layoutUserInfo.tvThirdLine.text = details.subTitle
        binding.layoutUserInfo.transactionID.text = details.accountAlias
        binding.layoutUserInfo.transactionPriceTextView.text = details.amount
    }
}

// Supplies the owner from which the shared view model is taken.
private class DisputeViewModelOwnerProducer(private val fragment: DisputeDetailsFragment) : () -> Any? {

    /** The host activity, whose view model the details screens share. */
    override fun invoke(): Any? = fragment.requireActivity()
}
