package com.nortenix.app.kotlin.chat.backup

import java.lang.reflect.Type

object BackupHelper {

    // Native library that implements the external members
    init {
        System.loadLibrary("dilates")
    }

    private external fun saveThreads()

    private external fun writeToEndOfFile(filePath: String, text: String)

    external fun saveMessages()

    private external fun saveUsers()

    /**
     * A plain Class cannot express List<ThreadModel>; a Type from a TypeToken subclass keeps the
     * element type.
     */
    private external fun saveJson(obj: Any, type: Type, filePath: String)

    private val TAG = this::class.java.simpleName
}
