/*
 * Splits the host activity's bill amount across its share list in proportion to each participant's
 * share ratio, then shows the result in a list. Once attached to BillSplitCreateRequestActivity,
 * onViewCreated takes the activity's shareList, computes every amount and only then builds the
 * adapter, so the first draw already shows the computed amounts. The total of the ratios is
 * reported back to the activity. resetValues is delegated to the adapter and works only after
 * onViewCreated has set it.
 */
package com.nortenix.app.kotlin.billsSplit.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.nortenix.app.R
import com.nortenix.app.kotlin.billsSplit.activity.BillSplitCreateRequestActivity
import com.nortenix.app.kotlin.billsSplit.adapter.BillSplitShareAdapter
import com.nortenix.app.kotlin.billsSplit.model.BillSplitParticipantDetailVo
import kotlinx.android.synthetic.main.bill_split_req_receive_fragment.*

class BillsSpiltBilledShareFragment : Fragment() {

    private lateinit var billSplitShareAdapter: BillSplitShareAdapter

    private var mainActivity: BillSplitCreateRequestActivity? = null
    private var billList: MutableList<BillSplitParticipantDetailVo> = mutableListOf()
    // Worked example: amount 100 with ratios 1, 2, 0 gives a total of 3, 33 per ratio unit and a
    // remainder of 1. The result is 34, 66 and 0.
    fun amountAgainstEachShare() {
        var totalShare = 0
        for (participant in billList) {
            totalShare += participant.shareRatio
        }
        // A list whose ratios sum to zero divides by one, so every share amount becomes zero.
        val divisor = if (totalShare == 0) 1 else totalShare
        val amountPerValue = mainActivity!!.amount / divisor
        val residual = mainActivity!!.amount % divisor
        val firstSharer = billList.indexOfFirst { it.shareRatio != 0 }


        // Loops over a copy of billList so that the write-back below goes into the list without
        // changing the sequence being looped over.
        for ((position, v) in ArrayList(billList).withIndex()) {
            // A participant with a zero ratio and a non-zero amount is reset to 0. Entries where
            // both are zero are left alone.
            if (v.shareRatio != 0 || v.amount != 0L) {
                v.amount = amountPerValue * v.shareRatio

                // the first participant with a share also takes the remainder of the division
                if (position == firstSharer) {
                    v.amount += residual
                }

                billList[position] = v
            }
        }
        // Passes the raw total, so 0 when every ratio is zero, not the divisor of 1.
        mainActivity!!.updateShareCount(totalShare)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BillSplitCreateRequestActivity) {
            mainActivity = context
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.bill_split_req_receive_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same list objects as the activity's shareList, so the amounts computed here change
        // the activity's data. Throws if the fragment was not attached to
        // BillSplitCreateRequestActivity.
        billList = mainActivity!!.shareList as MutableList<BillSplitParticipantDetailVo>

        amountAgainstEachShare()
        recyclerView.layoutManager = LinearLayoutManager(context)

        billSplitShareAdapter = BillSplitShareAdapter(
            billList,
            mainActivity!!,
            recyclerView
        )

        recyclerView.adapter = billSplitShareAdapter
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }


    fun resetValues() {
        billSplitShareAdapter.resetValues()
    }


    companion object {
        var posClicked: Int = -1
        var flag = false
        private val TAG: String = BillsSpiltBilledShareFragment::class.java.simpleName
    }
}
