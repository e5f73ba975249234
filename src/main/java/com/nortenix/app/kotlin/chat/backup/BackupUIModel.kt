package com.nortenix.app.kotlin.chat.backup

import com.nortenix.common.activity.Event

/**
 * showError's Event may carry a null String, unlike showSuccess's Boolean.
 */
data class BackupUIModel(
        val showBackupInProgress: Boolean,
        val showError: Event<String?>,
        val showSuccess: Event<Boolean>
)
