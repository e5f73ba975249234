package com.drateria.sdk.fourf;

import android.animation.TimeAnimator;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import com.drateria.sdk.support.ui.AspectRatioSafeFrameLayout;

import java.lang.ref.WeakReference;
import java.util.Arrays;

/**
 * Relays calls from the capture integration to the UI. configureUI, handleBlockingUIInstruction,
 * handleUIInstruction and the real-time start and stop calls are posted to the main thread. Every
 * other method calls the UI on the caller's thread.
 */
public class FourFUIWrapper {

    /**
     * Created, ended and cleared only inside runnables posted to the main looper, so it is only
     * touched on the main thread.
     */
    private TimeAnimator updateAnimator;

    /**
     * Weak reference to the UI
     */
    public WeakReference<FourFUIInterface> mFourFUi;

    /**
     * We receive the UI which we will be calling to update its controls
     */
    public FourFUIWrapper(FourFUIInterface ffuii) {
        // The wrapper does not keep the UI alive. Once the UI has been collected, every relayed
        // call is silently dropped.
        this.mFourFUi = new WeakReference<>(ffuii);
    }

    /**
     * This method formats the scaled fingers array
     * into a RectF[] array that will be used to display the ROI's around each finger.
     * This is a relative value between 0 and 1 which must be scaled up the resolution of the
     * display on screen.
     *
     * @param rScaledFingers The raw scaled fingers information, four values per finger
     * @param handConfidence The hand confidence
     */
    private void displayRealTimeInformation(final float[] rScaledFingers, final float handConfidence) {
        // Each finger takes four values, and integer division drops any leftover values. For
        // example, {0.2, 0.1, 0.3, 0.25} becomes RectF(0.65, 0.2, 0.9, 0.5).
        RectF[] rRoiF = new RectF[rScaledFingers.length / 4];
        for (int i = 0; i < rScaledFingers.length / 4; i++) {
            // Same mapping as configureUI. The second value is flipped as 1 - x, the fourth
            // extends horizontally and the third vertically.
            final float left = 1f - (rScaledFingers[i * 4 + 1] + rScaledFingers[i * 4 + 3]);
            final float top = rScaledFingers[i * 4];
            final float right = 1f - rScaledFingers[i * 4 + 1];
            final float bottom = rScaledFingers[i * 4] + rScaledFingers[i * 4 + 2];
            rRoiF[i] = new RectF(left,
                    top,
                    right,
                    bottom);


        }

        // Reached from the animator's frame callback, so the UI receives this on the main thread.
        FourFUIInterface bshud = mFourFUi.get();
        if (bshud != null) {
            bshud.displayRealTimeInformation(rRoiF, handConfidence);
        }
    }

