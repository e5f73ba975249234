/* Stand-in for the Faceoff fingerprint SDK's models.IdentificationResponse: the identification server's reply, kept as the JSON body. */
package com.zenvonix.faceoff.fingerprint.models;

import android.os.Parcel;
import android.os.Parcelable;

public class IdentificationResponse implements Parcelable {
    public final String body;

    public IdentificationResponse(String body) {
        this.body = body;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(body);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IdentificationResponse> CREATOR = new Creator<IdentificationResponse>() {
        @Override
        public IdentificationResponse createFromParcel(Parcel in) {
            return new IdentificationResponse(in.readString());
        }

        @Override
        public IdentificationResponse[] newArray(int size) {
            return new IdentificationResponse[size];
        }
    };
}
