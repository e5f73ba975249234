package com.nortenix.app.kotlin.billsSplit.activity

import android.os.Bundle
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.billsSplit.adapter.BillSplitOfflineAdapter
import com.nortenix.app.kotlin.billsSplit.model.BillSplitParticipantDetailVo
import com.nortenix.app.kotlin.billsSplit.viewmodel.BillSplitViewModel
import com.nortenix.common.dialog.BaseDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class BillSplitOfflinePaymentActivity : BasePaymentActivity() {

	private lateinit var mAdapter: BillSplitOfflineAdapter
	/**
	 * Koin resolves this lazily on first access, so it is not read before the activity is
	 * attached. The instance survives configuration changes.
	 */
	val billSplitViewModel: BillSplitViewModel by viewModel()
	private lateinit var listOfParticipants: List<BillSplitParticipantDetailVo>
	private lateinit var billSplitID: String

	companion object {
		// The external members below are implemented in this native library.
		init {
			System.loadLibrary("dilates")
		}
	}

	private external fun handleInit()

	private external fun onApplyClick()

	private external fun callOfflineApply(listOfParticipants: List<BillSplitParticipantDetailVo>)

	private external fun convertMapToList(map: Map<String, String>): List<String>

	private external fun getPaymentRequestIdsList(listOfParticipants: List<BillSplitParticipantDetailVo>): List<String>

	external override fun onCreate(savedInstanceState: Bundle?)

	//Listeners

	private class CloseListener(private val activity: BillSplitOfflinePaymentActivity) : BaseDialog.DialogCloseListener<Any> {

		companion object {
			init {
				// Same library as the outer class. The repeated load does nothing once that
				// library is loaded.
				System.loadLibrary("dilates")
			}
		}

		// Both actions take Any?, so no type or non-null value is enforced here.
		override external fun onPositiveAction(value: Any?)

		override external fun onNegativeAction(value: Any?)
	}
}
