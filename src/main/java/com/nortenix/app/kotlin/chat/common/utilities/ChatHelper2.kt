/*
 * Turns an uncaught coroutine exception into user feedback. It hides the activity's progress
 * dialog, then shows a generic retry message with null as the first argument, and discards the
 * exception.
 */
package com.nortenix.app.kotlin.chat.common.utilities

import com.nortenix.common.activity.BaseDialogActivity
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ChatHelper2(
    private val activity: BaseDialogActivity
) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    /**
     * The key is CoroutineExceptionHandler, so only one such handler is active per context.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        activity.hideProgressDialog()
        activity.showErrorDialog(
            null,
            "We could not process your request. Please wait for a few minutes and try again."
        )
    }
}
