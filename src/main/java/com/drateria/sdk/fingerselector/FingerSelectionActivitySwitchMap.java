/*
 * Translates each Finger ordinal into a fixed case number 1 to 5 that the activity's switches
 * branch on, filled once when the class is initialised.
 */
package com.drateria.sdk.fingerselector;

public class FingerSelectionActivitySwitchMap {
    public static final int[] FINGER_CASES;

    static {
        // Calling values() first makes the Finger enum initialise before its ordinals are read.
        FingerSelectionActivity.Finger.values();
        FINGER_CASES = new int[FingerSelectionActivity.Finger.nStates];
        // A constant missing at run time raises NoSuchFieldError; catching it leaves that slot at
        // 0, which the switches treat as default.
        try {
            FINGER_CASES[FingerSelectionActivity.Finger.THUMB.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            FINGER_CASES[FingerSelectionActivity.Finger.INDEX.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            FINGER_CASES[FingerSelectionActivity.Finger.MIDDLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            FINGER_CASES[FingerSelectionActivity.Finger.RING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            FINGER_CASES[FingerSelectionActivity.Finger.LITTLE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
