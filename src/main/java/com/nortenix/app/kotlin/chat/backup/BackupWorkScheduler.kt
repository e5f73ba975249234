package com.nortenix.app.kotlin.chat.backup

object BackupWorkScheduler {

    // Native library that implements the external members
    init {
        System.loadLibrary("dilates")
    }

    const val RESTORE_WORKER = ""
    const val BACKUP_WORKER = ""

    val TAG = this::class.java.simpleName

    /**
     * Calling either function first initializes the object, which loads the library.
     */
    external fun scheduleBackup()

    external fun scheduleRestore()
}
