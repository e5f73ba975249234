/* Stand-in for the 4F finger-capture SDK's com.drateria.sdk.licensing.LicensingWrapper. */
package com.drateria.sdk.licensing;

import android.content.Context;

/**
 * The SDK's licence checker. The licence check stays in force and this stand-in knows no valid
 * licence: every licence and signed message is refused with error code 1, and the listener is
 * never told of a success.
 */
public final class LicensingWrapper {
    public static final int ERROR_LICENCE_REFUSED = 1;

    private LicensingWrapper() {
    }

    public static int validateLicence(Context context, String licence, ILicensingListener listener) {
        return ERROR_LICENCE_REFUSED;
    }

    public static int decryptMessage(Context context, String message, ILicensingListener listener) {
        return ERROR_LICENCE_REFUSED;
    }

    /** A refused licence has no features. */
    public static String extractLicenceFeatures(String licence) {
        return null;
    }
}
