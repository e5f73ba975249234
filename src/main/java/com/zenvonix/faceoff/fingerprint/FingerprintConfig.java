package com.zenvonix.faceoff.fingerprint;

import strings.StringLookup;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvonix.faceoff.fingerprint.Customization.CustomDialog;
import com.zenvonix.faceoff.fingerprint.Customization.CustomFontFamily;
import com.zenvonix.faceoff.fingerprint.Customization.CustomUI;

/**
 * Scan settings passed between components as a Parcelable. The accessors, the Builder setters and
 * writeToParcel take their bodies from the dilates library.
 */
public class FingerprintConfig implements Parcelable {

    static {
        System.loadLibrary("dilates");
    }

    private Mode mode;
    private Hand hand;
    private Fingers fingers;
    private boolean activeLiveness;
    private boolean liveness;
    private NadraConfig nadraConfig;
    private boolean packPng;
    private CustomUI customUI;
    private CustomDialog customDialog;
    private CustomFontFamily customFontFamily;

    /**
     * Fields are read in a fixed order, and writeToParcel must write them in the same order and
     * types.
     */
    public FingerprintConfig(Parcel in) {
        // Enums travel by name, so valueOf throws on a null or unknown name. Renaming a constant
        // breaks parcels written before the rename.
        mode = Mode.valueOf(in.readString());
        hand = Hand.valueOf(in.readString());
        fingers = Fingers.valueOf(in.readString());
        // Each boolean travels as one byte, and any non-zero byte reads as true.
        activeLiveness = in.readByte() != 0;
        liveness = in.readByte() != 0;
        nadraConfig = in.readParcelable(NadraConfig.class.getClassLoader());
        packPng = in.readByte() != 0;
        customUI = in.readParcelable(CustomUI.class.getClassLoader());
        customDialog = in.readParcelable(CustomDialog.class.getClassLoader());
        customFontFamily = in.readParcelable(CustomFontFamily.class.getClassLoader());
    }

    public static final Creator<FingerprintConfig> CREATOR = new Creator() {
        static {
            System.loadLibrary("dilates");
        }

        public native FingerprintConfig a(Parcel in);

        public native FingerprintConfig[] a(int size);

        @Override
        public native Object createFromParcel(Parcel in);

        @Override
        public native Object[] newArray(int size);
    };

    /**
     * Copies every field from the builder, so options never set keep the builder defaults.
     */
    public FingerprintConfig(Builder builder) {
        mode = Builder.a(builder);
        hand = Builder.b(builder);
        fingers = Builder.c(builder);
        activeLiveness = Builder.d(builder);
        liveness = Builder.e(builder);
        nadraConfig = Builder.f(builder);
        packPng = Builder.g(builder);
        customUI = Builder.h(builder);
        customDialog = Builder.i(builder);
        customFontFamily = Builder.j(builder);
    }

    public native Mode h();

    public native Hand f();

    public native Fingers e();

    public native boolean a();

    public native boolean g();

    public native boolean j();

    public native NadraConfig i();

    public native CustomUI d();

    public native CustomDialog b();

    public native CustomFontFamily c();

    @Override
    public native int describeContents();

    @Override
    public native void writeToParcel(Parcel parcel, int i);

    public static final class Builder {

        static {
            System.loadLibrary("dilates");
        }

        /**
         * Defaults are NADRA mode, left hand, four fingers, active liveness on, plain liveness off
         * and PNG packing off.
         */
        private Mode mode = Mode.NADRA;
        private Hand hand = Hand.LEFT;
        private Fingers fingers = Fingers.FOUR_FINGERS;
        private boolean activeLiveness = true;
        private boolean liveness = false;
        /**
         * The default host config has no client id or secret. Its other three values come from
         * StringLookup.
         */
        private NadraConfig nadraConfig = new NadraConfig(NadraConfig.NadraHost.ZENVONIX, null, null, StringLookup.get("24"), StringLookup.get("24"), StringLookup.get("24"));
        private boolean packPng = false;
        private CustomUI customUI = new CustomUI();
        private CustomDialog customDialog = new CustomDialog();
        private CustomFontFamily customFontFamily = new CustomFontFamily();

        // Method for accessing the private field from outer class
        public static native Mode a(Builder builder);

        // Method for accessing the private field from outer class
        public static native Hand b(Builder builder);

        // Method for accessing the private field from outer class
        public static native Fingers c(Builder builder);

        // Method for accessing the private field from outer class
        public static native boolean d(Builder builder);

        // Method for accessing the private field from outer class
        public static native boolean e(Builder builder);

        // Method for accessing the private field from outer class
        public static native NadraConfig f(Builder builder);

        // Method for accessing the private field from outer class
        public static native boolean g(Builder builder);

        // Method for accessing the private field from outer class
        public static native CustomUI h(Builder builder);

        // Method for accessing the private field from outer class
        public static native CustomDialog i(Builder builder);

        // Method for accessing the private field from outer class
        public static native CustomFontFamily j(Builder builder);

        public native Builder setMode(Mode mode);

        public native Builder setHand(Hand hand);

        public native Builder setFingers(Fingers fingers);

        public native Builder setActiveLiveness(boolean activeLiveness);

        public native Builder setLiveness(boolean liveness);

        public native Builder setNadraConfig(NadraConfig nadraConfig);

        public native Builder setPackPng(boolean packPng);

        public native Builder setCustomUI(CustomUI customUI);

        public native Builder setCustomDialog(CustomDialog customDialog);

        public native Builder setCustomFontFamily(CustomFontFamily customFontFamily);

        public native FingerprintConfig build();
    }

    /**
     * toString returns the display label, not the constant name. valueOf accepts only the name, so
     * the label cannot be parsed back.
     */
    public enum Fingers {

        SINGLE_THUMB("Single Thumb"),
        FOUR_FINGERS("4 Fingers"),
        TWO_THUMBS("2 Thumbs"),
        EIGHT_FINGERS("8 Fingers"),
        INDIVIDUAL("Individual Fingers");

        private String label;

        Fingers(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }

    }

    /**
     * Same label pattern as Fingers. The ENFORCED variants are distinct constants, not flags on
     * LEFT or RIGHT.
     */
    public enum Hand {

        LEFT("Left Hand"),
        RIGHT("Right Hand"),
        LEFT_ENFORCED("Left Hand Enforced"),
        RIGHT_ENFORCED("Right Hand Enforced");

        private String label;

        Hand(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }

    }

    /**
     * Same label pattern: toString gives the label, and valueOf still needs the constant name.
     */
    public enum Mode {

        ENROLL("Enroll fingerprint"),
        IDENTIFY("Identify fingerprint"),
        NADRA("Fetch data from NADRA"),
        EXPORT_WSQ("Export WSQ"),
        EXPORT_PNG("Export PNG");

        private String label;

        Mode(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }

    }

}
