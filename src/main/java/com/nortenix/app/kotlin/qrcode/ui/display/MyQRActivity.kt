package com.nortenix.app.kotlin.qrcode.ui.display

import android.os.Bundle
import com.nortenix.app.databinding.ActivityMyQrBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.qrcode.viewmodel.QRScanViewModel
import com.nortenix.common.activity.BaseDialogActivity
import com.nortenix.common.dialog.BaseDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyQRActivity : BasePaymentActivity(),
    BaseDialog.DialogCloseListener<Any?> {

    private val qrViewModel: QRScanViewModel by viewModel()

    lateinit var binding: ActivityMyQrBinding

    /**
     * onCreate and both dialog callbacks have no Kotlin body; they bind to native symbols in the
     * library loaded below.
     */
    override external fun onCreate(savedInstanceState: Bundle?)

    override external fun onNegativeAction(value: Any?)

    override external fun onPositiveAction(value: Any?)

    companion object {
        // Runs once when the class is initialized, so the library is present before any external
        // method is first called. A load failure surfaces as UnsatisfiedLinkError.
        init {
            System.loadLibrary("dilates")
        }

        external fun startActivityForResult(activity: BaseDialogActivity)
    }
}
