package com.drateria.sdk.fingerselector;

import android.graphics.RectF;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import com.drateria.sdk.support.base.VeridiumBaseActivity;

import java.util.List;

/**
 * Screen for choosing which fingers to capture. Nearly all behavior is native, so the library must
 * load before any method below runs.
 */
public class FingerSelectionActivity extends VeridiumBaseActivity {

    private Button btn_next;
    private boolean captureThumb = false;
    private boolean captureIndex = false;
    private boolean captureMiddle = false;
    private boolean captureRing = false;
    private boolean captureLittle = false;
    private boolean isIndividualRightHand = false;

    static {
        // Without this load, the first native call throws UnsatisfiedLinkError.
        System.loadLibrary("dilates");
    }

    /**
     * Codes run 0 to 4 and equal each constant's ordinal, e.g. RING is code 3 and ordinal 3.
     */
    public enum Finger {
        THUMB(0),
        INDEX(1),
        MIDDLE(2),
        RING(3),
        LITTLE(4);

        private int code;

        Finger(int code) {
            this.code = code;
        }

        /**
         * Behaves like resolve, including null for an unknown code.
         */
        public static Finger access$400(int code) {
            return resolve(code);
        }

        private int getCode() {
            return code;
        }

        /**
         * Scans all five constants. Any code outside 0..4 gives null, so callers must handle null.
         */
        private static Finger resolve(int code) {
            for (Finger f : Finger.values()) {
                if (f.code == code) return f;
            }
            return null;
        }

        /**
         * Equals the number of constants. Keep them in step if a finger is added or removed.
         */
        public static final int nStates = 5;
    }

    public static native boolean access$000(FingerSelectionActivity activity);

    public static native void access$100(FingerSelectionActivity activity, boolean value);

    public static native boolean access$1000(FingerSelectionActivity activity);

    public static native boolean access$1100(FingerSelectionActivity activity);

    public static native Button access$1200(FingerSelectionActivity activity);

    public static native List access$1300(FingerSelectionActivity activity);

    public static native void access$200(FingerSelectionActivity activity, FingerSelectionFragment fragment);

    public static native boolean access$300(FingerSelectionActivity activity, float x, float y, RectF rect);

    public static native boolean access$500(FingerSelectionActivity activity, Finger finger);

    public static native void access$600(FingerSelectionActivity activity, boolean selected, Finger finger);

    public static native boolean access$700(FingerSelectionActivity activity);

    public static native boolean access$800(FingerSelectionActivity activity);

    public static native boolean access$900(FingerSelectionActivity activity);

    @Override
    public native void onCreate(Bundle savedInstanceState);

    public native void onFingerSelectionFragmentReady(FingerSelectionFragment fragment);

    private native void setFingerSelected(boolean selected, Finger finger);

    private native boolean isFingerSelected(Finger thumb);

    private native boolean pointIsWithinRect(float x, float y, RectF rect);

    private native List getSelectedFingers();

    private native void flipImages(FingerSelectionFragment fragment);

    private native void flipImage(ImageView imageView);

    private native boolean getIndividualRightHand();

    private native void setIndividualRightHand(boolean individualRightHand);
}
