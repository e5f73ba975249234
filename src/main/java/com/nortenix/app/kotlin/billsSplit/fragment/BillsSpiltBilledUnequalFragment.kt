/*
 * Shows the host activity's unEqualList as one editable BillSplitByAmountItem per participant and
 * reports each amount edit back to the activity. A click whose actionType is AMOUNT_CHANGED sends
 * that item's position and participant to updateUnequalValueInList. Any other action hides the
 * keyboard, and so does a fling of the list. resetValues has the activity spread the list equally
 * and then rebuilds the items from it.
 */
package com.nortenix.app.kotlin.billsSplit.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.kotlin.billsSplit.activity.BillSplitCreateRequestActivity
import com.nortenix.app.kotlin.billsSplit.adapter.BillSplitAmountGroupAdapter
import com.nortenix.app.kotlin.billsSplit.groupie.BillSplitByAmountItem
import com.nortenix.app.kotlin.billsSplit.model.BillSplitParticipantDetailVo
import com.nortenix.common.fragment.BaseFragment
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import kotlinx.android.synthetic.main.bill_split_req_receive_fragment.*

class BillsSpiltBilledUnequalFragment : BaseFragment(), OnItemClickListener {
    private var mainActivity: BillSplitCreateRequestActivity? = null
    private var billList: MutableList<BillSplitParticipantDetailVo> = mutableListOf()
    // Created with the fragment rather than the view, so the adapter outlives a recreated view.
    // That is why onViewCreated clears it before adding the items again.
    private var mAdapter = BillSplitAmountGroupAdapter()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BillSplitCreateRequestActivity) {
            mainActivity = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.bill_split_req_receive_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null mainActivity makes this cast of null to a non-null type throw, so the fragment
        // must be attached to BillSplitCreateRequestActivity.
        billList = mainActivity?.unEqualList as MutableList<BillSplitParticipantDetailVo>
        mAdapter.clear()
        mAdapter.addAll(billList.map { BillSplitByAmountItem(it) })
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )

        recyclerView.adapter = mAdapter

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // SETTLING is the fling after the finger lifts. A slow drag alone does not reach
                // this call.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    hideKeyboardNotAlways(recyclerView)
                }
            }
        })
        mAdapter.setOnItemClickListener(this)
    }

    // Connectivity changes do not affect this screen.
    override fun onConnectionStatusChange(isOnline: Boolean) = Unit

    override fun onItemClick(item: Item<*>, view: View) {
        // The adapter is filled only with BillSplitByAmountItem, so the cast holds for every click
        // it delivers.
        val item = item as BillSplitByAmountItem
        when (item.actionType) {
            BillSplitByAmountItem.ActionType.AMOUNT_CHANGED -> {
                mainActivity?.updateUnequalValueInList(item.position, item.participant)
            }
            else -> hideKeyboard(view)
        }
    }


    fun resetValues() {
        // The items are rebuilt only after setUpDataEqually runs, so they show whatever that call
        // left in the list.
        billList = mainActivity?.unEqualList as MutableList<BillSplitParticipantDetailVo>
        mainActivity?.setUpDataEqually(billList)
        mAdapter.clear()
        mAdapter.addAll(billList.map { BillSplitByAmountItem(it) })
    }
}
