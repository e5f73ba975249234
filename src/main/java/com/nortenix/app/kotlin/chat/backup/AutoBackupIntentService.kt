package com.nortenix.app.kotlin.chat.backup

import strings.StringLookup
import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService

class AutoBackupIntentService : JobIntentService() {

    /**
     * JobIntentService calls this off the main thread, so blocking work belongs here.
     */
    public override fun onHandleWork(intent: Intent) {
        BackupHelper.saveMessages()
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
