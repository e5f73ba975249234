/*
 * Shows the bills the user has received as a paged list, with tap-through to a detail screen. Once
 * the view exists, loadData sets up the RecyclerView and adapter and shows five placeholder rows.
 * getReceivedBills then observes the view model's paged live data and replaces the placeholders
 * with the shared paged group. If the group is empty, the list is cleared and hidden. A detail
 * screen opened with request code 5640 that returns RESULT_OK makes the fragment invalidate the
 * view model's data and observe again.
 */
package com.nortenix.app.kotlin.billsSplit.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.nortenix.app.R
import com.nortenix.app.kotlin.MyNorteNixApplication
import com.nortenix.app.kotlin.billsSplit.activity.BillSplitListActivity
import com.nortenix.app.kotlin.billsSplit.activity.BillSplitReceivedDetailActivity
import com.nortenix.app.kotlin.billsSplit.adapter.BillSplitGroupieAdapter
import com.nortenix.app.kotlin.billsSplit.adapter.items.BillSplitReceivedItem
import com.nortenix.app.kotlin.billsSplit.model.BillSplit
import com.nortenix.app.kotlin.billsSplit.respositories.BillSplitPagedGroup
import com.nortenix.app.kotlin.billsSplit.viewmodel.BillSplitViewModel
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.reObserve
import com.xwray.groupie.Section
import kotlinx.android.synthetic.main.bill_split_req_receive_fragment.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class BillsSplitReceivedFragment : BaseFragment() {

    /**
     * Set only in onAttach when the host is a BillSplitListActivity; otherwise it stays null,
     * which sends every tap through the second branch of onItemClick.
     */
    private var mainActivity: BillSplitListActivity? = null
    var mAdapter: BillSplitGroupieAdapter? = null
    val billSplitViewModel by viewModel<BillSplitViewModel>()
    /**
     * One group is reused across all emissions; each non-empty page list is submitted into it, and
     * its itemCount decides the empty state.
     */
    private val billSplitPagedGroup: BillSplitPagedGroup = BillSplitPagedGroup()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bill_split_req_receive_fragment, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BillSplitListActivity) {
            mainActivity = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // loadData reads the synthetic recyclerView and emptyView, so it has to run after the
        // layout is inflated and not in onCreate.
        loadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    private fun loadData() {

        recyclerView.emptyView = emptyView
        mAdapter = BillSplitGroupieAdapter()

        recyclerView.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.addItemDecoration(DividerItemDecoration(it.context, DividerItemDecoration.VERTICAL))
        }
        recyclerView.adapter = mAdapter

        // Keeps up to 20 off-screen rows before recycling, and tells RecyclerView that adapter
        // changes do not resize it.
        recyclerView.setItemViewCacheSize(20)
        recyclerView.setHasFixedSize(true)
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Image requests pause when a drag starts and resume only at idle; during a fling
                // (SETTLING) neither branch runs, so they stay paused until scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(MyNorteNixApplication.instance!!).resumeRequests()
                }
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    Glide.with(MyNorteNixApplication.instance!!).pauseRequests()
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        // Placeholder rows shown until the received bills are loaded
        mAdapter?.add(Section().apply {
            // 0..4 is inclusive, so five placeholder rows are added, each wrapping a default
            // BillSplit.
            mutableListOf<BillSplitReceivedItem>().apply {
                for (i in 0..4) {
                    add(BillSplitReceivedItem(BillSplit()))
                }
            }.let {
                addAll(it)
            }
        })
        getReceivedBills()
    }


    fun getReceivedBills() {
        billSplitViewModel.getSplitBillsLiveData(false)
            ?.reObserve(
                context as LifecycleOwner,
                Observer { t ->
                    t?.let { pagedList ->
                        if (!pagedList.isNullOrEmpty()) {
                            billSplitPagedGroup.submitList(pagedList)
                            mAdapter?.apply {
                                clear()
                                add(billSplitPagedGroup)
                            }
                            // The listener is attached only after clear() has removed the
                            // placeholders, so taps on placeholder rows never reach onItemClick.
                            mAdapter?.setOnItemClickListener { item, view ->
                                val receivedItem = item as BillSplitReceivedItem
                                onItemClick(receivedItem, receivedItem.billSplit.isDeleted)
                            }
                        }
                    }
                    // Checked on every emission, including null ones: if the group has no items
                    // (for example, the first load returns nothing), the placeholders are removed
                    // and the list is hidden.
                    if (billSplitPagedGroup.itemCount < 1) {
                        mAdapter?.apply {
                            clear()
                        }
                        recyclerView?.visibility = View.GONE
                    }
                })
    }

    fun onItemClick(billSplit: BillSplitReceivedItem, isDeleted: Boolean?) {
        // The first branch runs only when the host is BillSplitListActivity and the bill is not
        // deleted, and it sends just "vo". All other taps also send "isDeleted". Both branches use
        // 5640, which onActivityResult matches.
        if (mainActivity != null && !isDeleted!!) {
            activity?.let {
                startActivityForResult(
                    Intent(mainActivity, BillSplitReceivedDetailActivity::class.java).apply {
                        putExtra("vo", billSplit.billSplit)
                    }, 5640
                )
            }
        } else {
            activity?.let {
                startActivityForResult(
                    Intent(
                        it,
                        BillSplitReceivedDetailActivity::class.java
                    ).apply {
                        putExtra("vo", billSplit.billSplit)
                        putExtra("isDeleted", isDeleted)
                    }, 5640
                )
            }
        }
        // Marks the bill as opened locally and redraws only this row, so the change shows at once
        // without a reload. The check passes only when the flag is exactly false.
        if (billSplit.billSplit.isOpened == false) {
            billSplit.billSplit.isOpened = true
            billSplit.notifyChanged()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the 5640 detail request triggers a refresh: the view model's bill
        // data is invalidated first, then the fragment observes again.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 5640) {
                billSplitViewModel.invalidateBillsplit()
                getReceivedBills()
            }
        }
    }

    /**
     * Connectivity changes are ignored by this screen.
     */
    override fun onConnectionStatusChange(isOnline: Boolean) {
    }
}
