/* Stand-in for the Faceoff fingerprint SDK's FingerprintHelpers.Fingerprints: the captured fingers as JSON. */
package com.zenvonix.faceoff.fingerprint.FingerprintHelpers;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Fingerprints {
    @SerializedName("wsq")
    public List<Wsq> wsq = new ArrayList<>();

    @SerializedName("png")
    public List<Png> png = new ArrayList<>();
}
