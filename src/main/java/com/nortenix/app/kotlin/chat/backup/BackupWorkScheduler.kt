package com.nortenix.app.kotlin.chat.backup

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.nortenix.common.NorteNixApplication

object BackupWorkScheduler {

    const val RESTORE_WORKER = ""
    const val BACKUP_WORKER = ""

    val TAG = this::class.java.simpleName

    /** The nightly backup work (BackupWorker), scheduled for its next run. */
    fun scheduleBackup() {
        BackupWorker.runAt(NorteNixApplication.instance)
    }

    /** The restore work (RestoreWorker), queued once; a restore already queued is replaced. */
    fun scheduleRestore() {
        WorkManager.getInstance(NorteNixApplication.instance)
            .enqueueUniqueWork(RESTORE_WORKER, ExistingWorkPolicy.REPLACE, OneTimeWorkRequest.Builder(RestoreWorker::class.java).build())
    }
}
