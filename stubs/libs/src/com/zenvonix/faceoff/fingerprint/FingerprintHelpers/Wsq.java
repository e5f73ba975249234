/* Stand-in for the Faceoff fingerprint SDK's FingerprintHelpers.Wsq: one finger's WSQ image, Base64. */
package com.zenvonix.faceoff.fingerprint.FingerprintHelpers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Wsq implements Serializable {
    @SerializedName("fingerPositionCode")
    public int fingerPositionCode;

    @SerializedName("binaryBase64ObjectWSQ")
    public String binaryBase64ObjectWSQ;

    public Wsq(int fingerPositionCode, String binaryBase64ObjectWSQ) {
        this.fingerPositionCode = fingerPositionCode;
        this.binaryBase64ObjectWSQ = binaryBase64ObjectWSQ;
    }
}
