/* Stand-in for BlinkID's DocumentVerificationOverlayStrings; it carries no texts of its own here. */
package com.microblink.fragment.overlay.blinkid.documentverification;

import android.os.Parcel;
import android.os.Parcelable;

public class DocumentVerificationOverlayStrings implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, and the creator returns a fresh object, so no texts survive parcelling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<DocumentVerificationOverlayStrings> CREATOR = new Creator<DocumentVerificationOverlayStrings>() {
        @Override
        public DocumentVerificationOverlayStrings createFromParcel(Parcel in) {
            return new DocumentVerificationOverlayStrings();
        }

        @Override
        public DocumentVerificationOverlayStrings[] newArray(int size) {
            return new DocumentVerificationOverlayStrings[size];
        }
    };
}
