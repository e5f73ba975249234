/*
 * Timber tree that, for each log call, finds a per-day file in a "logs" folder and appends one
 * line holding the time, the tag and the message. The file is looked up again on every call, so
 * lines go to a new file once the day changes. The folder is in the app's external files dir when
 * storage is mounted, else in its internal files dir. Stack-element tags are replaced with file,
 * line and method.
 */
package com.nortenix.app.kotlin;

import java.io.File;

import timber.log.Timber;
import android.content.Context;
import android.os.Environment;
import android.util.Log;
import com.nortenix.common.NorteNixApplication;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Timber logging tree that writes each line to the day's log file.
 */
public class FileLoggingTree extends Timber.DebugTree {

    private static final String LOG_TAG = "";
    private static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
    /**
     * The named file in the app's "logs" folder, on external storage when there is one.
     */
    private static File generateFile(String fileName, String fileExtension) {
        Context context = NorteNixApplication.instance;
        // getExternalFilesDir can still return null, and then the folder goes to internal storage.
        File root = isExternalStorageAvailable() ? context.getExternalFilesDir(null) : null;
        File dir = new File(root != null ? root : context.getFilesDir(), "logs");
        dir.mkdirs();
        File file = new File(dir, fileName + fileExtension);
        try {
            file.createNewFile();
        } catch (IOException e) {
            Log.e(LOG_TAG, "Cannot create log file", e);
        }
        return file;
    }

    /**
     * The class, the method and the line: "(File.java:42)#method".
     */
    @Override public String createStackElementTag(StackTraceElement element) {
        return "(" + element.getFileName() + ":" + element.getLineNumber() + ")#" + element.getMethodName();
    }

    @Override
    public void log(int priority, String tag, String message, Throwable t) {
        Date now = new Date();
        File file = generateFile(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(now), ".html");
        // The file is opened in append mode and closed after each line, so earlier lines are kept
        // and nothing stays open between calls.
        try (FileWriter writer = new FileWriter(file, true)) {
            // A null tag is written as empty, which leaves two spaces between the time and the
            // message.
            writer.append(new SimpleDateFormat("HH:mm:ss", Locale.US).format(now)).append(' ')
                    .append(tag == null ? "" : tag).append(' ').append(message).append('\n');
        } catch (IOException e) {
            Log.e(LOG_TAG, "Error while logging into file", e);
        }
    }
}
