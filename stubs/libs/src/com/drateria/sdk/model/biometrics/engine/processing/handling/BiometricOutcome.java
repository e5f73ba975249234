/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.model.biometrics.engine.processing.handling.BiometricOutcome. */
package com.drateria.sdk.model.biometrics.engine.processing.handling;

public class BiometricOutcome {
    private final boolean success;
    private final boolean isError;
    private final int code;
    private final String strDescription;

    public BiometricOutcome(boolean success, int code, String strDescription) {
        this(success, false, code, strDescription);
    }

    public BiometricOutcome(boolean success, boolean isError, int code, String strDescription) {
        this.success = success;
        this.isError = isError;
        this.code = code;
        this.strDescription = strDescription;
    }

    public boolean getSuccess() {
        return success;
    }

    public boolean getIsError() {
        return isError;
    }

    public int getCode() {
        return code;
    }

    public String getStrDescription() {
        return strDescription;
    }
}
