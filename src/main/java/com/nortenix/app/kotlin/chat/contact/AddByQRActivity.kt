package com.nortenix.app.kotlin.chat.contact

import com.nortenix.app.kotlin.qrcode.ui.QRScanActivity
import com.nortenix.app.kotlin.qrcode.viewmodel.QRScanViewModel
import com.nortenix.common.model.Result
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddByQRActivity : QRScanActivity() {
	private val qrScanViewModel by viewModel<QRScanViewModel>()
	external fun observeQRResponse()
	/**
	 * Overrides the scanner base class's callback. Because it is typed Result<*>, the payload type
	 * must be checked before it is used.
	 */
	external override fun qrResult(result: Result<*>)
	companion object {
		init {
			// Native implementations of the external members
			System.loadLibrary("dilates")
		}

		var TAG: String = AddByQRActivity::class.java.simpleName
	}
}
