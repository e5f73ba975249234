/*
 * Writes every Timber log line as an HTML paragraph appended to one file per day. Before each
 * write, `log` compares the file it holds with today's file name and calls `generateFile` to
 * switch when the day changes or the file is gone. `generateFile` places the file in a "logs"
 * folder under the app's files directory. `log` is synchronized, so writes are serialized, and so
 * are the two shared `SimpleDateFormat` instances, which are not thread-safe.
 */
package com.nortenix.app.kotlin

import strings.StringLookup
import timber.log.Timber
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import android.os.Environment
import android.util.Log
import com.nortenix.common.NorteNixApplication
import java.io.FileWriter
import java.io.IOException

class CustomFileLoggingTree : Timber.DebugTree() {

    // Date patterns and the file suffix come from the native string table.
    private val dateFormatHHmmss = SimpleDateFormat(StringLookup.get("74"), Locale.US)
    private val dateFormatddMMyyyy = SimpleDateFormat(StringLookup.get("75"), Locale.US)
    /**
     * Creating the tree already creates today's file on disk.
     */
    private var logFile: File = generateFile(dateFormatddMMyyyy.format(Date()) + StringLookup.get("76"))

    /**
     * Each line goes to the day's file, coloured by its priority, with the time it was logged.
     */
    @Synchronized
    public override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        try {
            val fileName = dateFormatddMMyyyy.format(Date()) + StringLookup.get("76")
            // This check runs on every call, so the first line logged after midnight starts the
            // next day's file. A file deleted while the app runs is recreated.
            if (!logFile.exists() || logFile.name != fileName) logFile = generateFile(fileName)
            // The file is opened in append mode and closed after each line, so every entry is
            // written out at once and no handle stays open between calls.
            FileWriter(logFile, true).use { writer ->
                writer.append("<p style=\"color:${getTagColor(priority)}\">")
                    .append(dateFormatHHmmss.format(Date())).append(" ")
                    .append(tag ?: "").append(" ").append(message)
                    .append("</p>\n")
            }
        } catch (e: IOException) {
            // Only I/O errors are caught; they go to logcat and the log call itself does not fail.
            Log.e(LOG_TAG, "Error while logging into file", e)
        }
    }

    companion object {
        private fun isExternalStorageAvailable(): Boolean =
            Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

        /**
         * The day's log file in the app's external "logs" folder (internal storage without one).
         */
        private fun generateFile(fileName: String): File {
            val context = NorteNixApplication.instance
            // `getExternalFilesDir` can return null even when storage is mounted, so internal
            // storage is the fallback in both cases.
            val root = if (isExternalStorageAvailable()) context.getExternalFilesDir(null) ?: context.filesDir else context.filesDir
            val dir = File(root, "logs")
            dir.mkdirs()
            // An existing file is reused as is, so lines from an earlier run on the same day are
            // kept.
            return File(dir, fileName).apply { if (!exists()) createNewFile() }
        }

        private val LOG_TAG = CustomFileLoggingTree::class.java.simpleName
    }

    /**
     * The class, the method and the line: "(File.kt:42)#method".
     */
    public override fun createStackElementTag(element: StackTraceElement): String =
        "(${element.fileName}:${element.lineNumber})#${element.methodName}"

    /**
     * Unknown priority values fall back to black, the same as DEBUG.
     */
    private fun getTagColor(priority: Int): String = when (priority) {
        Log.VERBOSE -> "grey"
        Log.DEBUG -> "black"
        Log.INFO -> "blue"
        Log.WARN -> "orange"
        Log.ERROR, Log.ASSERT -> "red"
        else -> "black"
    }
}
