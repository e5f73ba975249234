/*
 * Carries one scan's settings (mode, hand, finger set, liveness flags, NADRA host settings, PNG
 * packing and UI customisations) and moves them between components through a Parcel. A Builder
 * holds defaults and setters, and build() passes the Builder to the constructor, which copies each
 * field through the Builder's static accessors a to j. The Parcel constructor and writeToParcel
 * must keep the same field order, with enums written as name() and booleans as single bytes. The
 * saved verification finger choice is read separately from shared preferences by
 * getFingerLeftStatus.
 */
package com.zenvonix.faceoff.fingerprint;

import strings.StringLookup;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import com.zenvonix.faceoff.fingerprint.Customization.CustomDialog;
import com.zenvonix.faceoff.fingerprint.Customization.CustomFontFamily;
import com.zenvonix.faceoff.fingerprint.Customization.CustomUI;

/**
 * Scan settings passed between components as a Parcelable.
 */
public class FingerprintConfig implements Parcelable {

    /**
     * Read through h(); the scanner activity branches on it to choose the capture action and what
     * happens to the captured fingers.
     */
    private Mode mode;
    private Hand hand;
    private Fingers fingers;
    /**
     * Read through a(); the scanner passes it to the SDK's active-liveness beta setting.
     */
    private boolean activeLiveness;
    /**
     * Read through g(); the scanner passes it to the SDK's liveness setting and sends it as the
     * Liveness header of its server requests.
     */
    private boolean liveness;
    private NadraConfig nadraConfig;
    /**
     * When true, PNG images are packed and returned alongside WSQ even outside EXPORT_PNG mode.
     */
    private boolean packPng;
    private CustomUI customUI;
    private CustomDialog customDialog;
    private CustomFontFamily customFontFamily;

    /**
     * Reads fields in exactly the order writeToParcel wrote them; Enum.valueOf throws
     * IllegalArgumentException for an unknown name and NullPointerException for a null string, so
     * a mismatched parcel fails here.
     */
    public FingerprintConfig(Parcel in) {
        mode = Mode.valueOf(in.readString());
        hand = Hand.valueOf(in.readString());
        fingers = Fingers.valueOf(in.readString());
        // A boolean comes back as a byte, and any non-zero byte counts as true.
        activeLiveness = in.readByte() != 0;
        liveness = in.readByte() != 0;
        // Nested parcelables are read with their own class's loader; a null written by
        // writeParcelable comes back as null.
        nadraConfig = in.readParcelable(NadraConfig.class.getClassLoader());
        packPng = in.readByte() != 0;
        customUI = in.readParcelable(CustomUI.class.getClassLoader());
        customDialog = in.readParcelable(CustomDialog.class.getClassLoader());
        customFontFamily = in.readParcelable(CustomFontFamily.class.getClassLoader());
    }

