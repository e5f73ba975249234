/*
 * Shows a bill split that the user sent, as its creator sees it. onCreate takes the split's id,
 * and handleInit builds the toolbar, the list and the offline-payment button before
 * getBillSplitDetails asks BillSplitViewModel for the split. showBillSplit refills the shared
 * billList and sets the totals and which actions are visible. The toolbar's Delete text goes
 * through a confirmation before the status API is called, and the offline-payment screen's OK
 * result triggers a fresh read. Each read or delete shows the progress dialog first, and
 * onBillSplitResult or onDeleteResult hides it again.
 */
package com.nortenix.app.kotlin.billsSplit.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.kotlin.billsSplit.model.BillSplitStatusModel
import com.nortenix.app.kotlin.home.HomeActivity
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonUtils
import com.nortenix.common.utils.ConfirmationDialog
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.billsSplit.adapter.BillSplitReceivedRequestMainAdapter
import com.nortenix.app.kotlin.billsSplit.model.BillSplit
import com.nortenix.app.kotlin.billsSplit.model.BillSplitParticipantDetailVo
import com.nortenix.app.kotlin.billsSplit.viewmodel.BillSplitViewModel
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import org.koin.androidx.viewmodel.ext.android.viewModel

class BillSplitSentRequestDetailActivity : BasePaymentActivity(),
    DefaultToolbar.RightTextClickDelegate, DefaultToolbar.BackClickDelegate {

    /**
     * Set only in onCreate; getBillSplitDetails and deleteSentBillSplitRequest send it unchanged,
     * and getBillSplitDetails asserts it is non-null.
     */
    private var billSplitId : String? = null
    /**
     * The adapter holds this same list instance, so showBillSplit clears and refills it in place
     * instead of replacing it.
     */
    private val billList = java.util.ArrayList<BillSplitParticipantDetailVo>()
    private var toolbar: DefaultToolbar? = null
    private var billSplitResponse: BillSplit? = null
    private var billSplit: BillSplit? = null
    /**
     * When true, leaving the screen first starts HomeActivity.
     */
    private var isCameFromPush = false
    internal var myTotalAmount: Double = 0.0
    /**
     * Sum of the amounts of PAID and PAID_OUTSIDE shares, worked out in showBillSplit.
     */
    internal var amountCollectedLong: Long = 0
    internal var isDeleted: Boolean? = false
    private var mAdapter: BillSplitReceivedRequestMainAdapter? = null
    val billSplitViewModel: BillSplitViewModel by viewModel()



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bill_split_sent_request_detail1)

        // The split comes as "vo" (its callers put it there) or its id as BILL_SPLIT_ID; without
        // either nothing is initialised or fetched, and the screen stays on the bare layout.
        // handleInit runs before getBillSplitDetails.
        val split = intent.getParcelableExtra<BillSplit>("vo")
        if (split?.id != null || intent.hasExtra("BILL_SPLIT_ID")) {
            // A non-null id in the parcel wins; the BILL_SPLIT_ID extra is read only when the
            // parcel or its id is missing.
            billSplitId = split?.id ?: intent.getStringExtra("BILL_SPLIT_ID")
            handleInit()
            getBillSplitDetails()
        }

    }

    /** Toolbar (with Delete while the split stands), the participants' list and its buttons. */
    private fun handleInit() {
        isCameFromPush = intent.getBooleanExtra(EXTRA_CAME_FROM_PUSH, false)
        toolbar = DefaultToolbar(this).apply {
            backClickDelegate = this@BillSplitSentRequestDetailActivity
            txtRightTextDelegate = this@BillSplitSentRequestDetailActivity
            setTitle(getString(R.string.bill_split_detail_title))
            setRightText(getString(R.string.button_delete))
        }
        // Built over billList itself, so refilling that list and calling notifyDataSetChanged is
        // enough to redraw.
        mAdapter = BillSplitReceivedRequestMainAdapter(billList, true)
        findViewById<RecyclerView>(R.id.recylerView).apply {
            layoutManager = LinearLayoutManager(this@BillSplitSentRequestDetailActivity)
            adapter = mAdapter
        }
        findViewById<View>(R.id.btnOfflinePayment).setOnClickListener(BillSplitSentRequestDetailActivityLambda3(this))
    }

    /** The split read from the server, or its error. */
    fun onBillSplitResult(result: Result<*>) {
        hideProgressDialog()
        // The cast is to a nullable type, so missing data becomes null and takes the error branch.
        val data = result.data as BillSplit?
        if (result.success && data != null) showBillSplit(data) else showErrorDialog(message = result.errorMessage)
    }

    /** A deleted split closes the screen; the list behind it reloads. */
    fun onDeleteResult(result: Result<*>) {
        hideProgressDialog()
        if (result.success) onBackPressed() else showErrorDialog(message = result.errorMessage)
    }

    /** The split as its creator sees it: each share and whether it is paid. */
    private fun showBillSplit(billSplit: BillSplit) {
        this.billSplit = billSplit
        billSplitResponse = billSplit
        isDeleted = billSplit.isDeleted
        billList.clear()
        billList.addAll(billSplit.participants)
        mAdapter?.notifyDataSetChanged()
        // The status strings are matched exactly, so DUE shares are left out. For example, shares
        // of 300 PAID, 200 PAID_OUTSIDE and 500 DUE give 500 collected out of 1,000.
        amountCollectedLong = billSplit.participants.filter { it.status == "PAID" || it.status == "PAID_OUTSIDE" }.sumOf { it.amount }
        myTotalAmount = billSplit.amount.toDouble()
        findViewById<TextView>(R.id.groupTotalAmount).text = "Rs. ${CommonUtils.formatCurrency(billSplit.amount)}"
        findViewById<TextView>(R.id.amountCollected).text = "Rs. ${CommonUtils.formatCurrency(amountCollectedLong)}"
        findViewById<TextView>(R.id.note).text = billSplit.description
        // Offline payment is offered only while the split stands and at least one share is DUE. A
        // split whose shares are all paid hides the button even though it is not deleted.
        val open = !billSplit.isDeleted && billSplit.participants.any { it.status == "DUE" }
        findViewById<View>(R.id.btnOfflinePayment).visibility = if (open) View.VISIBLE else View.GONE
        // A deleted split cannot be deleted again, so its Delete text is hidden.
        toolbar?.showRightText(if (billSplit.isDeleted) View.GONE else View.VISIBLE)
    }

    override fun onBackPressed() {
        // RESULT_OK is set on every exit, whether or not anything changed, and also after
        // HomeActivity is started from a push.
        if (isCameFromPush) startActivity(Intent(this, HomeActivity::class.java))
        setResult(RESULT_OK)
        finish()
    }

    private fun getBillSplitDetails() {
        showProgressDialog()
        // Each call observes a new result with this activity as lifecycle owner. A reload after
        // offline payment adds one more observer.
        billSplitViewModel.getBillSplitDetails(billSplitId!!).observe(this, BillSplitSentRequestDetailActivityLambda1(this))
    }

    /** Deleting asks first. */
    override fun onRightTextClick() {
        ConfirmationDialog(this)
            .setTitle(getString(R.string.bill_split_delete_title))
            .setMessage(getString(R.string.bill_split_delete_message))
            .show(object : BaseDialog.DialogCloseListener<Any> {
                // Only the positive answer deletes; the negative answer leaves the split as it is.
                override fun onPositiveAction(value: Any?) = deleteSentBillSplitRequest()
                override fun onNegativeAction(value: Any?) {}
            })
    }

    private fun deleteSentBillSplitRequest() {
        showProgressDialog()
        // Deletion goes through the status API with the deleteBillSplit sub-action rather than a
        // separate delete call.
        billSplitViewModel.callBillSplitStatusApi(BillSplitStatusModel(billSplitId = billSplitId, subAction = "deleteBillSplit"))
            .observe(this, BillSplitSentRequestDetailActivityLambda2(this))
    }

    override fun onBackClick() {
        onBackPressed()
    }

    /** The shares still due go to the screen where the ones paid outside the app are ticked. */
    fun onOfflinePaymentClick() {
        // ArrayList(billList) hands a copy of the list to the intent. The participant objects
        // inside it are the same ones the adapter shows.
        startActivityForResult(
            Intent(this, BillSplitOfflinePaymentActivity::class.java)
                .putExtra("BILL_SPLIT_ID", billSplitId)
                .putExtra("PARTICIPANTS", ArrayList(billList)),
            REQUEST_OFFLINE_PAYMENT
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result reloads the split; a cancelled offline screen keeps the figures
        // already shown.
        if (requestCode == REQUEST_OFFLINE_PAYMENT && resultCode == RESULT_OK) getBillSplitDetails()
    }

    companion object {
        /**
         * Request code that onActivityResult matches to the offline-payment screen.
         */
        private const val REQUEST_OFFLINE_PAYMENT = 5697
        const val EXTRA_CAME_FROM_PUSH: String = ""
    }


}
