/*
 * Shows a screen listing linked accounts for a dispute, backed by a view model shared with the
 * hosting activity. When the view is created, it stores the navigation argument's dispute type on
 * that model, sets the heading, requests the linked accounts and subscribes to their state. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.nortenix.app.dispute.ui.newdispute.wallet_load_failed.account_transfer

import com.nortenix.common.reObserve

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.nortenix.app.R
import com.nortenix.app.databinding.FragmentDisputeListLinkedAccountsBinding
import com.nortenix.app.dispute.ui.main.DisputeViewModel
import com.nortenix.common.fragment.BaseFragment
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DisputeLinkedAccountListFragment : BaseFragment() {
    private var _binding: FragmentDisputeListLinkedAccountsBinding? = null
    /**
     * Throws if read while _binding is null, that is, before onCreateView or after onDestroyView.
     */
    internal val binding get() = _binding!!
    /**
     * Scoped to the activity, so fragments in the same activity share this instance and its
     * disputeType.
     */
    internal val disputeViewModel: DisputeViewModel by sharedViewModel(from = { requireActivity() })

    private val args: DisputeLinkedAccountListFragmentArgs by navArgs()
    internal var groupAdapter = GroupAdapter<ViewHolder>()
    override fun onConnectionStatusChange(isOnline: Boolean) {}
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentDisputeListLinkedAccountsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references, since the fragment can outlive its view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        disputeViewModel.disputeType = args.disputeType

        with(binding) {
            tvReason.text = getString(R.string.select_the_linked_bank_account)
        }

        disputeViewModel.getLinkedAccounts()
        observeLinkAccounts()
    }

    private fun observeLinkAccounts() {
        // Tied to viewLifecycleOwner so observation ends with the view. The observer gets this
        // fragment, whose internal binding, adapter and view model it can reach.
        disputeViewModel.linkedAccountsState.reObserve(viewLifecycleOwner, DisputeLinkedAccountListObserver(this))
    }


}
