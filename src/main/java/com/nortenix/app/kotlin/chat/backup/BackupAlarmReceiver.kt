package com.nortenix.app.kotlin.chat.backup

import strings.StringLookup
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class BackupAlarmReceiver : BroadcastReceiver() {

    private val TAG = StringLookup.get("94")

    /** The nightly alarm: the backup runs as background work. */
    override fun onReceive(context: Context?, intent: Intent?) {
        val ctx = context ?: return
        AutoBackupIntentService.enqueueWork(ctx, Intent(ctx, AutoBackupIntentService::class.java))
    }
}
