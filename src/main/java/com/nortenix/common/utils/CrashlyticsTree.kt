package com.nortenix.common.utils

import timber.log.Timber

/**
 * Both overrides are native, and the companion loads the library when this class initialises.
 */
class CrashlyticsTree : Timber.Tree() {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    public override external fun isLoggable(tag: String?, priority: Int): Boolean

    public override external fun log(priority: Int, tag: String?, message: String, throwable: Throwable?)
}
