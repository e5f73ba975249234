/*
 * Shows the received gift envelopes as a paged, refreshable list and routes a tapped envelope to
 * either a claim dialog or the details screen. setupRecyclerView connects swipe refresh to
 * invalidating the received data in the activity-shared view model. It also attaches an adapter
 * holding one paged group and feeds each non-empty observed paged list into that group. On a
 * click, the envelope's type decides the route: unopened envelopes pass through ClaimGiftDialog
 * first, claimed ones open details directly, and both send the same request model under
 * "extras_gift_envelope".
 */
package com.nortenix.app.kotlin.gift.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.nortenix.app.R
import com.nortenix.app.kotlin.gift.adapter.GiftEnvelopeReceiveAdapter
import com.nortenix.app.kotlin.gift.adapter.items.ReceivedItemEnvelope
import com.nortenix.app.kotlin.gift.dialog.ClaimGiftDialog
import com.nortenix.app.kotlin.gift.model.UiGiftEnvelopeRequest
import com.nortenix.app.kotlin.gift.repositories.GiftPagedGroup
import com.nortenix.app.kotlin.gift.viewmodel.GiftEnvelopeViewModel
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.reObserve
import com.nortenix.common.utils.CustomRecyclerView
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Responsible for showing the received gift envelopes
 */
class ReceivedGiftEnvelopesFragment : BaseFragment(), OnItemClickListener {

    /**
     * Obtained with sharedViewModel, so it is scoped to the host activity and its state is shared
     * with that activity's other fragments.
     */
    private val giftEnvelopeViewModel: GiftEnvelopeViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_received_gift_envelopes, container, false)
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        // A pull only invalidates the received data; the spinner is turned off later, by the list
        // observer, when the next list arrives.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshList)
            .setOnRefreshListener { giftEnvelopeViewModel.invalidateReceived() }
        requireView().findViewById<CustomRecyclerView>(R.id.recyclerView).itemAnimator =
            DefaultItemAnimator()
        requireView().findViewById<CustomRecyclerView>(R.id.recyclerView).emptyView = requireView().findViewById(
                R.id.emptyView
            )

        requireView().findViewById<CustomRecyclerView>(R.id.recyclerView)
            .setAdapter(GiftEnvelopeReceiveAdapter(this@ReceivedGiftEnvelopesFragment).apply {
                add(giftPagedGroup)
                setOnItemClickListener(this@ReceivedGiftEnvelopesFragment)
            })

        // The call may return null, in which case no observer is registered here.
        giftEnvelopeViewModel.getGiftEnvelopesDataRecevied(true)?.reObserve(
            this,
            Observer { pagedList ->
                requireView().findViewById<SwipeRefreshLayout>(R.id.refreshList).isRefreshing =
                    false
                // An empty or null list only stops the spinner and leaves the group's current
                // contents as they are, so a refresh that returns no envelopes keeps the previous
                // items on screen.
                if (pagedList.isNullOrEmpty().not()) {
                    giftPagedGroup.submitList(pagedList)
                }
            }
        )
    }

    override fun onItemClick(item: Item<*>, view: View) {
        // Assumes every row in the adapter is a ReceivedItemEnvelope; any other item type throws
        // here.
        val receivedItemEnvelope = item as ReceivedItemEnvelope
        // A type other than the two handled below does nothing on tap.
        when (receivedItemEnvelope.uiGiftEnvelopeModel.type) {
            UiGiftEnvelopeRequest.GiftType.TYPE_NOT_OPEN -> {
                ClaimGiftDialog(
                    view.context,
                    receivedItemEnvelope.uiGiftEnvelopeModel.giftEnvelopeRequestModel
                )
                    .show(object : BaseDialog.DialogCloseListener<Any?> {
                        // Details open only after the dialog's positive action; the negative
                        // action closes it with no navigation.
                        override fun onPositiveAction(value: Any?) {
                            findNavController().navigate(
                                R.id.action_receivedGiftEnvelopes_to_giftEnvelopeDetails,
                                bundleOf("extras_gift_envelope" to receivedItemEnvelope.uiGiftEnvelopeModel.giftEnvelopeRequestModel)
                            )
                        }

                        override fun onNegativeAction(value: Any?) {}
                    })
            }
            UiGiftEnvelopeRequest.GiftType.TYPE_CLAIMED -> {
                findNavController().navigate(
                    R.id.action_receivedGiftEnvelopes_to_giftEnvelopeDetails,
                    bundleOf("extras_gift_envelope" to receivedItemEnvelope.uiGiftEnvelopeModel.giftEnvelopeRequestModel)
                )
            }
        }
    }

    /**
     * Initialized at construction, before onViewCreated, so the group exists when
     * setupRecyclerView adds it to the adapter.
     */
    private val giftPagedGroup: GiftPagedGroup = GiftPagedGroup()
}
