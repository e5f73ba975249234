/* Stand-in for the Faceoff fingerprint SDK's Customization.CustomUI: its dialog look and hand animation. */
package com.zenvonix.faceoff.fingerprint.Customization;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

public class CustomUI implements Parcelable {
    public CustomDialog customDialog = new CustomDialog();
    public String customHandLooper;

    public CustomUI() {
    }

    public CustomUI(Context context) {
    }

    protected CustomUI(Parcel in) {
        customDialog = in.readParcelable(CustomDialog.class.getClassLoader());
        customHandLooper = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(customDialog, flags);
        dest.writeString(customHandLooper);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CustomUI> CREATOR = new Creator<CustomUI>() {
        @Override
        public CustomUI createFromParcel(Parcel in) {
            return new CustomUI(in);
        }

        @Override
        public CustomUI[] newArray(int size) {
            return new CustomUI[size];
        }
    };
}
