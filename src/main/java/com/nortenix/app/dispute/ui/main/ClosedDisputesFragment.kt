/*
 * Shows the paged list of closed dispute tickets with pull-to-refresh, a progress bar and an empty
 * view. onCreateView wraps the single TicketsPagedListGroup in a new GroupAdapter and inflates the
 * binding. onViewCreated attaches that adapter, wires refresh and item clicks, and observes the
 * closed tickets and their network state on the activity-scoped DisputeViewModel. showNetworkState
 * uses the group's item count to pick between the progress bar and the empty view, and openTicket
 * starts the details screen.
 */
package com.nortenix.app.dispute.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.nortenix.app.R
import com.nortenix.app.databinding.FragmentClosedDisputesBinding
import com.nortenix.app.dispute.ui.base.BaseDisputeFragment
import com.nortenix.app.dispute.ui.dispute_details.DisputeDetailsActivity
import com.nortenix.app.dispute.ui.main.items.TicketItem
import com.nortenix.common.model.NetworkState
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ClosedDisputesFragment : BaseDisputeFragment() {

    /**
     * Activity-scoped through sharedViewModel, so the active page and DisputeMainFragment hold
     * this same DisputeViewModel.
     */
    val viewModel: DisputeViewModel by sharedViewModel()
    private var mAdapter: GroupAdapter<ViewHolder>? = null
    /**
     * Outlives view recreation; every adapter made in onCreateView wraps this one group.
     */
    val pagedListGroup = TicketsPagedListGroup()

    private var _binding: FragmentClosedDisputesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; elsewhere the null backing field makes it
     * throw.
     */
    internal val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.swipeToRefresh.apply {
            setColorSchemeColors(
                ContextCompat.getColor(requireContext(), R.color.colorBrand)
            )

            setOnRefreshListener(ClosedDisputesFragmentRefreshListener(this@ClosedDisputesFragment))
        }
        binding.recyclerView.adapter = mAdapter
        mAdapter?.setOnItemClickListener(ClosedDisputesFragmentItemClickListener(this))
        // The viewLifecycleOwner ends observation with the view, and a recreated view registers
        // new observers here.
        viewModel.getClosedTicketsLiveData().observe(viewLifecycleOwner, ClosedDisputesFragmentObserver1(this))
        viewModel.closedDisputesNetworkState?.observe(viewLifecycleOwner, ClosedDisputesFragmentObserver2(this))

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        mAdapter = GroupAdapter<ViewHolder>().apply {
            // The group remembers only the last observer it was given, so a recreated view's
            // adapter replaces the previous one.
            add(pagedListGroup)
        }
        _binding = FragmentClosedDisputesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /** Reloads both ticket lists from the first page. */
    fun refreshData() {
        viewModel.invalidateClosedTickets()
    }

    /** Progress while a page loads; the empty view when the list came back empty. */
    fun showNetworkState(state: NetworkState?) {
        // Returns early when the view is gone, so late network states do nothing.
        val view = _binding ?: return
        // Anything but LOADING, a null state or an error included, is treated as done. Example:
        // LOADED with 0 items shows the empty view; LOADING with 0 items shows only the progress
        // bar.
        val loading = state?.status == NetworkState.LOADING.status
        view.progressBar.visibility = if (loading && pagedListGroup.itemCount == 0) View.VISIBLE else View.GONE
        // Stops the pull-to-refresh indicator whenever a load ends, whether it succeeded or
        // failed.
        if (!loading) view.swipeToRefresh.isRefreshing = false
        view.emptyView.visibility =
            if (!loading && pagedListGroup.itemCount == 0) View.VISIBLE else View.GONE
    }

    /** Opens the ticket's details, as the dispute push does. */
    fun openTicket(item: TicketItem) {
        // The receiving activity must read the ticket code under this same extra key.
        startActivity(
            Intent(requireContext(), DisputeDetailsActivity::class.java)
                .putExtra("extra_ticket_code", item.ticket.ticketCode)
        )
    }


    override fun onConnectionStatusChange(isOnline: Boolean) {

    }

}
