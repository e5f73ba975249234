package com.nortenix.app.payment.enablewallet.selfie

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import com.nortenix.common.model.Result

/**
 * Supplies the back and confirm behaviour that the base screen leaves open.
 */
class ConfirmationCapturedSelfieActivity : BaseConfirmCapturedSelfieActivity() {

    override fun onBackClick() {
        onBackPressed()
    }

    /** The confirmed photo goes into the request, which is handed back to the capture screen. */
    override fun onPictureConfirm(imagePath: String) {
        enableWalletRequest?.photographData?.facePhotoPath = imagePath
        ConfirmationObserver(this).onChanged(Result(true, enableWalletRequest))
    }

    private class ConfirmationObserver(private val activity: ConfirmationCapturedSelfieActivity) :
        Observer<Any?> {

        /** A successful outcome closes the screen with the request; a failed one is shown. */
        override fun onChanged(t: Any?) {
            val result = t as? Result<*>
            if (result?.success == true) {
                activity.setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_ENABLE_WALLET_REQUEST, activity.enableWalletRequest))
                activity.finish()
            } else {
                activity.showErrorDialog(message = result?.errorMessage)
            }
        }
    }
}
