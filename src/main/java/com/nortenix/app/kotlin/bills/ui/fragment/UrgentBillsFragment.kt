/*
 * Shows the urgent bills in a swipe-to-refresh list and handles taps on its rows. Bills are
 * fetched from a shared view model with the "URGENT" filter and fed into one paged group inside a
 * group adapter. When the result is empty, the empty view shows an error or a no-bills message
 * depending on connectivity. Each row click carries an action type: a swipe closes any other open
 * row, a delete goes through the view model and then raises a shared refresh flag, and any other
 * tap opens the bill details.
 */
package com.nortenix.app.kotlin.bills.ui.fragment

import com.nortenix.common.reObserve

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import com.nortenix.app.R
import com.nortenix.app.common.dialog.ConnectionInterruptedDialog
import com.nortenix.app.dao.helpers.NorteNixStorageManager
import com.nortenix.app.databinding.FragmentBillsUrgentBinding
import com.nortenix.app.kotlin.bills.ui.groupie.items.BillDueItem
import com.nortenix.app.kotlin.bills.viewmodel.BillsDuePagedListGroup
import com.nortenix.app.kotlin.bills.viewmodel.BillsDueViewModel
import com.nortenix.app.kotlin.chat.bot.viewmodel.ChatBotViewModel
import com.nortenix.app.payment.payment_request.FilterType
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.utils.SwipeLayout
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.ViewHolder
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class UrgentBillsFragment : BaseFragment(), OnItemClickListener {
    private var _binding: FragmentBillsUrgentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so binding access must stay
     * within the view lifecycle.
     */
    private val binding: FragmentBillsUrgentBinding get() = _binding!!

    val pagedListGroup = BillsDuePagedListGroup()
    private val billsDueViewModel: BillsDueViewModel by sharedViewModel()

    internal val chatBotViewModel: ChatBotViewModel by sharedViewModel()

    var mAdapter: GroupAdapter<ViewHolder>? = null
    private var swipedLayout: SwipeLayout? = null
    /**
     * -1 means no row has been swiped yet. Swiping the same row again leaves it open because its
     * position matches.
     */
    private var currentItemPosition: Int = -1

    private fun deleteBill(item: BillDueItem) {
        // A bill without an id is sent as an empty string rather than skipped.
        val response = billsDueViewModel.deletePaymentRequest(item.paymentRequest.id ?: "")
        reObserve(response, viewLifecycleOwner, Observer {
            if (it.success) {
                val paymentRequest = item.paymentRequest
                paymentRequest.isVisibleOnBillListing = false
                // Persist the hidden bill locally; a failure is only logged
                val saveResult = runCatching {
                    NorteNixStorageManager.shared().savePaymentRequest(paymentRequest, FilterType.BILL)
                }
                Timber.tag("savePaymentRequest").d(saveResult.exceptionOrNull())
                // Raising the shared flag makes the observer set up in initViews call refreshList,
                // so the hidden bill drops out of the list.
                billsDueViewModel.refreshAllLists.value = true
            } else {
                showErrorDialog(message = it.errorMessage)
            }
        })
    }

    private fun initViews() {
        setupRecyclerView()
        refreshList()
        // Only a true value reloads, so setting the flag to false does nothing here.
        reObserve(billsDueViewModel.refreshAllLists, viewLifecycleOwner, Observer {
            if (it) {
                refreshList()
            }
        })
    }

    private fun refreshList() {
        reObserve(billsDueViewModel.getAllBills(
            filterType = "URGENT"
        ), this, Observer { item ->
            binding.swipeToRefresh.isRefreshing = false
            pagedListGroup.submitList(item)

            // or(0) is a bitwise OR with zero and leaves the size unchanged, so only an empty list
            // (0 < 1) takes this branch.
            if (item.size.or(0) < 1) {
                binding.run {
                    // With no connection, an empty result is shown as a failure rather than as
                    // having no bills.
                    if (!isOnline()) {
                        emptyViewImg.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_wallet_state_alert
                            )
                        )
                        emptyStatusTextView1.text = getString(R.string.something_went_wrong)
                        emptyStatusTextView2.text = getString(R.string.something_went_wrong_desc)
                    } else {
                        emptyViewImg.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_empty_bills_due
                            )
                        )
                        emptyStatusTextView1.text = getString(R.string.no_bill_available)
                        emptyStatusTextView2.text = getString(R.string.bills_due_empty_text)
                    }
                }
            } else {
                binding.recyclerView.smoothScrollBy(0, 0)
            }
        })
    }

    private fun setListeners() {
        binding.swipeToRefresh.setOnRefreshListener {
            // Shows the spinner; the observer in refreshList clears it when the result arrives.
            binding.swipeToRefresh.isRefreshing = true
            refreshList()
        }
    }

    private fun setupRecyclerView() {
        mAdapter = GroupAdapter<ViewHolder>().also {
            it.add(pagedListGroup)
        }

        binding.recyclerView.apply {
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL
                )
            )
            // Without an item animator, list updates from submitList appear without change
            // animations.
            setItemAnimator(null)
            emptyView = binding.emptyView
            adapter = mAdapter
        }

        // The fragment handles clicks itself, and onItemClick tells rows apart by their action
        // type.
        mAdapter?.setOnItemClickListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentBillsUrgentBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onItemClick(item: Item<*>, view: View) {
        // Every clicked item is assumed to be a BillDueItem; any other item type throws a
        // ClassCastException here.
        item as BillDueItem
        // Swipes are handled before the connectivity check, so rows can still be opened and closed
        // offline.
        if (item.actionType == BillDueItem.ActionType.SWIPED) {
            if (currentItemPosition != item.itemPosition) {
                swipedLayout?.close()
                swipedLayout = item.swipeLayout
                currentItemPosition = item.itemPosition
            }
            return
        }

        // Deleting and opening details both need a connection; offline, only the dialog is shown.
        if (!isOnline()) {
            ConnectionInterruptedDialog(requireContext()).run { show() }
            return
        }

        if (item.actionType == BillDueItem.ActionType.DELETE) {
            deleteBill(item)
            return
        }

        // The bill is passed to the details screen under the "payment_request" key.
        findNavController().navigate(
            R.id.billDetails,
            bundleOf("payment_request" to item.paymentRequest),
            getSlideNavOptions()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setListeners()
    }

    /**
     * Connectivity changes are ignored here; isOnline is checked only when a list result arrives
     * or a row is tapped.
     */
    override fun onConnectionStatusChange(isOnline: Boolean) {
    }

    override fun setMenuVisibility(isvisible: Boolean) {
        super.setMenuVisibility(isvisible)
        // Closes any row left open when the fragment's menu is hidden, so it is not still open
        // when the fragment is shown again.
        if (!isvisible) {
            swipedLayout?.close()
        }
    }
}