    /**
     * Raw Creator: createFromParcel and newArray return Object and forward to the typed a
     * overloads.
     */
    public static final Creator<FingerprintConfig> CREATOR = new Creator() {
        public FingerprintConfig a(Parcel in) {
            return new FingerprintConfig(in);
        }

        public FingerprintConfig[] a(int size) {
            return new FingerprintConfig[size];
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

    /** Builder defaults. */
    public FingerprintConfig() {
        this(new Builder());
    }

    /** Builder defaults, scanning the given fingers. */
    public FingerprintConfig(Fingers fingers) {
        this(new Builder().setFingers(fingers));
    }

    /**
     * Copies the Builder's values at this moment; the object fields are shared by reference, so
     * later Builder setter calls don't change this config, but changes made inside those shared
     * objects do show through.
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

    /**
     * Short accessors: h mode, f hand, e fingers, a activeLiveness, g liveness, j packPng, i
     * nadraConfig, d customUI, b customDialog, c customFontFamily; the scanner activity reads the
     * config through them.
     */
    public Mode h() {
        return mode;
    }

    public Hand f() {
        return hand;
    }

    public Fingers e() {
        return fingers;
    }

    public boolean a() {
        return activeLiveness;
    }

    public boolean g() {
        return liveness;
    }

    public boolean j() {
        return packPng;
    }

    public NadraConfig i() {
        return nadraConfig;
    }

    public CustomUI d() {
        return customUI;
    }

    public CustomDialog b() {
        return customDialog;
    }

    public CustomFontFamily c() {
        return customFontFamily;
    }

    /**
     * Returns the same field as f(); setHands, setMode and setCustomUI change a config after it is
     * built, so a config is mutable.
     */
    public Hand getHands() {
        return hand;
    }

    public void setHands(Hand hand) {
        this.hand = hand;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public CustomUI getCustomUI() {
        return customUI;
    }

    public void setCustomUI(CustomUI customUI) {
        this.customUI = customUI;
    }

    /**
     * The finger choice saved for verification scans: two NADRA finger position codes and which
     * of them is scanned. Until one is saved, the right index finger (2), then the right middle
     * finger (3).
     */
    public FingerStatus getFingerLeftStatus(Context context) {
        // Private preferences file; each call builds a new FingerStatus, so changes to the
        // returned object are not saved back.
        SharedPreferences preferences = context.getSharedPreferences(FingerStatus.PREFERENCES, Context.MODE_PRIVATE);
        FingerStatus status = new FingerStatus();
        status.isFingerOne = preferences.getBoolean(FingerStatus.KEY_IS_FINGER_ONE, true);
        status.fingerOne = preferences.getInt(FingerStatus.KEY_FINGER_ONE, 2);
        status.fingerTwo = preferences.getInt(FingerStatus.KEY_FINGER_TWO, 3);
        return status;
    }

    /**
     * File name and keys are package-visible so other classes in this package can use the same
     * preference entries; isFingerOne true means fingerOne is the finger scanned.
     */
    public static class FingerStatus {
        static final String PREFERENCES = "faceoff_fingerprint";
        static final String KEY_IS_FINGER_ONE = "is_finger_one";
        static final String KEY_FINGER_ONE = "finger_one";
        static final String KEY_FINGER_TWO = "finger_two";

        public boolean isFingerOne;
        public int fingerOne;
        public int fingerTwo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the fields in the order the Parcel constructor reads them. */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // mode, hand and fingers must be non-null here because name() is called on them; the
        // Builder defaults ensure this unless a setter was given null.
        parcel.writeString(mode.name());
        parcel.writeString(hand.name());
        parcel.writeString(fingers.name());
        parcel.writeByte((byte) (activeLiveness ? 1 : 0));
        parcel.writeByte((byte) (liveness ? 1 : 0));
        parcel.writeParcelable(nadraConfig, i);
        parcel.writeByte((byte) (packPng ? 1 : 0));
        parcel.writeParcelable(customUI, i);
        parcel.writeParcelable(customDialog, i);
        parcel.writeParcelable(customFontFamily, i);
    }

    public static final class Builder {

        /**
         * Defaults: NADRA mode, left hand, four fingers, active liveness on, passive liveness off,
         * PNG packing off and empty customisations.
         */
        private Mode mode = Mode.NADRA;
        private Hand hand = Hand.LEFT;
        private Fingers fingers = Fingers.FOUR_FINGERS;
        private boolean activeLiveness = true;
        private boolean liveness = false;
        /**
         * The default host is ZENVONIX with null client id and secret, so NadraConfig.g() is false
         * and the scanner skips the token request.
         */
        private NadraConfig nadraConfig = new NadraConfig(NadraConfig.NadraHost.ZENVONIX, null, null, StringLookup.get("24"), StringLookup.get("24"), StringLookup.get("24"));
        private boolean packPng = false;
        private CustomUI customUI = new CustomUI();
        private CustomDialog customDialog = new CustomDialog();
        private CustomFontFamily customFontFamily = new CustomFontFamily();

        // Method for accessing the private field from outer class
        public static Mode a(Builder builder) {
            return builder.mode;
        }

        // Method for accessing the private field from outer class
        public static Hand b(Builder builder) {
            return builder.hand;
        }

        // Method for accessing the private field from outer class
        public static Fingers c(Builder builder) {
            return builder.fingers;
        }

        // Method for accessing the private field from outer class
        public static boolean d(Builder builder) {
            return builder.activeLiveness;
        }

        // Method for accessing the private field from outer class
        public static boolean e(Builder builder) {
            return builder.liveness;
        }

        // Method for accessing the private field from outer class
        public static NadraConfig f(Builder builder) {
            return builder.nadraConfig;
        }

        // Method for accessing the private field from outer class
        public static boolean g(Builder builder) {
            return builder.packPng;
        }

        // Method for accessing the private field from outer class
        public static CustomUI h(Builder builder) {
            return builder.customUI;
        }

        // Method for accessing the private field from outer class
        public static CustomDialog i(Builder builder) {
            return builder.customDialog;
        }

        // Method for accessing the private field from outer class
        public static CustomFontFamily j(Builder builder) {
            return builder.customFontFamily;
        }

        /**
         * Each setter returns this for chaining, and none of them checks for null.
         */
        public Builder setMode(Mode mode) {
            this.mode = mode;
            return this;
        }

        public Builder setHand(Hand hand) {
            this.hand = hand;
            return this;
        }

        public Builder setFingers(Fingers fingers) {
            this.fingers = fingers;
            return this;
        }

        public Builder setActiveLiveness(boolean activeLiveness) {
            this.activeLiveness = activeLiveness;
            return this;
        }

        public Builder setLiveness(boolean liveness) {
            this.liveness = liveness;
            return this;
        }

        public Builder setNadraConfig(NadraConfig nadraConfig) {
            this.nadraConfig = nadraConfig;
            return this;
        }

        public Builder setPackPng(boolean packPng) {
            this.packPng = packPng;
            return this;
        }

        public Builder setCustomUI(CustomUI customUI) {
            this.customUI = customUI;
            return this;
        }

        public Builder setCustomDialog(CustomDialog customDialog) {
            this.customDialog = customDialog;
            return this;
        }

        public Builder setCustomFontFamily(CustomFontFamily customFontFamily) {
            this.customFontFamily = customFontFamily;
            return this;
        }

        /**
         * Each call makes a new config from the current values, so one Builder can produce several
         * configs.
         */
        public FingerprintConfig build() {
            return new FingerprintConfig(this);
        }
    }

    /**
     * toString gives the display label while parceling uses name(), so a label can change freely,
     * but renaming a constant changes which names the Parcel constructor accepts.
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
     * The label is for display only; the Parcel carries name().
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
     * ENROLL launches an enroll capture and every other mode an export capture; NADRA, ENROLL and
     * IDENTIFY then contact the server, while the two EXPORT modes return images straight to the
     * caller.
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
