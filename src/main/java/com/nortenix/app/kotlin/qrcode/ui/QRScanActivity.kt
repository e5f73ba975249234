package com.nortenix.app.kotlin.qrcode.ui

import android.content.Intent
import android.os.Bundle
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.model.Result

open class QRScanActivity : BasePaymentActivity(), BaseDialog.DialogCloseListener<Any?> {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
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


    private fun fetchQRDetails(data: String?) {
    }

    /**
     * Start the specific activity for the view type
     */
    open fun qrResult(result: Result<*>) {
    }

    companion object {
        private var TAG: String = QRScanActivity::class.java.simpleName

    }
}
