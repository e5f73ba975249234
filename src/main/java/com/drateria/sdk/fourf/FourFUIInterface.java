package com.drateria.sdk.fourf;

import android.graphics.RectF;

import com.drateria.sdk.support.ui.AspectRatioSafeFrameLayout;

/**
 * UI side of a FourF capture. The capture integration drives the UI through this interface.
 */

public interface FourFUIInterface {

    /**
     * Configures the UI for the current capture mode, target print and region of interest.
     */
    void configureUI(final captureMode mode, final printToCapture targetPrintToCapture, final RectF roi, final boolean captureMultipleFingers);

    /**
     * Displays relevant real time information, such as regions of interest around
     * the fingers, while the user is placing their hand in front of the camera.
     */
    void displayRealTimeInformation(final RectF[] rScaledFingers, final float handConfidence);

    /**
     * Called once the capture has finished, with the reason it finished.
     */
    void dismiss(final FourFUIInterface.FourFFinishReason reason);

    AspectRatioSafeFrameLayout getPreviewHolder();

    /**
     * Asks the UI to render a blocking UI element for a state transition.
     */
    void handleBlockingUIInstruction(final blockingUIInstruction code);

    /**
     * Realtime feedback for the user, for example suggesting to move the fingers higher or lower.
     */
    void handleUIInstruction(final uiInstruction uiInstruction);

    /**
     * The UI may display an accepted state to the user if the image was accepted.
     */
    void onImageAcceptance();

    /**
     * The UI may display a rejected state to the user if the image was not accepted.
     */
    void onImageRejection();

    /**
     * The UI may start animating to denote processing of the image.
     */
    void onProcessingStart();

    /**
     * The UI may stop the processing animation.
     */
    void onProcessingStop();

    /**
     * Once the fragment is prepared for capture, the given listener is passed on.
     */
    void onReady(onFourFFragmentReadyListener onFourFFragmentReadyListener);

    /**
     * Called when a picture is about to be taken.
     */
    void onTakePictureStart();

    /**
     * Called when taking a picture has ended.
     */
    void onTakePictureStop();

    /**
     * Lets the display know the resolution of the preview so it can lay out its size.
     */
    void setPreviewResolution(int rows, int cols);

    /**
     * Indicator to show or not show the instruction screen before the auth begins.
     */
    void setShowInstructionScreen(boolean show);


    /**
     * An enumeration of the finish reasons
     */
    enum FourFFinishReason {

        // Success cases
        SUCCESS_ENROLL(0),
        SUCCESS_AUTHENTICATE(1),
        SUCCESS_EXPORT(2),

        // Fail cases
        FAIL_ENROLL(3),
        FAIL_AUTHENTICATE(4),
        FAIL_LIVENESS(5),

        // User cancellation cancel
        CANCEL(6),

        // Timeout reason
        TIMEOUT(7),

        // Error case
        ERROR(8);
        /**
         * The codes are explicit, so reordering the constants does not change them. The same holds
         * for every enum in this file.
         */
        private int code;

        FourFFinishReason(int code) {
            this.code = code;
        }

        /**
         * Linear scan over values(). Returns null when no constant has the code, for example
         * resolve(9), so callers must handle null.
         */
        public static FourFFinishReason resolve(int code) {
            for (FourFFinishReason e : values()) {
                if (e.code == code) {
                    return e;
                }
            }
            return null;
        }

        public int getCode() {
            return code;
        }
    }


    /**
     * Codes 0 to 14. These come from the int passed to FourFUIWrapper.handleUIInstruction, and any
     * other int resolves to null.
     */
    enum uiInstruction {

        Wait(0),

        OutOfFocus(1),

        Yes(2),

        RoiTooBig(3),

        RoiTooSmall(4),

        FingersTooFarApart(5),

        FingersHigh(6),

        FingersLow(7),

        FingersFarLeft(8),

        FingersFarRight(9),

        ImageRequestedWaiting(10),

        InvalidROIS(11),

        ImageTooDim(12),

        WrongHand(13),

        FingersHoldApart(14);

        private int code;

        uiInstruction(int c) {
            code = c;
        }

        public static uiInstruction resolve(int code) {
            for (uiInstruction e : values()) {
                if (e.code == code) {
                    return e;
                }
            }
            return null;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Code 0 is INVALID. Codes 1 to 10 are single digits, right hand first. Codes 11 and 12 are
     * whole hands. FourFUIWrapper.configureUI resolves its code argument through this enum.
     */
    enum printToCapture {
        INVALID(0),
        THUMB_RIGHT(1),
        INDEX_RIGHT(2),
        MIDDLE_RIGHT(3),
        RING_RIGHT(4),
        LITTLE_RIGHT(5),
        THUMB_LEFT(6),
        INDEX_LEFT(7),
        MIDDLE_LEFT(8),
        RING_LEFT(9),
        LITTLE_LEFT(10),
        HAND_RIGHT(11),
        HAND_LEFT(12);

        private int code;

        printToCapture(int c) {
            code = c;
        }

        public static printToCapture resolve(int code) {
            for (printToCapture e : values()) {
                if (e.code == code) {
                    return e;
                }
            }
            return null;
        }

        public int getCode() {
            return code;
        }

        /**
         * INVALID and every right-hand constant return false, so false does not prove a right
         * hand.
         */
        public boolean isLeftHand() {
            switch (this) {
                case HAND_LEFT:
                case LITTLE_LEFT:
                case RING_LEFT:
                case MIDDLE_LEFT:
                case INDEX_LEFT:
                case THUMB_LEFT:
                    return true;
            }
            return false;
        }
    }

    /**
     * Resolved from the captureMode int given to FourFUIWrapper.configureUI. Codes other than 0 to
     * 3 give null.
     */
    enum captureMode {
        Hand(0),
        Thumb(1),
        Finger(2),
        AgentHand(3);

        private int code;

        captureMode(int c) {
            code = c;
        }

        public static captureMode resolve(int code) {
            for (captureMode e : values()) {
                if (e.code == code) {
                    return e;
                }
            }
            return null;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * The code is not the step number. For example, ENROLLMENT_STEP3_OF_3 is 4 and
     * ENROLLMENT_STEP2_OF_3 is 3. FourFUIWrapper.handleBlockingUIInstruction resolves the int
     * state it receives through this enum.
     */
    enum blockingUIInstruction {
        // Do nothing.
        NONE(0),

        SWITCH_CAPTURE_TARGET(1),

        ENROLLMENT_STEP2_OF_2(2),

        ENROLLMENT_STEP2_OF_3(3),

        ENROLLMENT_STEP3_OF_3(4),

        INTERNAL_MISMATCH(5),

        DISPLAY_HELP(6);

        private int code;

        blockingUIInstruction(int c) {
            code = c;
        }

        public static blockingUIInstruction resolve(int code) {
            for (blockingUIInstruction e : values()) {
                if (e.code == code) {
                    return e;
                }
            }
            return null;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * NEXT is 0 and CANCEL is 1. These differ from the CANCEL codes in FourFFinishReason (6) and
     * in ResponseCallbacks.FailureCallbackReason (0).
     */
    enum UserAction {
        NEXT(0),
        CANCEL(1);

        private int code;

        UserAction(int c) {
            code = c;
        }

        public static UserAction resolve(int code) {
            for (UserAction e : values()) {
                if (e.code == code) {
                    return e;
                }
            }
            return null;
        }

        public int getCode() {
            return code;
        }
    }
}
