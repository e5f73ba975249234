package com.nortenix.app.kotlin.billsSplit.activity

import android.content.Intent
import android.os.Bundle
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.billsSplit.adapter.BillSplitReceivedRequestMainAdapter
import com.nortenix.app.kotlin.billsSplit.model.BillSplit
import com.nortenix.app.kotlin.billsSplit.model.BillSplitParticipantDetailVo
import com.nortenix.app.kotlin.billsSplit.viewmodel.BillSplitViewModel
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Screen for the bill split whose id arrives in the BILL_SPLIT_ID extra. It also receives the
 * toolbar's right-text and back callbacks.
 */
class BillSplitSentRequestDetailActivity : BasePaymentActivity(),
    DefaultToolbar.RightTextClickDelegate, DefaultToolbar.BackClickDelegate {

    private var billSplitId : String? = null
    private val billList = java.util.ArrayList<BillSplitParticipantDetailVo>()
    private var toolbar: DefaultToolbar? = null
    private var billSplitResponse: BillSplit? = null
    private var billSplit: BillSplit? = null
    private var isCameFromPush = false
    internal var myTotalAmount: Double = 0.0
    internal var amountCollectedLong: Long = 0
    internal var isDeleted: Boolean? = false
    private var mAdapter: BillSplitReceivedRequestMainAdapter? = null
    val billSplitViewModel: BillSplitViewModel by viewModel()



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bill_split_sent_request_detail1)

        // Without BILL_SPLIT_ID nothing is initialised or fetched, and the screen stays on the
        // bare layout. handleInit runs before getBillSplitDetails.
        if (intent.hasExtra("BILL_SPLIT_ID")) {
            billSplitId = intent.getStringExtra("BILL_SPLIT_ID")
            handleInit()
            getBillSplitDetails()
        }

    }

    private fun handleInit() {}

    /**
     * Back always reports RESULT_OK to the caller, whatever happened on this screen, then closes.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK)
        finish()
    }

    private fun getBillSplitDetails() {}

    override fun onRightTextClick() {}

    private fun deleteSentBillSplitRequest() {}

    override fun onBackClick() {}

    fun onOfflinePaymentClick() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    companion object {
        const val EXTRA_CAME_FROM_PUSH: String = ""
    }


}
