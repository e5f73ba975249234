package com.nortenix.app.kotlin.chat.backup

import strings.StringLookup
import android.app.IntentService
import android.content.Intent
import com.nortenix.common.activity.Event
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * IntentService handles intents one at a time on a worker thread; the constructor argument names
 * that thread.
 */
class BackupIntentService : IntentService(StringLookup.get("104")), CoroutineScope {

    companion object {
        val ACTION = "com.nortenix.app.BackupIntentService"

        /** The broadcast's extras: BackupUIModel's fields. */
        const val EXTRA_IN_PROGRESS = "showBackupInProgress"
        const val EXTRA_ERROR = "showError"
        const val EXTRA_SUCCESS = "showSuccess"
        private const val NOTIFICATION_ID = 5500
    }

    private val TAG = this::class.java.simpleName

    /** Writes the chat store to the backup files; the outcome is told to whoever listens. */
    private fun launchBackup(): Job = launch {
        try {
            BackupHelper.saveMessages()
            showSuccess()
        } catch (e: Exception) {
            Timber.tag(TAG).e(e)
            BackUpNotificationUtils.getNotificationManager(this@BackupIntentService).cancel(NOTIFICATION_ID)
            emitUiState(false, Event(e.message ?: e.toString()))
        }
    }

    private fun startBackup() {
        showBackUpInProgress()
        backupJob = Job()
        backupJob = launchBackup()
        // The service's worker thread waits, so the service ends with the backup.
        runBlocking { backupJob?.join() }
    }

    private fun showBackUpInProgress() {
        BackUpNotificationUtils.getNotificationManager(this).notify(NOTIFICATION_ID, BackUpNotificationUtils.buildNotification(this))
        emitUiState(true)
    }

    private fun showSuccess() {
        BackUpNotificationUtils.getNotificationManager(this).cancel(NOTIFICATION_ID)
        emitUiState(false, showSuccess = Event(true))
    }

    public override fun onHandleIntent(intent: Intent?) = startBackup()

    /**
     * Starts as a fresh Job but is nullable, so every use must handle null.
     */
    private var backupJob : Job? = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + (backupJob ?: Job())

    override fun onCreate() {
        super.onCreate()
        // The channels the progress notification uses exist from here on.
        BackUpNotificationUtils.getNotificationManager(this)
    }

    /**
     * Error and success default to null, so a call may set only the progress flag.
     */
    private fun emitUiState(
            showBackupInProgress: Boolean,
            showError: Event<String>? = null,
            showSuccess: Event<Boolean>? = null
    ) {
        val state = BackupUIModel(showBackupInProgress, Event(showError?.content), showSuccess ?: Event(false))
        sendBroadcast(Intent(ACTION).setPackage(packageName)
            .putExtra(EXTRA_IN_PROGRESS, state.showBackupInProgress)
            .putExtra(EXTRA_ERROR, state.showError.content)
            .putExtra(EXTRA_SUCCESS, state.showSuccess.content))
    }

    override fun onDestroy() {
        backupJob?.cancel()
        super.onDestroy()
    }

}
