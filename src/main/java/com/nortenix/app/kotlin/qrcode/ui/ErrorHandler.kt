package com.nortenix.app.kotlin.qrcode.ui

import com.nortenix.common.model.ErrorModel

/**
 * Error callback holding the activity. Its invoke is implemented natively.
 */
class ErrorHandler(private val activity: EMVQRActivity) : Function1<ErrorModel, Unit> {
    override external fun invoke(errorModel: ErrorModel)

    companion object {
        init {
            System.loadLibrary("dilates")
        }

    }
}
