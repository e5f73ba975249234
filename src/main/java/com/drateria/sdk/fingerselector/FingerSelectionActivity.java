/*
 * Keeps which of five fingers are chosen for capture and for which hand, and builds the capture
 * finger list from that state. onCreate places a FingerSelectionFragment in the content area. Once
 * its views exist, the fragment calls onFingerSelectionFragmentReady, which attaches the click and
 * touch listeners. Those listeners live in separate classes and reach the private flags only
 * through the static helpers, so the five capture flags and the hand flag are shared state. Every
 * finger lookup goes through FingerSelectionActivitySwitchMap.FINGER_CASES, which must stay in
 * step with the Finger constants.
 */
package com.drateria.sdk.fingerselector;

import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.drateria.sdk.fourf.ExportConfig;
import com.drateria.sdk.support.base.VeridiumBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for choosing which fingers to capture. A tap on a finger selects or deselects it; Next
 * hands the chosen fingers to the capture configuration.
 */
public class FingerSelectionActivity extends VeridiumBaseActivity {

    private Button btn_next;
    /**
     * All five flags start false, so at first no finger is selected and Next starts disabled.
     */
    private boolean captureThumb = false;
    private boolean captureIndex = false;
    private boolean captureMiddle = false;
    private boolean captureRing = false;
    private boolean captureLittle = false;
    /**
     * False gives an id offset of 6 in getSelectedFingers and true gives 1; the hand switch
     * toggles it.
     */
    private boolean isIndividualRightHand = false;


    /**
     * Each code equals the constant's ordinal and the index of its image in the fragment's finger
     * row, which the touch listener relies on when it turns an image index into a finger.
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

        public static Finger fromCode(int code) {
            return resolve(code);
        }

        private int getCode() {
            return code;
        }

        /**
         * Linear search over the constants; a code outside 0 to 4 matches nothing and returns
         * null.
         */
        private static Finger resolve(int code) {
            for (Finger f : Finger.values()) {
                if (f.code == code) return f;
            }
            return null;
        }

