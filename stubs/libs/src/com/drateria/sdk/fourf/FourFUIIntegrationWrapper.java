/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.fourf.FourFUIIntegrationWrapper. */
package com.drateria.sdk.fourf;

/**
 * The UI's requests to the 4F capture engine. The engine is a device library that is not here,
 * and no capture ever runs (its licence is refused), so there is nothing for a request to act on.
 */
public final class FourFUIIntegrationWrapper {
    private FourFUIIntegrationWrapper() {
    }

    public static void handledBlockingUIInstruction(FourFUIInterface.UserAction action) {
    }

    public static void requestCancel() {
    }

    public static void requestHelp() {
    }

    public static void requestSwitchHand() {
    }

    /** Finger regions and, last, the hand confidence: no hand is seen, so the confidence is 0. */
    public static float[] getRealTimeInfo() {
        return new float[]{0f};
    }
}
