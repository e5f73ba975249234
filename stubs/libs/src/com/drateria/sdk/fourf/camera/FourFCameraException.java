/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.fourf.camera.FourFCameraException. */
package com.drateria.sdk.fourf.camera;

public class FourFCameraException extends Exception {
    private final int code;

    public FourFCameraException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
