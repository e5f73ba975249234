package com.nortenix.app.kotlin.qrcode.ui

import com.nortenix.common.model.ErrorModel

/**
 * Error callback holding the activity. Its invoke is implemented natively.
 */
class SecondErrorHandler(private val activity: EMVQRActivity) : Function1<ErrorModel, Unit> {
    override external fun invoke(error: ErrorModel)

    companion object {
        init {
            System.loadLibrary("dilates")
        }

    }
}
