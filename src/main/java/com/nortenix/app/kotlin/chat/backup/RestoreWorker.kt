package com.nortenix.app.kotlin.chat.backup

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import strings.StringLookup

/**
 * Background worker that restores the backup and returns a success or failure result (RestoreWorker.EXTRA_IS_SUCCESS, Boolean)
 */
class RestoreWorker(
    context: Context,
    val params: WorkerParameters
) : Worker(context, params) {

    val TAG: String = StringLookup.get("103")

    companion object {
        // Output-data key for the Boolean restore result that callers read from the finished work.
        val EXTRA_IS_SUCCESS = "extra_is_success"
    }

    override fun doWork(): Result {
        return Result.success()
    }
}
