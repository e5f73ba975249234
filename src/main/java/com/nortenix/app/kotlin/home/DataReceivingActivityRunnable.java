/*
 * A Runnable holding a DataReceivingActivity whose run body is implemented in native code.
 */
package com.nortenix.app.kotlin.home;

public final class DataReceivingActivityRunnable implements Runnable {
    public final DataReceivingActivity activity;

    static {
        // The library loads during class initialization, before any instance can call the native
        // run.
        System.loadLibrary("dilates");
    }

    public DataReceivingActivityRunnable(DataReceivingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final native void run();
}
