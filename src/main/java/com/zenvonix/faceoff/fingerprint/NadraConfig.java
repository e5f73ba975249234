package com.zenvonix.faceoff.fingerprint;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Server settings for the verification request. With Gson set to require Expose, only the
 * annotated fields are serialized.
 */
public class NadraConfig implements Parcelable {

    static {
        System.loadLibrary("dilates");
    }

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
     * Read order is the host name, then clientId, clientSecret, accountType, area and
     * contactNumber, and writeToParcel must match it. valueOf throws if the host name is null or
     * unknown.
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
        static {
            System.loadLibrary("dilates");
        }

        public native NadraConfig a(Parcel in);

        public native NadraConfig[] a(int size);

        @Override
        public native Object createFromParcel(Parcel in);

        @Override
        public native Object[] newArray(int size);
    };

    public NadraConfig(NadraHost nadraHost, String clientId, String clientSecret, String accountType, String area, String contactNumber) {
        this.nadraHost = nadraHost;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.accountType = accountType;
        this.area = area;
        this.contactNumber = contactNumber;
    }

    public native NadraHost f();

    public native String a();

    public native String b();

    public native String c();

    public native String d();

    public native String e();

    public native boolean g();

    @Override
    public native int describeContents();

    @Override
    public native void writeToParcel(Parcel parcel, int i);

    /**
     * Each host pairs a token endpoint with a verification endpoint, and getters return both
     * unchanged.
     */
    public static enum NadraHost {

        ZENVONIX("https://ids-one.example/connect/token",
                "https://backend-one.example/api/v1.0/Biometrics/Verify"),

        /**
         * This host puts both endpoints on explicit, non-default ports.
         */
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
