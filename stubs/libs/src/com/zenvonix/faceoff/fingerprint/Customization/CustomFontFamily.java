/* Stand-in for the Faceoff fingerprint SDK's Customization.CustomFontFamily: the font of its screens, by name. */
package com.zenvonix.faceoff.fingerprint.Customization;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomFontFamily implements Parcelable {
    public String fontFamily;

    public CustomFontFamily() {
    }

    protected CustomFontFamily(Parcel in) {
        fontFamily = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fontFamily);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CustomFontFamily> CREATOR = new Creator<CustomFontFamily>() {
        @Override
        public CustomFontFamily createFromParcel(Parcel in) {
            return new CustomFontFamily(in);
        }

        @Override
        public CustomFontFamily[] newArray(int size) {
            return new CustomFontFamily[size];
        }
    };
}
