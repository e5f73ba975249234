/*
 * Gives Gson the Fingerprints type through a named TypeToken subclass: subclassing with a concrete
 * type argument lets getType() report Fingerprints, and the activity argument is ignored.
 */
package com.zenvonix.faceoff.fingerprint;

import com.google.gson.reflect.TypeToken;
import com.zenvonix.faceoff.fingerprint.FingerprintHelpers.Fingerprints;

public class FingerprintsTypeToken extends TypeToken<Fingerprints> {
    public FingerprintsTypeToken(FingerprintScannerActivity activity) {}
}
