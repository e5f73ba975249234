/*
 * Fills the name and ID labels from the stored user info, then asks QRScanViewModel for the QR and
 * bar code display data and routes its state updates to MyQRActivityObserver.
 */
package com.nortenix.app.kotlin.qrcode.ui.display

import android.content.Intent
import android.os.Bundle
import com.nortenix.app.databinding.ActivityMyQrBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.kotlin.qrcode.viewmodel.QRScanViewModel
import com.nortenix.common.activity.BaseDialogActivity
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.utils.CommonSharedPrefUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The user's own consumer QR (from consumer/user/qr-bar-codes, for the stored user bar code),
 * with their name and NorteNix ID. An error's dialog closes the screen.
 */
class MyQRActivity : BasePaymentActivity(),
    BaseDialog.DialogCloseListener<Any?> {

    private val qrViewModel: QRScanViewModel by viewModel()

    lateinit var binding: ActivityMyQrBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyQrBinding.inflate(layoutInflater)
        setContentView(binding.root)
        DefaultToolbar(this).setTitle("My QR")
        val user = CommonSharedPrefUtils.getUserInfo()
        binding.lblMyName.text = user?.getSignUpFullName()
        binding.lblMyNorteNixId.text = user?.nortenixId
        // MyQRActivityObserver receives this activity, and observing with it as lifecycle owner
        // stops delivery once the screen is destroyed.
        qrViewModel.getGetQRAndBarCodeState().observe(this, MyQRActivityObserver(this))
        // With no stored user or no bar code, no request is made, so the observer gets nothing and
        // only the labels are set, empty when user is null.
        user?.userBarCode?.let { qrViewModel.getQRAndBarCode(it) }
    }

    override fun onNegativeAction(value: Any?) = finish()

    override fun onPositiveAction(value: Any?) = finish()

    companion object {
        fun startActivityForResult(activity: BaseDialogActivity) {
            // 5045 is the request code the caller matches in onActivityResult.
            activity.startActivityForResult(Intent(activity, MyQRActivity::class.java), 5045)
        }
    }
}
