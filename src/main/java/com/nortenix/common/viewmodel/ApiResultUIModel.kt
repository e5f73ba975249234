package com.nortenix.common.viewmodel

import com.nortenix.common.activity.Event
import com.nortenix.common.model.Result

/**
 * showSuccess carries failures as well as successes. It stays null while only progress is shown.
 */
data class ApiResultUIModel<T>(val showProgress: Boolean, val showSuccess: Event<Result<T>>?) {

    /** The finished call's result, read without consuming the event; null while only progress is shown. */
    val result: Result<T>?
        get() = showSuccess?.content
}
