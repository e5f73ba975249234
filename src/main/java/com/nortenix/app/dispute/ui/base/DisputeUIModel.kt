/*
 * State posted by runAsyncDispute: progress true with no events, then either an error or a success
 * event.
 */
package com.nortenix.app.dispute.ui.base

import com.nortenix.common.activity.Event
import com.nortenix.common.model.ErrorModel

data class DisputeUIModel(
    val showProgress: Boolean,
    val showError: Event<ErrorModel>? = null,
    val showSuccess: Event<DisputeResultUiModel>? = null
)
