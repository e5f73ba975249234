package com.nortenix.common.viewmodel

import com.nortenix.common.activity.Event
import com.nortenix.common.model.Result

/**
 * showSuccess carries failures as well as successes. It stays null while only progress is shown.
 */
data class ApiResultUIModel<T>(val showProgress: Boolean, val showSuccess: Event<Result<T>>?)
