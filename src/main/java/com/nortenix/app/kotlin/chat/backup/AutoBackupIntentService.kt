package com.nortenix.app.kotlin.chat.backup

import strings.StringLookup
import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService

class AutoBackupIntentService : JobIntentService() {

    /**
     * JobIntentService calls this off the main thread, so blocking work belongs here.
     * The night's alarm hands the backup on to BackupWorker, which WorkManager runs while the battery is not low.
     */
    public override fun onHandleWork(intent: Intent) {
        BackupWorkScheduler.scheduleBackup()
    }

    companion object {
        fun enqueueWork(ctx: Context, intent: Intent) {
            enqueueWork(ctx, AutoBackupIntentService::class.java, JOB_ID, intent)
        }

        private val JOB_ID = 1000
        // Equals BackupIntentService.ACTION; change both together.
        val ACTION = "com.nortenix.app.BackupIntentService"
    }

    private val TAG = StringLookup.get("106")

}
