/* Stand-in for the Faceoff fingerprint SDK's FingerprintHelpers.Png: one finger's PNG image, Base64. */
package com.zenvonix.faceoff.fingerprint.FingerprintHelpers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Png implements Serializable {
    @SerializedName("fingerPositionCode")
    public int fingerPositionCode;

    @SerializedName("binaryBase64ObjectPNG")
    public String binaryBase64ObjectPNG;

    public Png(int fingerPositionCode, String binaryBase64ObjectPNG) {
        this.fingerPositionCode = fingerPositionCode;
        this.binaryBase64ObjectPNG = binaryBase64ObjectPNG;
    }
}
