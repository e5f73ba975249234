package com.nortenix.app.kotlin.chat.backup

import strings.StringLookup
import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit

class BackupWorker(appContext: Context, workerParams: WorkerParameters) :
        CoroutineWorker(appContext, workerParams) {

    companion object {
        // Native library that implements the external members
        init {
            System.loadLibrary("dilates")
        }

        private val TAG = BackupWorker::class.java.simpleName

        private const val PARAM_NAME = ""
        private const val BACKUP_WORK_NAME = ""
        private const val HOUR = 0
        private const val MINUTE = 1

        external fun runAt(context: Context)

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

        external fun cancel(context: Context)
    }

    override external suspend fun doWork(): Result

}
