package com.nortenix.app.kotlin.chat.backup

import strings.StringLookup
import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import java.util.Calendar
import java.util.concurrent.TimeUnit

class BackupWorker(appContext: Context, workerParams: WorkerParameters) :
        CoroutineWorker(appContext, workerParams) {

    companion object {

        private val TAG = BackupWorker::class.java.simpleName

        private const val PARAM_NAME = ""
        private const val BACKUP_WORK_NAME = ""
        private const val HOUR = 0
        private const val MINUTE = 1

        /** Schedules the next backup for HOUR:MINUTE, today if that is still ahead, else tomorrow. */
        fun runAt(context: Context) {
            val now = Calendar.getInstance()
            val at = (now.clone() as Calendar).apply {
                set(Calendar.HOUR_OF_DAY, HOUR)
                set(Calendar.MINUTE, MINUTE)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            if (!at.after(now)) at.add(Calendar.DAY_OF_MONTH, 1)
            scheduleWorker(context, (at.timeInMillis - now.timeInMillis) / 1000)
        }

        /**
         * timeDifference is in seconds, not milliseconds: 3600 delays the first run by one hour.
         */
        private fun scheduleWorker(context: Context, timeDifference: Long) {
            val workManager = WorkManager.getInstance(context)
            val constraints = Constraints.Builder()
                    .setRequiresBatteryNotLow(true)
                    .build()
            // The work runs only while the battery is not low; WorkManager holds it until then.
            val request = OneTimeWorkRequest.Builder(BackupWorker::class.java)
                    .setInitialDelay(timeDifference, TimeUnit.SECONDS)
                    .setConstraints(constraints)
                    .build()
            // REPLACE cancels any pending work under the same unique name, so repeated calls keep
            // one request.
            workManager.enqueueUniqueWork(StringLookup.get("98"), ExistingWorkPolicy.REPLACE, request)
        }

        fun cancel(context: Context) {
            WorkManager.getInstance(context).cancelUniqueWork(StringLookup.get("98"))
        }
    }

    /** Writes the chats to the backup files (the nightly alarm schedules the next run). */
    override suspend fun doWork(): Result {
        BackupHelper.saveMessages()
        return Result.success()
    }

}
