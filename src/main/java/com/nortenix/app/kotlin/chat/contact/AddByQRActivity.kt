/*
 * Reuses the QR scanner to add contacts. The scan's parse state is observed from onCreate, and
 * qrResult turns a successful ShowConsumerProfile action into that consumer's profile, then closes
 * this screen. A failure, or a success carrying any other data, shows an error dialog with this
 * activity as its close listener.
 */
package com.nortenix.app.kotlin.chat.contact

import android.os.Bundle
import com.nortenix.app.R
import com.nortenix.app.kotlin.qrcode.data.QRAction
import com.nortenix.app.kotlin.qrcode.ui.QRScanActivity
import com.nortenix.app.kotlin.qrcode.viewmodel.QRScanViewModel
import com.nortenix.common.model.Result
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Add a contact by QR: the scanned NorteNix user's profile opens, where the user is added as a contact. */
class AddByQRActivity : QRScanActivity() {
	private val qrScanViewModel by viewModel<QRScanViewModel>()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		observeQRResponse()
	}

	fun observeQRResponse() {
		qrScanViewModel.getParseQRDataState().observe(this, AddByQRActivityObserver(this))
	}

	override fun qrResult(result: Result<*>) {
		val action = result.data as? QRAction.ShowConsumerProfile
		if (result.success && action != null) {
			// userEntityID is asserted non-null. The profile opens in QR search mode, and finish
			// takes the scanner off the back stack.
			ContactProfileActivity.startActivity(this, action.consumerQRData.userEntityID!!, ContactProfileActivity.SEARCH_TYPE_QR)
			finish()
		} else {
			showErrorDialog(message = result.errorMessage ?: getString(R.string.contact_profile_error), dialogCloseListener = this)
		}
	}
	companion object {
		var TAG: String = AddByQRActivity::class.java.simpleName
	}
}
