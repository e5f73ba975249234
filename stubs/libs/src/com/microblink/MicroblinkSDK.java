/*
 * Stand-in for Microblink BlinkID 5.x com.microblink.MicroblinkSDK (the vendor's SDK, not served).
 * Only the members the app calls. The licence check stays in force: this stand-in knows no valid
 * licence, so setLicenseFile refuses every licence file, and a missing one too.
 */
package com.microblink;

import android.content.Context;

import com.microblink.intent.IntentDataTransferMode;
import com.microblink.licence.exception.InvalidLicenceKeyException;

import java.io.IOException;
import java.io.InputStream;

public final class MicroblinkSDK {

    /** Application context, set once a licence has been accepted. */
    public static Context applicationContext;

    public static IntentDataTransferMode intentDataTransferMode = IntentDataTransferMode.STANDARD;

    private MicroblinkSDK() {
    }

    /**
     * Reads the licence file from the app's assets and validates it. No licence is valid for this
     * stand-in: a missing, empty or unknown licence throws InvalidLicenceKeyException.
     */
    public static void setLicenseFile(String licenseFilePath, Context context) {
        byte[] licence;
        try (InputStream in = context.getAssets().open(licenseFilePath)) {
            licence = new byte[in.available()];
            int read = in.read(licence);
            if (read <= 0) {
                throw new InvalidLicenceKeyException("Licence file " + licenseFilePath + " is empty");
            }
        } catch (IOException e) {
            throw new InvalidLicenceKeyException("Licence file " + licenseFilePath + " cannot be read", e);
        }
        throw new InvalidLicenceKeyException("Licence in " + licenseFilePath + " is not valid for this application");
    }
}
