/*
 * Shows the error model's message in an error dialog; closing it by either button runs
 * onErrorPositiveAction through HandleErrorsCloseListener.
 */
package com.nortenix.app.kotlin.home

import com.nortenix.common.model.ErrorModel

class HandleErrorsCallback(
        @JvmField val activity: HomeActivity,
        @JvmField val onErrorPositiveAction: () -> Unit
) : Function1<ErrorModel, Unit> {

    override fun invoke(errorModel: ErrorModel) {
        activity.showErrorDialog(message = errorModel.message, dialogCloseListener = HandleErrorsCloseListener(onErrorPositiveAction))
    }
}