        /**
         * Used to size FINGER_CASES, so it has to equal the number of constants above.
         */
        public static final int nStates = 5;
    }

    /**
     * These static helpers are the only way the listener classes reach the private fields and
     * methods of a given activity.
     */
    public static boolean capturesRightHand(FingerSelectionActivity activity) {
        return activity.getIndividualRightHand();
    }

    public static void setCapturesRightHand(FingerSelectionActivity activity, boolean value) {
        activity.setIndividualRightHand(value);
    }

    public static boolean capturesRing(FingerSelectionActivity activity) {
        return activity.captureRing;
    }

    public static boolean capturesLittle(FingerSelectionActivity activity) {
        return activity.captureLittle;
    }

    public static Button nextButton(FingerSelectionActivity activity) {
        return activity.btn_next;
    }

    public static List selectedFingers(FingerSelectionActivity activity) {
        return activity.getSelectedFingers();
    }

    public static void mirrorImages(FingerSelectionActivity activity, FingerSelectionFragment fragment) {
        activity.flipImages(fragment);
    }

    public static boolean isPointInRect(FingerSelectionActivity activity, float x, float y, RectF rect) {
        return activity.pointIsWithinRect(x, y, rect);
    }

    public static boolean isSelected(FingerSelectionActivity activity, Finger finger) {
        return activity.isFingerSelected(finger);
    }

    public static void setSelected(FingerSelectionActivity activity, boolean selected, Finger finger) {
        activity.setFingerSelected(selected, finger);
    }

    public static boolean capturesThumb(FingerSelectionActivity activity) {
        return activity.captureThumb;
    }

    public static boolean capturesIndex(FingerSelectionActivity activity) {
        return activity.captureIndex;
    }

    public static boolean capturesMiddle(FingerSelectionActivity activity) {
        return activity.captureMiddle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment, so adding one here
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new FingerSelectionFragment())
                    .commit();
        }
    }

    /** Wires the fragment's views: Next, Cancel, the hand switch and taps on the fingers. */
    public void onFingerSelectionFragmentReady(FingerSelectionFragment fragment) {
        btn_next = fragment.btn_next;
        btn_next.setOnClickListener(new FingerSelectionActivityClickListener1(this, fragment));
        fragment.btn_cancel.setOnClickListener(new FingerSelectionActivityClickListener2(this));
        fragment.switchHands.setOnClickListener(new FingerSelectionActivityClickListener3(this));
        // The array follows Finger codes 0 to 4, and the touch listener uses the index as the
        // code.
        ImageView[] fingerImages = {fragment.iv_thumb, fragment.iv_index, fragment.iv_middle, fragment.iv_ring, fragment.iv_little};
        // The rectangles start empty; the touch listener fills them from each image's bounds at
        // tap time.
        RectF[] fingerRectangles = new RectF[fingerImages.length];
        for (int i = 0; i < fingerImages.length; i++) {
            fingerRectangles[i] = new RectF();
            // Opaque images mark selected fingers and faded ones (alpha 0.4) unselected ones.
            fingerImages[i].setAlpha(isFingerSelected(Finger.resolve(i)) ? 1f : 0.4f);
        }
        ((View) fragment.iv_thumb.getParent()).setOnTouchListener(new FingerSelectionActivityTouchListener(this, fingerRectangles, fingerImages));
        // Next is enabled only while at least one finger is chosen.
        btn_next.setEnabled(!getSelectedFingers().isEmpty());
    }

    private void setFingerSelected(boolean selected, Finger finger) {
        // FINGER_CASES maps each ordinal to 1 to 5; a slot left at 0 falls to default and the call
        // changes nothing.
        switch (FingerSelectionActivitySwitchMap.FINGER_CASES[finger.ordinal()]) {
            case 1:
                captureThumb = selected;
                break;
            case 2:
                captureIndex = selected;
                break;
            case 3:
                captureMiddle = selected;
                break;
            case 4:
                captureRing = selected;
                break;
            case 5:
                captureLittle = selected;
                break;
            default:
                break;
        }
    }

    private boolean isFingerSelected(Finger thumb) {
        // Same mapping as setFingerSelected; an unmapped finger reads as not selected.
        switch (FingerSelectionActivitySwitchMap.FINGER_CASES[thumb.ordinal()]) {
            case 1:
                return captureThumb;
            case 2:
                return captureIndex;
            case 3:
                return captureMiddle;
            case 4:
                return captureRing;
            case 5:
                return captureLittle;
            default:
                return false;
        }
    }

    /**
     * RectF.contains counts the left and top edges as inside and the right and bottom edges as
     * outside, and an empty rectangle contains nothing.
     */
    private boolean pointIsWithinRect(float x, float y, RectF rect) {
        return rect.contains(x, y);
    }

    /** The selected fingers of the current hand, as capture finger ids. */
    private List getSelectedFingers() {
        // Constants are visited in declaration order, so the list runs thumb to little. Example:
        // with the hand flag true and index and ring selected, the ids resolve from 1+1=2 and
        // 3+1=4; with the flag false the same choice gives 7 and 9.
        List<ExportConfig.FingerID> fingers = new ArrayList<>();
        for (Finger finger : Finger.values()) {
            if (isFingerSelected(finger)) {
                fingers.add(ExportConfig.FingerID.resolve(finger.getCode() + (isIndividualRightHand ? 1 : 6)));
            }
        }
        return fingers;
    }

    private void flipImages(FingerSelectionFragment fragment) {
        flipImage(fragment.iv_hand);
        flipImage(fragment.iv_thumb);
        flipImage(fragment.iv_index);
        flipImage(fragment.iv_middle);
        flipImage(fragment.iv_ring);
        flipImage(fragment.iv_little);
    }

    /** Mirrors the image left to right. */
    private void flipImage(ImageView imageView) {
        // Negating the current scale flips the image on each call, so two hand switches restore
        // the original orientation.
        imageView.setScaleX(-imageView.getScaleX());
    }

    private boolean getIndividualRightHand() {
        return isIndividualRightHand;
    }

    private void setIndividualRightHand(boolean individualRightHand) {
        isIndividualRightHand = individualRightHand;
    }
}
