/*
 * Carries a progress flag plus optional error and success events for the UI.
 */
package com.nortenix.app.payment.viewmodel

import com.nortenix.common.activity.Event
import com.nortenix.common.model.ErrorModel

data class UnblockUIModel(val showProgress: Boolean,
                          val showError: Event<ErrorModel?>?,
                          val showSuccess: Event<String>?)
