package com.nortenix.app.kotlin.qrcode.ui

import com.nortenix.common.model.ErrorModel

/**
 * Error callback holding the activity. Shows the error; closing it closes the scan screen.
 */
class ErrorHandler(private val activity: EMVQRActivity) : Function1<ErrorModel, Unit> {
    override fun invoke(errorModel: ErrorModel) {
        activity.showErrorDialog(message = errorModel.message, dialogCloseListener = activity)
    }

    companion object {

    }
}
