/*
 * Holds one snapshot of restore screen state: three flags, plus optional error and success events.
 */
package com.nortenix.app.kotlin.chat.backup

import com.nortenix.common.activity.Event

data class RestoreUIModel(
    val showWaitingForLogin: Boolean,
    val showRestoreInProgress: Boolean,
    val backupInProgress: Boolean,
    val showError: Event<String>?,
    val showSuccess: Event<Boolean>?
)
