/* Stand-in for the Faceoff fingerprint SDK's NadraHelpers.NadraMiddlewareReponse: the NADRA verification middleware's reply, kept as the JSON body. */
package com.zenvonix.faceoff.fingerprint.NadraHelpers;

import android.os.Parcel;
import android.os.Parcelable;

public class NadraMiddlewareReponse implements Parcelable {
    public final String body;

    public NadraMiddlewareReponse(String body) {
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

    public static final Creator<NadraMiddlewareReponse> CREATOR = new Creator<NadraMiddlewareReponse>() {
        @Override
        public NadraMiddlewareReponse createFromParcel(Parcel in) {
            return new NadraMiddlewareReponse(in.readString());
        }

        @Override
        public NadraMiddlewareReponse[] newArray(int size) {
            return new NadraMiddlewareReponse[size];
        }
    };
}
