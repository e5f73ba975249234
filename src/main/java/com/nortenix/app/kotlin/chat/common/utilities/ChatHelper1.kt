/*
 * Handles any uncaught coroutine failure for a dialog activity by hiding its progress dialog and
 * showing a fixed retry message. The exception itself is never logged or inspected.
 */
package com.nortenix.app.kotlin.chat.common.utilities

import com.nortenix.common.activity.BaseDialogActivity
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ChatHelper1(
    private val activity: BaseDialogActivity
) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    /**
     * Keyed by CoroutineExceptionHandler, so adding it to a context replaces any other handler
     * there.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        activity.hideProgressDialog()
        activity.showErrorDialog(
            null,
            "We could not process your request. Please wait for a few minutes and try again."
        )
    }
}