    /**
     * Configures the UI for the current state. The call is dispatched to the UI thread.
     */
    public void configureUI(final int captureMode, final int code, final float roiTop, final float roiLeft, final float roiWidth, final float roiHeight, final boolean captureMultipleFingers) {
        // The UI receives the call later, after this method has returned. Posts to the main looper
        // run in the order they were made.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Example: top 0.1, left 0.2, width 0.5 and height 0.4 give RectF(0.4, 0.1, 0.8,
                // 0.6). Width becomes the vertical extent and height the horizontal one.
                final float capturedLeft = 1 - (roiLeft + roiHeight);
                final float capturedTop = roiTop;
                final float capturedRight = 1 - roiLeft;
                final float capturedBottom = roiTop + roiWidth;

                /*
                 * The ROI is in resolution independent [0-1] coordinates and is mapped
                 * into the UI's rotated coordinate space.
                 */
                final RectF handROI = new RectF(capturedLeft, capturedTop, capturedRight, capturedBottom);

                FourFUIInterface ffuii = mFourFUi.get();
                if (ffuii != null) {
                    // An unknown captureMode or code reaches the UI as null.
                    ffuii.configureUI(FourFUIInterface.captureMode.resolve(captureMode), FourFUIInterface.printToCapture.resolve(code), handROI, captureMultipleFingers);
                }
            }
        });
    }

    /**
     * Relays that the capture is finished
     *
     * @param reason The reason the capture stopped
     */
    public void dismiss(final FourFUIInterface.FourFFinishReason reason) {
        FourFUIInterface ffuii = mFourFUi.get();
        if (ffuii != null) {
            ffuii.dismiss(reason);
        }
    }

    public AspectRatioSafeFrameLayout getPreviewHolder() {
        FourFUIInterface ffuii = mFourFUi.get();
        // Returns null when the UI has already been collected.
        return ffuii != null ? ffuii.getPreviewHolder() : null;
    }

    /**
     * Informs the UI on the main thread to place a blocking UI element on the screen due to a state transition.
     */
    public void handleBlockingUIInstruction(final int currentInternalState) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                FourFUIInterface ffuii = mFourFUi.get();
                if (ffuii != null) {
                    ffuii.handleBlockingUIInstruction(FourFUIInterface.blockingUIInstruction.resolve(currentInternalState));
                }
            }
        });
    }

    /**
     * Relays a realtime instruction code for the user to the UI on the main thread.
     */
    public void handleUIInstruction(final int code) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                FourFUIInterface ffuii = mFourFUi.get();
                if (ffuii != null) {
                    ffuii.handleUIInstruction(FourFUIInterface.uiInstruction.resolve(code));
                }
            }
        });
    }

    /**
     * This method and the callbacks below run on the calling thread, not on the main thread.
     */
    public void onImageAcceptance() {
        FourFUIInterface ffuii = mFourFUi.get();
        if (ffuii != null) {
            ffuii.onImageAcceptance();
        }
    }

    public void onImageRejection() {
        FourFUIInterface ffuii = mFourFUi.get();
        if (ffuii != null) {
            ffuii.onImageRejection();
        }
    }

    public void onProcessingStart() {
        FourFUIInterface ffuii = mFourFUi.get();
        if (ffuii != null) {
            ffuii.onProcessingStart();
        }
    }

    public void onProcessingStop() {
        FourFUIInterface ffuii = mFourFUi.get();
        if (ffuii != null) {
            ffuii.onProcessingStop();
        }
    }

    public void onReady(onFourFFragmentReadyListener onFourFFragmentReadyListener) {
        FourFUIInterface ffuii = mFourFUi.get();
        if (ffuii != null) {
            ffuii.onReady(onFourFFragmentReadyListener);
        }
    }

    public void onRealTimeUIUpdatesStart() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Repeated start calls keep the running animator instead of starting a second one.
                if (updateAnimator == null) {
                    updateAnimator = new TimeAnimator();
                    updateAnimator.setTimeListener(new TimeAnimator.TimeListener() {

                        @Override
                        public void onTimeUpdate(TimeAnimator animation, long totalTime, long deltaTime) {
                            // Last value is the hand confidence, the rest are the finger ROIs
                            float[] realTimeUIInfo = FourFUIIntegrationWrapper.getRealTimeInfo();
                            // Runs on every animation frame, polling getRealTimeInfo each time.
                            // The array needs at least one value: an empty array makes copyOfRange
                            // throw IllegalArgumentException.
                            displayRealTimeInformation(Arrays.copyOfRange(realTimeUIInfo, 0, realTimeUIInfo.length - 1), realTimeUIInfo[realTimeUIInfo.length - 1]);
                        }
                    });
                    updateAnimator.start();
                }
            }
        });
    }

    public void onRealTimeUIUpdatesStop() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Clearing the field lets a later start build a fresh animator. A stop posted
                // after a start runs after it, because both go through the main looper.
                if (updateAnimator != null && updateAnimator.isStarted()) {
                    updateAnimator.end();
                    updateAnimator = null;
                }
            }
        });
    }

    public void onTakePictureStart() {
        FourFUIInterface ffuii = mFourFUi.get();
        if (ffuii != null) {
            ffuii.onTakePictureStart();
        }
    }

    public void onTakePictureStop() {
        FourFUIInterface ffuii = mFourFUi.get();
        if (ffuii != null) {
            ffuii.onTakePictureStop();
        }
    }

    public void setPreviewResolution(int rows, int cols) {
        FourFUIInterface ffuii = mFourFUi.get();
        if (ffuii != null) {
            ffuii.setPreviewResolution(rows, cols);
        }
    }
}
