package com.nortenix.app.payment.enablewallet.selfie

import androidx.lifecycle.Observer

/**
 * Supplies the back and confirm behaviour that the base screen leaves open.
 */
class ConfirmationCapturedSelfieActivity : BaseConfirmCapturedSelfieActivity() {

    external override fun onBackClick()

    external override fun onPictureConfirm(imagePath: String)

    private class ConfirmationObserver(private val activity: ConfirmationCapturedSelfieActivity) :
        Observer<Any?> {

        external override fun onChanged(t: Any?)
    }

    companion object {
        /**
         * The base class loads the same library. A repeat load in the same class loader is
         * ignored.
         */
        init {
            // The external members are implemented in this native library.
            System.loadLibrary("dilates")
        }
    }
}
