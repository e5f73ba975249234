package com.nortenix.app.kotlin;

import java.io.File;

import timber.log.Timber;

/**
 * Timber logging tree whose logging is implemented in native code.
 */
public class FileLoggingTree extends Timber.DebugTree {

    static {
        // The library loads when the class initializes; if loading fails, the class cannot be used
        // and no native method below can run.
        System.loadLibrary("dilates");
    }

    private static final String LOG_TAG = "";
    private native static boolean isExternalStorageAvailable();
    private native static File generateFile(String fileName, String fileExtension);

    /**
     * Both overrides replace the Timber behaviour entirely with native code.
     */
    @Override public native String createStackElementTag(StackTraceElement element);

    @Override
    public native void log(int priority, String tag, String message, Throwable t);
}
