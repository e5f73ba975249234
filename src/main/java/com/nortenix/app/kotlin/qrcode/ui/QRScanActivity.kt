package com.nortenix.app.kotlin.qrcode.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.qrcode.viewmodel.QRScanViewModel
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.model.Result
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Reads a code from the camera scanner (or handed in as EXTRA_TEXT) and has QRScanViewModel parse
 * it; the screens built on this one observe the parse and go on in qrResult.
 */
open class QRScanActivity : BasePaymentActivity(), BaseDialog.DialogCloseListener<Any?> {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val scanned = intent.getStringExtra(Intent.EXTRA_TEXT)
        if (scanned != null) {
            fetchQRDetails(scanned)
        } else if (savedInstanceState == null) {
            startActivityForResult(Intent(this, BarCodeCaptureActivity::class.java), REQUEST_CODE_SCAN)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // zxing's capture screen returns the code's text under "SCAN_RESULT"
        if (requestCode == REQUEST_CODE_SCAN) fetchQRDetails(data?.getStringExtra("SCAN_RESULT")?.takeIf { resultCode == Activity.RESULT_OK })
    }

    /**
     * Either dialog button closes this screen.
     */
    override fun onNegativeAction(value: Any?) {
        finish()
    }

    override fun onPositiveAction(value: Any?) {
        finish()
    }


    /** The scanned code is parsed (a consumer's is looked up on the back end); no code closes the screen. */
    private fun fetchQRDetails(data: String?) {
        if (data == null) return finish()
        getViewModel<QRScanViewModel>().parseQRData(data)
    }

    /**
     * Start the specific activity for the view type
     */
    open fun qrResult(result: Result<*>) {
    }

    companion object {
        private var TAG: String = QRScanActivity::class.java.simpleName
        const val REQUEST_CODE_SCAN = 5041

    }
}
