/*
 * Lets a split's creator mark chosen shares as paid outside the app. The split ID and participant
 * list come from intent extras, and the adapter records the ticked participants in paidOfflineMap.
 * Apply opens a confirmation dialog. Its positive action sends the payment request IDs of the
 * ticked entries in one status call. A progress dialog is shown before that call, and
 * onOfflineApplyResult hides it when the LiveData result arrives.
 */
package com.nortenix.app.kotlin.billsSplit.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.kotlin.billsSplit.model.BillSplitStatusModel
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.common.model.Result
import com.nortenix.common.utils.ConfirmationDialog
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.billsSplit.adapter.BillSplitOfflineAdapter
import com.nortenix.app.kotlin.billsSplit.model.BillSplitParticipantDetailVo
import com.nortenix.app.kotlin.billsSplit.viewmodel.BillSplitViewModel
import com.nortenix.common.dialog.BaseDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class BillSplitOfflinePaymentActivity : BasePaymentActivity() {

	private lateinit var mAdapter: BillSplitOfflineAdapter
	val billSplitViewModel: BillSplitViewModel by viewModel()
	private lateinit var listOfParticipants: List<BillSplitParticipantDetailVo>
	private lateinit var billSplitID: String

	/** The split's shares, from its sent-detail screen; the ones still due can be ticked. */
	private fun handleInit() {
		val toolbar = DefaultToolbar(this)
		toolbar.setTitle(getString(R.string.bill_split_offline_title))
		// Opening this screen without a BILL_SPLIT_ID extra throws here.
		billSplitID = intent.getStringExtra("BILL_SPLIT_ID")!!
		@Suppress("UNCHECKED_CAST")
		listOfParticipants = (intent.getSerializableExtra("PARTICIPANTS") as? ArrayList<BillSplitParticipantDetailVo>).orEmpty()
		mAdapter = BillSplitOfflineAdapter(listOfParticipants)
		findViewById<RecyclerView>(R.id.recyclerView).apply {
			layoutManager = LinearLayoutManager(this@BillSplitOfflinePaymentActivity)
			adapter = mAdapter
		}
		findViewById<View>(R.id.btnApply).setOnClickListener(BillSplitOfflinePaymentActivityLambda1(this))
	}

	/** Ticked shares are marked paid outside the app after a confirmation; none ticked does nothing. */
	fun onApplyClick() {
		if (mAdapter.paidOfflineMap.isEmpty()) return
		ConfirmationDialog(this)
			.setTitle(getString(R.string.bill_split_offline_title))
			.setMessage(getString(R.string.bill_split_offline_message))
			.show(CloseListener(this))
	}

	/**
	 * This parameter hides the field of the same name; callers pass only the ticked entries.
	 */
	private fun callOfflineApply(listOfParticipants: List<BillSplitParticipantDetailVo>) {
		showProgressDialog()
		// Sends the outside-payment flag together with the markPaidOutside sub-action for the
		// listed request IDs.
		billSplitViewModel.callBillSplitStatusApi(
			BillSplitStatusModel(
				billSplitId = billSplitID,
				isPaidOutside = true,
				subAction = "markPaidOutside",
				paymentRequestIds = getPaymentRequestIdsList(listOfParticipants)
			)
		).observe(this, BillSplitOfflinePaymentActivityLambda2(this))
	}

	private fun convertMapToList(map: Map<String, String>): List<String> = map.values.toList()

	/**
	 * Participants with no paymentRequestId are left out; for example, three ticked with one null
	 * ID send two IDs.
	 */
	private fun getPaymentRequestIdsList(listOfParticipants: List<BillSplitParticipantDetailVo>): List<String> =
		listOfParticipants.mapNotNull { it.paymentRequestId }

	/** Once marked, the detail behind reloads; an error stays on this screen. */
	fun onOfflineApplyResult(result: Result<*>) {
		hideProgressDialog()
		if (result.success) {
			setResult(RESULT_OK)
			finish()
		} else {
			// The activity stays open with its ticks unchanged, so the user can try again.
			showErrorDialog(message = result.errorMessage)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_bill_split_offline_payment)
		handleInit()
	}

	//Listeners

	private class CloseListener(private val activity: BillSplitOfflinePaymentActivity) : BaseDialog.DialogCloseListener<Any> {

		/**
		 * Sends the participants currently ticked in the adapter's map.
		 */
		override fun onPositiveAction(value: Any?) {
			activity.callOfflineApply(activity.mAdapter.paidOfflineMap.values.toList())
		}

		/**
		 * Cancelling leaves the ticks as they were and sends nothing.
		 */
		override fun onNegativeAction(value: Any?) {}
	}
}
