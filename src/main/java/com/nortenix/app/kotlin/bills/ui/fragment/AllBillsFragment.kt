/*
 * Shows every bill due in a paged, swipeable list and sends taps to swipe tracking, deletion or
 * the bill details screen. onViewCreated sets the toolbar title and calls initViews, which builds
 * the RecyclerView around one BillsDuePagedListGroup. It then loads the "ALL" list and watches the
 * shared view model's refreshAllLists flag to reload it. Deleting a bill hides it in local storage
 * and sets that flag, which reloads the list. The fragment remembers the SwipeLayout and position
 * of the open row so that only one row stays swiped open.
 */
package com.nortenix.app.kotlin.bills.ui.fragment

import com.nortenix.common.reObserve

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import com.nortenix.app.R
import com.nortenix.app.common.dialog.ConnectionInterruptedDialog
import com.nortenix.app.dao.helpers.NorteNixStorageManager
import com.nortenix.app.databinding.FragmentBillsAllBinding
import com.nortenix.app.kotlin.bills.BillsDueMainActivity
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

class AllBillsFragment : BaseFragment(), OnItemClickListener {
    private var _binding: FragmentBillsAllBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!
    var mAdapter: GroupAdapter<ViewHolder>? = null
    /**
     * The swiped-open row's layout, closed when another row is swiped or the menu is hidden.
     */
    private var swipedLayout: SwipeLayout? = null
    val pagedListGroup = BillsDuePagedListGroup()
    private val billsDueViewModel by sharedViewModel<BillsDueViewModel>()
    internal val chatBotViewModel by sharedViewModel<ChatBotViewModel>()
    /**
     * Starts at -1 so the first swipe on any row is always recorded.
     */
    private var currentItemPosition: Int = -1

    override fun onConnectionStatusChange(isOnline: Boolean) {
        // Not required
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentBillsAllBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the fragment does not keep the destroyed view.
        _binding = null
    }

    private fun initViews() {
        setupRecyclerView()
        refreshList()
        billsDueViewModel.run {
            reObserve(refreshAllLists, viewLifecycleOwner, Observer {
                // Only a true value reloads; false is ignored.
                if (it) refreshList()
            })
        }
    }

    private fun refreshList() {
        // Observed with the fragment itself as lifecycle owner, unlike the other observers here,
        // which use viewLifecycleOwner.
        reObserve(billsDueViewModel.getAllBills(filterType = "ALL"), this, Observer {
            // Stops the spinner on each result, whether the reload came from a pull, startup or a
            // deletion.
            binding.swipeToRefresh.isRefreshing = false
            pagedListGroup.submitList(it)
            // An empty list online means there are no bills, so the hint to subscribe to a biller
            // is shown. Offline, the same empty list shows the error state.
            if (it.size < 1) {
                binding.run {
                    if (isOnline()) {
                        emptyViewImg.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(), R.drawable.ic_empty_bills_due
                            )
                        )
                        emptyStatusTextView1.text = getString(R.string.no_bill_available)
                        emptyStatusTextView2.text =
                            getString(R.string.subscribe_to_biller_bills_generated)
                    } else {
                        emptyViewImg.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(), R.drawable.ic_wallet_state_alert
                            )
                        )
                        emptyStatusTextView1.text =
                            getString(R.string.something_went_wrong)
                        emptyStatusTextView2.text =
                            getString(R.string.something_went_wrong_desc)
                    }
                }
            } else {
                binding.billsDueRecyclerView.smoothScrollBy(
                    0, 0
                )
            }
        })
    }


    private fun setListeners() {
        binding.swipeToRefresh.setOnRefreshListener {
            binding.swipeToRefresh.isRefreshing = true
            refreshList()
        }
    }

    private fun setupRecyclerView() {
        mAdapter = GroupAdapter<ViewHolder>().apply {
            add(pagedListGroup)
            // Every row tap and swipe is routed to onItemClick.
            setOnItemClickListener(this@AllBillsFragment)
        }
        binding.billsDueRecyclerView.apply {
            addItemDecoration(
                DividerItemDecoration(binding.billsDueRecyclerView.context, LinearLayout.VERTICAL)
            )
            // With no item animator, list updates are not animated.
            itemAnimator = null
            this.emptyView = binding.emptyView
            adapter = mAdapter
        }
    }

    override fun onItemClick(item: Item<*>, view: View) {
        // Assumes every adapter item is a BillDueItem; any other type would throw a
        // ClassCastException here.
        item as BillDueItem
        // Swipes only track the open row and need no connection.
        if (item.actionType == BillDueItem.ActionType.SWIPED) {
            // For example, with row 3 open, a swipe on row 5 closes row 3 and records 5, while
            // swiping row 3 again changes nothing.
            if (currentItemPosition != item.itemPosition) {
                swipedLayout?.close()
                swipedLayout = item.swipeLayout
                currentItemPosition = item.itemPosition
            }
        } else {
            // Both deletion and opening details need a connection; offline, only the dialog is
            // shown.
            if (!isOnline()) {
                ConnectionInterruptedDialog(requireContext()).show()
            } else {
                if (item.actionType == BillDueItem.ActionType.DELETE) {
                    deleteBill(item)
                } else {
                    // Passes the bill's payment request under the "payment_request" key, with
                    // slide transitions.
                    findNavController().navigate(
                        R.id.billDetails,
                        bundleOf("payment_request" to item.paymentRequest),
                        getSlideNavOptions()
                    )
                }
            }
        }
    }

    private fun deleteBill(item: BillDueItem) {
        // A null id is sent as an empty string.
        reObserve(billsDueViewModel.deletePaymentRequest(item.paymentRequest.id.orEmpty()), viewLifecycleOwner, Observer {
            if (it.success) {
                item.paymentRequest.run {
                    // On success the bill is hidden from the listing and saved under the BILL
                    // filter. A storage failure is only logged, so the user still sees the
                    // deletion succeed.
                    isVisibleOnBillListing = false
                    runCatching {
                        NorteNixStorageManager.shared()
                            .savePaymentRequest(this, FilterType.BILL)
                    }.onFailure { throwable ->
                        Timber.tag("savePaymentRequest").d(throwable)
                    }
                }
                // Sets the shared flag, so the observer set up in initViews reloads this list.
                billsDueViewModel.refreshAllLists.value = true
            } else {
                // A failed deletion leaves the list as it is and shows the returned error message.
                showErrorDialog(message = it.errorMessage)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? BillsDueMainActivity)?.toolbar?.setTitle(getString(R.string.bill))
        // initViews runs before setListeners, and both need the binding created in onCreateView.
        initViews()
        setListeners()
    }

    override fun setMenuVisibility(isvisible: Boolean) {
        super.setMenuVisibility(isvisible)
        if (!isvisible) swipedLayout?.close()
    }
}
