/*
 * Chip-in detail screen state: a progress flag, plus optional error text and detail response, each
 * wrapped in Event.
 */
package com.nortenix.app.kotlin.chip.viewmodels

import com.nortenix.app.kotlin.chip.models.ChipInDetailResponse
import com.nortenix.common.activity.Event

data class ChipInUIModel(
        val showProgress: Boolean,
        val showError: Event<String>?,
        val showSuccess: Event<ChipInDetailResponse>?)
