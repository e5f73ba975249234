/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.model.help.AndroidHelper. */
package com.drateria.sdk.model.help;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

public final class AndroidHelper {
    private AndroidHelper() {
    }

    /** Runs the task on the handler's thread and returns once it has run. */
    public static void runWithHandlerAndWait(final Runnable task, Handler handler) {
        if (handler.getLooper() == Looper.myLooper()) {
            task.run();
            return;
        }
        final CountDownLatch done = new CountDownLatch(1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    done.countDown();
                }
            }
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
