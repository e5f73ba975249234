/*
 * Shows the host's error dialog with result's errorMessage. The ErrorModel handed to invoke is
 * ignored, so the text always comes from the captured result.
 */
package com.nortenix.app.kotlin.base

import com.nortenix.common.model.ErrorModel
import com.nortenix.common.model.Result

internal class HandleErrorsShowResultError(
    private val host: BasePaymentActivity,
    private val result: Result<*>
) : (ErrorModel) -> Unit {
    override fun invoke(it: ErrorModel) {
        host.showErrorDialog(message = result.errorMessage)
    }
}
