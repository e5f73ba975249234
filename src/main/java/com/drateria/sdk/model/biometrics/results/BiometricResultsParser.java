/*
 * Turns an activity result code into a single callback on a results handler, posted to run later
 * on the main thread through a shared Handler bound to the main Looper. Cancellation, success, an
 * error with a message, and failure each map to one handler method; any other code produces no
 * callback. Exceptions thrown inside the callbacks are caught, so they never reach the main loop.
 */
package com.drateria.sdk.model.biometrics.results;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.drateria.sdk.model.biometrics.results.handling.IBiometricResultsHandler;
import com.drateria.sdk.model.data.DataHolder;

import java.util.HashMap;

public class BiometricResultsParser {

    private static final String LOG_TAG = BiometricResultsParser.class.getSimpleName();
    /**
     * Static, so every parse call posts to the same main-thread queue.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    private BiometricResultsParser() {
        //Forbid instantiation.
    }

    public final static void parse(final int resultCode, final Intent resultingIntent, final IBiometricResultsHandler handler) {
        switch (resultCode) {
            case android.app.Activity.RESULT_CANCELED:
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            handler.handleCancellation();
                        } catch (Throwable ex) {
                            // errors thrown by the handler are ignored
                        }
                    }
                });
                break;
            case android.app.Activity.RESULT_OK:
                DataHolder dataHolder = DataHolder.getInstance();
                // The data list is fetched on the calling thread at parse time, and the callback
                // receives that same map reference once it runs.
                final HashMap<String, Object> result = dataHolder.getDataList();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            handler.handleSuccess(result);
                        } catch (Throwable ex) {
                            ex.printStackTrace();
                        }
                    }
                });
                break;
            // Integer.MIN_VALUE is the error code; if the intent or its extras are null, the
            // resulting exception is swallowed and handleError is not called.
            case Integer.MIN_VALUE:
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String errorMessage = resultingIntent.getExtras().getString("com.drateria.sdk.ERRORMSG", "Unknown");
                            handler.handleError(errorMessage);
                        } catch (Throwable ex) {
                            // errors thrown by the handler are ignored
                        }
                    }
                });
                break;
            // Code 4 signals a failure that carries no message.
            case 4:
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            handler.handleFailure();
                        } catch (Throwable ex) {
                            // errors thrown by the handler are ignored
                        }
                    }
                });
                break;
        }
    }
}
