package com.nortenix.app.kotlin.chat.backup

import strings.StringLookup
import android.app.IntentService
import android.content.Intent
import com.nortenix.common.activity.Event
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * IntentService handles intents one at a time on a worker thread; the constructor argument names
 * that thread.
 */
class BackupIntentService : IntentService(StringLookup.get("104")), CoroutineScope {

    companion object {
        // Native library that implements the external members
        init {
            System.loadLibrary("dilates")
        }

        val ACTION = "com.nortenix.app.BackupIntentService"
    }

    private val TAG = this::class.java.simpleName

    private external fun launchBackup(): Job

    private external fun startBackup()

    private external fun showBackUpInProgress()

    private external fun showSuccess()

    public external override fun onHandleIntent(intent: Intent?)

    /**
     * Starts as a fresh Job but is nullable, so every use must handle null.
     */
    private var backupJob : Job? = Job()

    override val coroutineContext: CoroutineContext
        external get

    override external fun onCreate()

    /**
     * Error and success default to null, so a call may set only the progress flag.
     */
    private external fun emitUiState(
            showBackupInProgress: Boolean,
            showError: Event<String>? = null,
            showSuccess: Event<Boolean>? = null
    )

    override external fun onDestroy()

}
