package com.nortenix.app.kotlin.chat.backup

import strings.StringLookup
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class BackupAlarmReceiver : BroadcastReceiver() {

    private companion object {
        // Native library that implements the external members
        init {
            System.loadLibrary("dilates")
        }
    }

    private val TAG = StringLookup.get("94")

    /**
     * Both parameters are nullable, so a null context or intent must be handled.
     */
    override external fun onReceive(context: Context?, intent: Intent?)
}
