/* Stand-in for the Faceoff fingerprint SDK's Customization.CustomDialog: how its dialogs' buttons look. */
package com.zenvonix.faceoff.fingerprint.Customization;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;

public class CustomDialog implements Parcelable {
    public String positiveButtonText;
    public String negativeButtonText;
    public int positiveButtonTextColor;
    public int negativeButtonTextColor;
    public float positiveButtonTextSize;
    public float negativeButtonTextSize;
    public float positiveButtonRadius;
    public float negativeButtonRadius;
    public int positiveButtonBackgroundColor;
    public int negativeButtonBackgroundColor;
    public String positiveButtonBackground;
    public String negativeButtonBackground;
    /** Typefaces do not travel in a Parcel. */
    public transient Typeface positiveTypeface;
    public transient Typeface negativeTypeface;

    public CustomDialog() {
    }

    public CustomDialog(Context context) {
    }

    protected CustomDialog(Parcel in) {
        positiveButtonText = in.readString();
        negativeButtonText = in.readString();
        positiveButtonTextColor = in.readInt();
        negativeButtonTextColor = in.readInt();
        positiveButtonTextSize = in.readFloat();
        negativeButtonTextSize = in.readFloat();
        positiveButtonRadius = in.readFloat();
        negativeButtonRadius = in.readFloat();
        positiveButtonBackgroundColor = in.readInt();
        negativeButtonBackgroundColor = in.readInt();
        positiveButtonBackground = in.readString();
        negativeButtonBackground = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(positiveButtonText);
        dest.writeString(negativeButtonText);
        dest.writeInt(positiveButtonTextColor);
        dest.writeInt(negativeButtonTextColor);
        dest.writeFloat(positiveButtonTextSize);
        dest.writeFloat(negativeButtonTextSize);
        dest.writeFloat(positiveButtonRadius);
        dest.writeFloat(negativeButtonRadius);
        dest.writeInt(positiveButtonBackgroundColor);
        dest.writeInt(negativeButtonBackgroundColor);
        dest.writeString(positiveButtonBackground);
        dest.writeString(negativeButtonBackground);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CustomDialog> CREATOR = new Creator<CustomDialog>() {
        @Override
        public CustomDialog createFromParcel(Parcel in) {
            return new CustomDialog(in);
        }

        @Override
        public CustomDialog[] newArray(int size) {
            return new CustomDialog[size];
        }
    };
}
