/* Stand-in for BlinkID's ReticleOverlayStrings: the texts the reticle overlay shows. */
package com.microblink.fragment.overlay.blinkid.reticleui;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only three texts are carried, far fewer than BlinkID's reticle strings hold.
 */
public class ReticleOverlayStrings implements Parcelable {
    public final String firstSideInstructionsText;
    public final String flipInstructions;
    public final String backSideBarcodeInstructions;

    ReticleOverlayStrings(String firstSideInstructionsText, String flipInstructions, String backSideBarcodeInstructions) {
        this.firstSideInstructionsText = firstSideInstructionsText;
        this.flipInstructions = flipInstructions;
        this.backSideBarcodeInstructions = backSideBarcodeInstructions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstSideInstructionsText);
        dest.writeString(flipInstructions);
        dest.writeString(backSideBarcodeInstructions);
    }

    public static final Creator<ReticleOverlayStrings> CREATOR = new Creator<ReticleOverlayStrings>() {
        @Override
        public ReticleOverlayStrings createFromParcel(Parcel in) {
            return new ReticleOverlayStrings(in.readString(), in.readString(), in.readString());
        }

        @Override
        public ReticleOverlayStrings[] newArray(int size) {
            return new ReticleOverlayStrings[size];
        }
    };

    public static class Builder {
        private String firstSideInstructionsText = "";
        private String flipInstructions = "";
        private String backSideBarcodeInstructions = "";

        /**
         * The context is ignored here, so no text is read from the app's resources.
         */
        public Builder(Context context) {
        }

        public Builder setFirstSideInstructionsText(String text) {
            firstSideInstructionsText = text;
            return this;
        }

        public Builder setFlipInstructions(String text) {
            flipInstructions = text;
            return this;
        }

        public Builder setBackSideBarcodeInstructions(String text) {
            backSideBarcodeInstructions = text;
            return this;
        }

        public ReticleOverlayStrings build() {
            return new ReticleOverlayStrings(firstSideInstructionsText, flipInstructions, backSideBarcodeInstructions);
        }
    }
}
