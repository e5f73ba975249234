package com.nortenix.app.kotlin.qrcode.ui

import android.content.Intent
import android.os.Bundle
import com.nortenix.app.kotlin.chat.bot.viewmodel.ChatBotViewModel
import com.nortenix.app.kotlin.qrcode.viewmodel.QRScanViewModel
import com.nortenix.common.model.Result
import com.nortenix.common.viewmodel.ApiResultUIModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class EMVQRActivity: QRScanActivity() {
    /**
     * Both view models are resolved lazily through Koin on first access, scoped to this activity.
     */
    private val qrScanViewModel: QRScanViewModel by viewModel()
    private val chatBotViewModel: ChatBotViewModel by viewModel()

    override external fun onCreate(savedInstanceState: Bundle?)

    external fun setupPayments()

    override external fun qrResult(result: Result<*>)

    override external fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    companion object {
        // Loads the same library again. Repeated loads in one class loader do nothing.
        init {
            System.loadLibrary("dilates")
        }

        @JvmStatic
        private external fun onQrResultUpdate(activity: EMVQRActivity, result: ApiResultUIModel<*>)

        @JvmStatic
        private external fun onChatBotResultUpdate(activity: EMVQRActivity, resultUIModel: ApiResultUIModel<*>)
    }
}
