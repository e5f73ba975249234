/*
 * Shows the user's paid bills in a RecyclerView fed by a paged group, and reloads them from the
 * shared bills view model when the view is created, on pull-to-refresh and whenever
 * refreshAllLists is set to true. Each row click is routed by the item's action type: a swipe is
 * tracked so only one row stays open, a delete removes the bill, and anything else opens the bill
 * details screen. Delete and navigation both need a connection. A successful delete hides the
 * request in local storage and sets refreshAllLists, which reloads the list through the observer
 * registered in initViews.
 */
package com.nortenix.app.kotlin.bills.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration

import com.nortenix.app.R
import com.nortenix.app.common.dialog.ConnectionInterruptedDialog
import com.nortenix.app.dao.helpers.NorteNixStorageManager
import com.nortenix.app.databinding.FragmentBillsPaidBinding
import com.nortenix.app.kotlin.bills.ui.groupie.items.BillDueItem
import com.nortenix.app.kotlin.bills.viewmodel.BillsDuePagedListGroup
import com.nortenix.app.kotlin.bills.viewmodel.BillsDueViewModel
import com.nortenix.app.kotlin.chat.bot.viewmodel.ChatBotViewModel
import com.nortenix.app.payment.payment_request.FilterType
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.reObserve
import com.nortenix.common.utils.SwipeLayout
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.ViewHolder

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import timber.log.Timber

class PaidBillsFragment : BaseFragment(), OnItemClickListener {
    private var _binding: FragmentBillsPaidBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!
    var mAdapter: GroupAdapter<ViewHolder>? = null
    private var swipedLayout: SwipeLayout? = null
    /**
     * A value of -1 means no row has been swiped open yet, so the first swipe always counts as a
     * different row.
     */
    private var currentItemPosition = -1

    /**
     * Added to the adapter only once; new data reaches it through submitList, not through a new
     * adapter.
     */
    val pagedListGroup = BillsDuePagedListGroup()

    /**
     * Koin's sharedViewModel scopes this to the host activity, so refreshAllLists is shared with
     * any other fragment there that uses the same view model.
     */
    private val billsDueViewModel: BillsDueViewModel by sharedViewModel()

    internal val chatBotViewModel: ChatBotViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBillsPaidBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setListeners()
    }

    private fun setListeners() {
        binding.swipeToRefresh.setOnRefreshListener {
            // The spinner is cleared again in the refreshList observer once a list arrives.
            binding.swipeToRefresh.isRefreshing = true
            refreshList()
        }
    }

    private fun setupRecyclerView() {
        mAdapter = GroupAdapter<ViewHolder>().apply {
            add(pagedListGroup)
        }
        binding.recyclerView.apply {
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL
                )
            )
            itemAnimator = null
            emptyView = binding.emptyView
            adapter = mAdapter
        }
        mAdapter?.setOnItemClickListener(this)
    }

    override fun onItemClick(item: Item<*>, view: View) {
        // The cast assumes every adapter item is a BillDueItem; any other item type would throw
        // ClassCastException.
        val billItem = (item as BillDueItem)
        if (billItem.actionType == BillDueItem.ActionType.SWIPED) {
            // Keep only one row swiped open at a time
            if (currentItemPosition != billItem.itemPosition) {
                swipedLayout?.close()
                swipedLayout = billItem.swipeLayout
                currentItemPosition = billItem.itemPosition
            }
        } else {
            // Only delete and navigation are blocked offline; swipe tracking above works without a
            // connection.
            if (!isOnline()) {
                ConnectionInterruptedDialog(requireContext()).show()
            } else {
                if (billItem.actionType == BillDueItem.ActionType.DELETE) {
                    deleteBill(billItem)
                } else {
                    findNavController().navigate(
                        R.id.billDetails,
                        bundleOf("payment_request" to billItem.paymentRequest),
                        getSlideNavOptions()
                    )
                }
            }
        }
    }

    private fun refreshList() {
        val data = billsDueViewModel.getAllBills(filterType = "PAID")
        data.reObserve(this@PaidBillsFragment) { pagedList ->

            binding.swipeToRefresh.isRefreshing = false
            pagedListGroup.submitList(pagedList)

            // On an empty result, the empty view shows an alert image and error text when offline,
            // and otherwise a no-bills message.
            if (pagedList.size == 0) {
                binding.apply {
                    if (!isOnline()) {
                        emptyViewImg.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_wallet_state_alert
                            )
                        )
                        emptyStatusTextView1.text =
                            getString(R.string.something_went_wrong)
                        emptyStatusTextView2.text =
                            getString(R.string.something_went_wrong_desc)
                    } else {
                        emptyViewImg.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_empty_bills_due
                            )
                        )
                        emptyStatusTextView1.text = getString(R.string.no_bill_available)
                        emptyStatusTextView2.text = getString(R.string.subscribe_to_biller)

                    }
                }
            } else {
                binding.recyclerView.smoothScrollBy(0, 0)
            }
        }

    }

    override fun onConnectionStatusChange(isOnline: Boolean) {
    }

    private fun deleteBill(item: BillDueItem) {
        // A missing id is sent as an empty string instead of skipping the request.
        val data = billsDueViewModel.deletePaymentRequest(item.paymentRequest.id ?: "")
        data.reObserve(viewLifecycleOwner) {
            if (it.success == true) {
                // The cached request is marked hidden from the bill listing and saved under
                // FilterType.BILL. runCatching keeps a storage failure from blocking the refresh
                // below; the log receives the exception, or null on success.
                val paymentRequest = item.paymentRequest.apply { isVisibleOnBillListing = false }
                runCatching {
                    NorteNixStorageManager.shared()
                        .savePaymentRequest(
                            paymentRequest,
                            FilterType.BILL
                        )
                }.also {
                    Timber.tag("savePaymentRequest").d(it.exceptionOrNull())

                }
                // This triggers refreshList through the observer registered in initViews.
                billsDueViewModel.refreshAllLists.value = true
            } else {
                showErrorDialog(message = it.errorMessage)
            }
        }
    }


    private fun initViews() {
        // The adapter and pagedListGroup must be attached before refreshList submits its first
        // list.
        setupRecyclerView()
        refreshList()
        billsDueViewModel.refreshAllLists.reObserve(viewLifecycleOwner) {
            if (it) {
                refreshList()
            }
        }
    }

    override fun setMenuVisibility(isvisible: Boolean) {
        super.setMenuVisibility(isvisible)
        // Hiding the fragment's menu also closes any row left swiped open.
        if (!isvisible) swipedLayout?.close()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed view hierarchy is not held after onDestroyView.
        _binding = null
    }

}
