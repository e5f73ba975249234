/*
 * Settings for reaching a NADRA verification service: the host, client credentials for a token,
 * and the account type, area and contact number sent in verification requests. It travels inside
 * FingerprintConfig as a Parcelable, with the host written by name and the strings in a fixed
 * order. NadraHost pairs each host's token URL with its verification URL.
 */
package com.zenvonix.faceoff.fingerprint;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NadraConfig implements Parcelable {

    @SerializedName("nadraHost")
    @Expose
    private NadraHost nadraHost;

    @SerializedName("clientId")
    @Expose
    private String clientId;

    @SerializedName("clientSecret")
    @Expose
    private String clientSecret;

    @SerializedName("accountType")
    @Expose
    private String accountType;

    @SerializedName("area")
    @Expose
    private String area;

    @SerializedName("contactNumber")
    @Expose
    private String contactNumber;

    /**
     * Reads in writeToParcel's order; an unknown or null host name makes valueOf throw.
     */
    public NadraConfig(Parcel in) {
        nadraHost = NadraHost.valueOf(in.readString());
        clientId = in.readString();
        clientSecret = in.readString();
        accountType = in.readString();
        area = in.readString();
        contactNumber = in.readString();
    }

    public static final Creator<NadraConfig> CREATOR = new Creator() {
        public NadraConfig a(Parcel in) {
            return new NadraConfig(in);
        }

        public NadraConfig[] a(int size) {
            return new NadraConfig[size];
        }

        @Override
        public Object createFromParcel(Parcel in) {
            return a(in);
        }

        @Override
        public Object[] newArray(int size) {
            return a(size);
        }
    };

    public NadraConfig(NadraHost nadraHost, String clientId, String clientSecret, String accountType, String area, String contactNumber) {
        this.nadraHost = nadraHost;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.accountType = accountType;
        this.area = area;
        this.contactNumber = contactNumber;
    }

    public NadraHost f() {
        return nadraHost;
    }

    public String a() {
        return clientId;
    }

    public String b() {
        return clientSecret;
    }

    public String c() {
        return accountType;
    }

    public String d() {
        return area;
    }

    public String e() {
        return contactNumber;
    }

    /** True when both client credentials are set, so a token can be requested. */
    public boolean g() {
        // For example, the Builder's default with null id and secret gives false, and an id of
        // "abc" with an empty secret also gives false.
        return clientId != null && !clientId.isEmpty() && clientSecret != null && !clientSecret.isEmpty();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the fields in the order the Parcel constructor reads them. */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The host must be non-null here because name() is called on it; the strings may be null.
        parcel.writeString(nadraHost.name());
        parcel.writeString(clientId);
        parcel.writeString(clientSecret);
        parcel.writeString(accountType);
        parcel.writeString(area);
        parcel.writeString(contactNumber);
    }

    /**
     * The token URL is used by the scanner's token request; the verification URL is used for
     * NADRA, enroll and identify requests alike.
     */
    public static enum NadraHost {

        ZENVONIX("https://ids-one.example/connect/token",
                "https://backend-one.example/api/v1.0/Biometrics/Verify"),

        COVALENT("https://ids-two.example:2053/connect/token",
                "https://backend-two.example:2083/api/v1.0/Biometrics/Verify");

        private String idsUrl;
        private String verificationUrl;

        NadraHost(String idsUrl, String verificationUrl) {
            this.idsUrl = idsUrl;
            this.verificationUrl = verificationUrl;
        }

        public String getIdsUrl() {
            return idsUrl;
        }

        public String getVerificationUrl() {
            return verificationUrl;
        }

    }

}
