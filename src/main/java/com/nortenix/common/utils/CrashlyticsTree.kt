package com.nortenix.common.utils

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * Sends warnings and errors to Crashlytics: the message as a log line, a throwable as a non-fatal
 * report. Without a Firebase app (no google-services configuration) nothing is sent.
 */
class CrashlyticsTree : Timber.Tree() {

    public override fun isLoggable(tag: String?, priority: Int): Boolean = priority >= Log.WARN

    public override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        runCatching {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.log(if (tag != null) "$tag: $message" else message)
            throwable?.let { crashlytics.recordException(it) }
        }
    }
}
