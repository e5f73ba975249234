/*
 * Lists the bus tickets of one status in a Groupie-backed RecyclerView and handles the actions on
 * those tickets. The status is passed as an argument by newInstance. Tickets come from a
 * BusTicketViewModel shared through Koin, observed with observer classes that are given this
 * fragment. The same view model also reports cancellation fees and booking cancellations. Tapping
 * an UpcomingTicketItem either asks the view model for cancellation fees or passes the ticket's
 * PDF URL to the host activity, which must implement FileDownloadListener.
 */
package com.nortenix.busticketing.fragment

import com.nortenix.common.reObserve

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.nortenix.app.R
import com.nortenix.busticketing.databinding.FragmentMyTicketsBinding
import com.nortenix.busticketing.extensions.MyTicketsFragmentMyTicketsCallsObserver2
import com.nortenix.busticketing.extensions.MyTicketsFragmentMyTicketsCallsObserver1
import com.nortenix.busticketing.groupie.UpcomingTicketItem
import com.nortenix.busticketing.model.TicketResponse.TicketStatus
import com.nortenix.busticketing.pagination.BusTicketsPagedGroup
import com.nortenix.busticketing.viewmodel.BusTicketViewModel
import com.nortenix.common.reObserve
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.ViewHolder

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MyTicketsFragment : BaseBusTicketFragment(), OnItemClickListener {

    private var _binding: FragmentMyTicketsBinding? = null
    private val binding get() = _binding!!
    private var ticketStatus: String? = null
    internal var mAdapter: GroupAdapter<ViewHolder>? = null
    /**
     * This is created with the fragment instance, not its view, so it survives onDestroyView.
     */
    internal val billSplitPagedGroup = BusTicketsPagedGroup()
    /**
     * With sharedViewModel the instance is scoped to the host activity, so every ticket tab under
     * the same activity gets the same view model.
     */
    internal val busTicketViewModel: BusTicketViewModel by sharedViewModel()

    private var fileDownloadListener: FileDownloadListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement FileDownloadListener, the failed cast is rethrown, so the
        // fragment cannot attach to that host.
        fileDownloadListener = try {
            context as FileDownloadListener
        } catch (e: ClassCastException) {
            throw ClassCastException("${activity.toString()} must implement PaymentMethodFragmentListener")
        }
    }

    interface FileDownloadListener {
        fun downloadFile(url: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // This holds the TicketStatus name written by newInstance; it stays null when no
            // arguments were set.
            ticketStatus = it.getString(ARG_TICKET_TYPE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_my_tickets, container, false)
        val binding: FragmentMyTicketsBinding = FragmentMyTicketsBinding.bind(view)
        _binding = binding
        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mAdapter = GroupAdapter()

        with(binding.rvTickets) {
            layoutManager = LinearLayoutManager(context)
            emptyView = binding.emptyView
            adapter = mAdapter
        }

        binding.rvTickets.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Only IDLE and DRAGGING change Glide's state. For a drag that ends in a
                    // fling, requests are paused at DRAGGING, stay paused through SETTLING, and
                    // resume at IDLE.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        Glide.with(this@MyTicketsFragment).resumeRequests()
                    }
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        Glide.with(this@MyTicketsFragment).pauseRequests()
                    }
                    super.onScrollStateChanged(recyclerView, newState)
                }
            }
        )


        // valueOf reverses the name stored by newInstance. A missing argument falls back to
        // UPCOMING, and a string that is not an enum name makes valueOf throw.
        val ticketItem = ticketStatus?.let { TicketStatus.valueOf(it) } ?: TicketStatus.UPCOMING

        busTicketViewModel.apply {
            val data = getBusTickets(ticketItem)
            // The observer is tied to the fragment's view lifecycle. When
            // getBusTickets returns null, nothing is observed.
            data?.reObserve(
                this@MyTicketsFragment.viewLifecycleOwner,
                MyTicketsFragmentObserver(this@MyTicketsFragment)
            )
        }

        with(busTicketViewModel){
            // These two observers use the fragment, not viewLifecycleOwner, as the lifecycle
            // owner, so they stay tied to the fragment across view recreations.
            _getCancellationFees.reObserve(
                this@MyTicketsFragment,
                MyTicketsFragmentMyTicketsCallsObserver1(this@MyTicketsFragment))

            _cancelBooking.reObserve(
                this@MyTicketsFragment,
                MyTicketsFragmentMyTicketsCallsObserver2(this@MyTicketsFragment))
        }

    }

    override fun onConnectionStatusChange(isOnline: Boolean) {
    }


    companion object {

        private const val ARG_TICKET_TYPE = "arg_ticket_type"

        @JvmStatic
        fun newInstance(ticketType: TicketStatus) =
            MyTicketsFragment().apply {
                arguments = Bundle().apply {
                    // The enum is stored by name and parsed back with valueOf in onViewCreated.
                    putString(ARG_TICKET_TYPE, ticketType.name)
                }
            }
    }

    /**
     * Only UpcomingTicketItem clicks are acted on; other item types and other action values do
     * nothing.
     */
    override fun onItemClick(item: Item<*>, view: View) {
        if (item is UpcomingTicketItem){
            when(item.action){
                UpcomingTicketItem.ActionType.CANCEL_TRIP -> {
                    // The result arrives through the _getCancellationFees observer registered in
                    // onViewCreated.
                    busTicketViewModel.getCancellationFees(item.ticket.ticketId)
                }
                UpcomingTicketItem.ActionType.DOWNLOAD -> {
                    // The error dialog shows when pdfUrl is null. It also shows when
                    // fileDownloadListener is null, because the safe call then makes let yield
                    // null and the run branch executes.
                    item.ticket.pdfUrl?.let {
                        fileDownloadListener?.downloadFile(it)
                    } ?: run {
                        showErrorDialog(message = "URL not available")
                    }
                }
                else -> {}
            }
        }
    }
}
