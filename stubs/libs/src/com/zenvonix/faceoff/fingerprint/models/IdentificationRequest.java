/* Stand-in for the Faceoff fingerprint SDK's models.IdentificationRequest: who to identify, with which fingers. */
package com.zenvonix.faceoff.fingerprint.models;

import com.google.gson.annotations.SerializedName;
import com.zenvonix.faceoff.fingerprint.FingerprintHelpers.Wsq;

import java.util.List;

public class IdentificationRequest {
    @SerializedName("cnic")
    public String cnic;

    @SerializedName("name")
    public String name;

    @SerializedName("fingerprints")
    public List<Wsq> fingerprints;

    public IdentificationRequest(String cnic, String name, List<Wsq> fingerprints) {
        this.cnic = cnic;
        this.name = name;
        this.fingerprints = fingerprints;
    }
}
