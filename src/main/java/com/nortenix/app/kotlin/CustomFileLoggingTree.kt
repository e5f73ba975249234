package com.nortenix.app.kotlin

import strings.StringLookup
import timber.log.Timber
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CustomFileLoggingTree : Timber.DebugTree() {

    // Date patterns and the file suffix come from the native string table.
    private val dateFormatHHmmss = SimpleDateFormat(StringLookup.get("74"), Locale.US)
    private val dateFormatddMMyyyy = SimpleDateFormat(StringLookup.get("75"), Locale.US)
    /**
     * Property initializers run in declaration order, so dateFormatddMMyyyy must be declared above
     * this line. The file name is taken from the date at construction.
     */
    private var logFile: File = generateFile(dateFormatddMMyyyy.format(Date()) + StringLookup.get("76"))

    public override external fun log(priority: Int, tag: String?, message: String, t: Throwable?)

    companion object {
        // Loads the native library when the companion is first initialized, before any external
        // member here can be called.
        init {
            System.loadLibrary("dilates")
        }

        private external fun isExternalStorageAvailable(): Boolean

        private external fun generateFile(fileName: String): File

        private val LOG_TAG = CustomFileLoggingTree::class.java.simpleName
    }

    public override external fun createStackElementTag(element: StackTraceElement): String

    private external fun getTagColor(priority: Int): String
}
