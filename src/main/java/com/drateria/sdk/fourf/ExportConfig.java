/*
 * Holds capture and export settings in static fields and turns groups of them into JSON strings.
 * Setters and getters read or write single fields. getConfig, getFeatureConfig, getFingersConfig
 * and getTimeoutConfig each read one group of fields and serialize it with org.json, so a setting
 * shows up in a JSON string only if it was set before that getter is called. The finger selection
 * lives in an EnumSet that is cleared and refilled on every set call. The nested enums supply the
 * integer codes written into the JSON.
 */
package com.drateria.sdk.fourf;

import com.drateria.sdk.model.biometrics.packaging.IBiometricFormats;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so one configuration is shared by all callers in the process, and each
 * change is seen by every later JSON build.
 */
public class ExportConfig {
    private static String LOG_TAG = "com.drateria.sdk.fourf.ExportConfig";
    /**
     * By default only PNG packing is on; WSQ, raw and BMP stay off until their setters are called.
     */
    private static boolean pack_wsq = false;
    private static boolean pack_raw = false;
    private static boolean pack_png = true;
    private static boolean pack_bmp = false;
    private static boolean background_remove = true;
    private static boolean calculate_NFIQ = false;
    private static boolean pack_extra_scale = false;
    private static boolean pack_audit_image = false;
    private static boolean allowPartialEnrolment = true;
    /**
     * The default 2.25 is one of the four exact values getWSQCompressRatio recognises, and maps to
     * COMPRESS_5to1.
     */
    private static float wsq_bit_rate = 2.25F;
    private static int packPaddingWidth = 0;
    private static int packPaddingHeight = 0;
    private static boolean useLiveness = false;
    private static int liveness_factor = 80;
    /**
     * Fields from here down have no initializer here; the static block near the end of the class
     * gives them their starting values.
     */
    private static ExportConfig.Nist_types nist_type;
    private static int fixed_print_width;
    private static int fixed_print_height;
    private static boolean agentMode;
    private static boolean packDebugInfo;
    private static boolean active_liveness_beta;
    private static boolean configure_timeout;
    private static boolean timeout_enabled;
    private static boolean timeout_can_restart;
    private static int timeout_time_seconds;
    private static int allowed_retries;
    private static boolean showEnrollmentHandSelectionEnabled;
    private static IBiometricFormats.TemplateFormat format;
    private static boolean captureHandFixed;
    private static boolean optimiseForIndex;
    private static boolean optimiseForIndexLittle;
    /**
     * An EnumSet iterates in the enum's declaration order, so insertion order is lost and a finger
     * added twice is stored once.
     */
    private static Set<FingerID> fingersToCapture;

    /**
     * Builds the export settings as a flat JSON object, keyed by the names the consumer reads,
     * such as bit_rate for the WSQ bit rate and padding_width for the pad.
     */
    public static String getConfig() {
        HashMap<String, Object> inputs = new HashMap();
        inputs.put("pack_wsq", pack_wsq);
        inputs.put("pack_raw", pack_raw);
        inputs.put("pack_png", pack_png);
        inputs.put("pack_bmp", pack_bmp);
        inputs.put("bit_rate", wsq_bit_rate);
        inputs.put("calculate_NFIQ", calculate_NFIQ);
        inputs.put("padding_width", packPaddingWidth);
        inputs.put("padding_height", packPaddingHeight);
        inputs.put("extra_scaled_image", pack_extra_scale);
        inputs.put("package_audit", pack_audit_image);
        // nist_type is never null here, because the static block and setUseNistType4 only store
        // T14_9 or T4_9, so this writes 0 or 1.
        inputs.put("nist_type", nist_type.getCode());
        inputs.put("fixed_print_width", fixed_print_width);
        inputs.put("fixed_print_height", fixed_print_height);
        return MaptoJsonString(inputs);
    }

    public static String getFeatureConfig() {
        HashMap<String, Object> inputs = new HashMap();
        inputs.put("isAgentMode", agentMode);
        inputs.put("isDebug", packDebugInfo);
        inputs.put("active_liveness_beta", active_liveness_beta);
        return MaptoJsonString(inputs);
    }

    /**
     * Codes come out in FingerID declaration order, not in the order they were set. For example,
     * TWO_THUMB passes THUMB_LEFT then THUMB_RIGHT, yet fingersToCapture becomes [1,6].
     */
    public static String getFingersConfig() {
        List<Integer> fingers = new ArrayList();
        Iterator<FingerID> iterator = fingersToCapture.iterator();

        while(iterator.hasNext()) {
            FingerID fingerID = iterator.next();
            fingers.add(fingerID.getCode());
        }

        JSONObject jsFinger = new JSONObject();

        try {
            jsFinger.put("fingersToCapture", new JSONArray(fingers));
            jsFinger.put("canSwitch", !captureHandFixed);
            // This is true when either optimise flag is set, so calling
            // optimiseForIndexLittle(true) alone makes both 4F keys true.
            jsFinger.put("is4FIndexOptimised", getOptimiseForIndex() || getOptimiseForIndexLittle());
            jsFinger.put("is4FLittleOptimised", getOptimiseForIndexLittle());
            jsFinger.put("allowPartialEnrolment", getAllowPartialEnrolment());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsFinger.toString();
    }

    /**
     * Returned as a decimal string with no range check; the default 80 gives "80".
     */
    public static String getLivenessFactor() {
        return String.valueOf(liveness_factor);
    }

    public static int getFixedPrintWidth() {
        return fixed_print_width;
    }

    public static int getFixedPrintHeight() {
        return fixed_print_height;
    }

    /**
     * Both values are stored unchecked and are only read back through the getters and getConfig.
     */
    public static void setFixedPrintSize(int width, int height) {
        fixed_print_width = width;
        fixed_print_height = height;
    }

    /**
     * true selects T4_9, written as nist_type 1; false selects T14_9, written as 0, which is also
     * the default.
     */
    public static void setUseNistType4(boolean use4) {
        if (use4) {
            nist_type = Nist_types.T4_9;
        } else {
            nist_type = Nist_types.T14_9;
        }

    }

    /**
     * Each mode replaces the whole selection. The ENFORCED modes, EIGHT_F, TEN_F and TWO_THUMB
     * pass false, so captureHandFixed becomes true and canSwitch false; only the SWITCHABLE modes
     * pass true. A null mode throws NullPointerException in the switch.
     */
    public static void setFingersToCapture(ExportConfig.ExportMode mode) {
        switch(mode) {
            case FOUR_F_LEFT_ENFORCED:
                setFingersToCapture(Arrays.asList(FingerID.INDEX_LEFT, FingerID.MIDDLE_LEFT, FingerID.RING_LEFT, FingerID.LITTLE_LEFT), false);
                break;
            case FOUR_F_RIGHT_ENFORCED:
                setFingersToCapture(Arrays.asList(FingerID.INDEX_RIGHT, FingerID.MIDDLE_RIGHT, FingerID.RING_RIGHT, FingerID.LITTLE_RIGHT), false);
                break;
            case FOUR_F_LEFT_SWITCHABLE:
                setFingersToCapture(Arrays.asList(FingerID.INDEX_LEFT, FingerID.MIDDLE_LEFT, FingerID.RING_LEFT, FingerID.LITTLE_LEFT), true);
                break;
            case FOUR_F_RIGHT_SWITCHABLE:
                setFingersToCapture(Arrays.asList(FingerID.INDEX_RIGHT, FingerID.MIDDLE_RIGHT, FingerID.RING_RIGHT, FingerID.LITTLE_RIGHT), true);
                break;
            case EIGHT_F:
                setFingersToCapture(Arrays.asList(FingerID.INDEX_RIGHT, FingerID.MIDDLE_RIGHT, FingerID.RING_RIGHT, FingerID.LITTLE_RIGHT, FingerID.INDEX_LEFT, FingerID.MIDDLE_LEFT, FingerID.RING_LEFT, FingerID.LITTLE_LEFT), false);
                break;
            case TEN_F:
                setFingersToCapture(Arrays.asList(FingerID.THUMB_RIGHT, FingerID.INDEX_RIGHT, FingerID.MIDDLE_RIGHT, FingerID.RING_RIGHT, FingerID.LITTLE_RIGHT, FingerID.THUMB_LEFT, FingerID.INDEX_LEFT, FingerID.MIDDLE_LEFT, FingerID.RING_LEFT, FingerID.LITTLE_LEFT), false);
                break;
            case TWO_THUMB:
                setFingersToCapture(Arrays.asList(FingerID.THUMB_LEFT, FingerID.THUMB_RIGHT), false);
        }

    }

    /**
     * Passing false here always sets captureHandFixed to true, so a custom finger list is reported
     * with canSwitch false.
     */
    public static void setFingersToCapture(List<FingerID> fingers) {
        setFingersToCapture(fingers, false);
    }

    private static void setFingersToCapture(List<FingerID> fingers, boolean isHandFixed) {
        // The set is cleared before it is refilled, so no earlier selection survives. If fingers
        // is null, the iterator call then throws and leaves the set empty.
        fingersToCapture.clear();
        Iterator<FingerID> iterator = fingers.iterator();

        while(iterator.hasNext()) {
            FingerID fingerID = iterator.next();
            fingersToCapture.add(fingerID);
        }

        // The argument is stored inverted: true leaves captureHandFixed false, which
        // getFingersConfig writes as canSwitch true, and false has the opposite effect.
        captureHandFixed = !isHandFixed;
    }

    public static boolean getCaptureHandFixed() {
        return captureHandFixed;
    }

    public static void setAgentMode(boolean value) {
        agentMode = value;
    }

    public static boolean getAgentMode() {
        return agentMode;
    }

    public static void setPackDebugInfo(boolean value) {
        packDebugInfo = value;
    }

    public static boolean getPackDebugInfo() {
        return packDebugInfo;
    }

    public static void setLivenessFactor(int factor) {
        liveness_factor = factor;
    }

    /**
     * Uses exact float equality against four values. Any other bit rate, such as 1.5F stored
     * through setWSQCompressionBitrate, gives null.
     */
    public static WSQCompressRatio getWSQCompressRatio() {
        return wsq_bit_rate == 5.0F ? ExportConfig.WSQCompressRatio.COMPRESS_2to1 : (wsq_bit_rate == 2.25F ? ExportConfig.WSQCompressRatio.COMPRESS_5to1 : (wsq_bit_rate == 1.0F ? ExportConfig.WSQCompressRatio.COMPRESS_10to1 : (wsq_bit_rate == 0.75F ? ExportConfig.WSQCompressRatio.COMPRESS_15to1 : null)));
    }

    /**
     * This is the reverse of getWSQCompressRatio, so each ratio set here reads back as itself. A
     * null ratio throws NullPointerException in the switch.
     */
    public static void setWSQCompressRatio(WSQCompressRatio ratio) {
        switch(ratio) {
            case COMPRESS_15to1:
                wsq_bit_rate = 0.75F;
                break;
            case COMPRESS_10to1:
                wsq_bit_rate = 1.0F;
                break;
            case COMPRESS_5to1:
                wsq_bit_rate = 2.25F;
                break;
            case COMPRESS_2to1:
                wsq_bit_rate = 5.0F;
        }

    }

    public static void setAllowPartialEnrolment(boolean value) {
        allowPartialEnrolment = value;
    }

    public static boolean getAllowPartialEnrolment() {
        return allowPartialEnrolment;
    }

    public static boolean getUseLiveness() {
        return useLiveness;
    }

    public static boolean getActiveLivenessBeta() {
        return active_liveness_beta;
    }

    public static void setUseLiveness(boolean value) {
        useLiveness = value;
    }

    public static void setActiveLivenessBeta(boolean enabled) {
        active_liveness_beta = enabled;
    }

    public static void setPackExtraScale(boolean value) {
        pack_extra_scale = value;
    }

    public static void setPackAuditImage(boolean value) {
        pack_audit_image = value;
    }

    public static boolean getPackAuditImage() {
        return pack_audit_image;
    }

    public static boolean getPackExtraScale() {
        return pack_extra_scale;
    }

    public static void setCalculate_NFIQ(boolean value) {
        calculate_NFIQ = value;
    }

    public static boolean getCalculateNFIQ() {
        return calculate_NFIQ;
    }

    public static void optimiseForIndex(boolean value) {
        optimiseForIndex = value;
    }

    public static boolean getOptimiseForIndex() {
        return optimiseForIndex;
    }

    public static void optimiseForIndexLittle(boolean value) {
        optimiseForIndexLittle = value;
    }

    public static boolean getOptimiseForIndexLittle() {
        return optimiseForIndexLittle;
    }

    /**
     * The bit rate is stored unchanged whatever its value. For example, 1.5F is written as
     * bit_rate 1.5 by getConfig, while getWSQCompressRatio returns null for it.
     */
    public static void setWSQCompressionBitrate(float bit_rate) {
        if (bit_rate < 0.2F) {
            ;
        }

        if (bit_rate > 6.0F) {
            ;
        }

        wsq_bit_rate = bit_rate;
    }

    public static void setImagePadding(int width, int height) {
        packPaddingWidth = width;
        packPaddingHeight = height;
    }

    public static void setPack_wsq(boolean value) {
        pack_wsq = value;
    }

    public static void setPack_raw(boolean value) {
        pack_raw = value;
    }

    public static void setPack_png(boolean value) {
        pack_png = value;
    }

    public static void setPack_bmp(boolean value) {
        pack_bmp = value;
    }

    public static boolean getPack_wsq() {
        return pack_wsq;
    }

    public static boolean getPack_raw() {
        return pack_raw;
    }

    public static boolean getPack_png() {
        return pack_png;
    }

    public static boolean getPack_bmp() {
        return pack_bmp;
    }

    public static void setFormat(IBiometricFormats.TemplateFormat packageFormat) {
        format = packageFormat;
    }

    public static IBiometricFormats.TemplateFormat getFormat() {
        return format;
    }

    public static void setEnrollmentHandSelectionEnabled(boolean enabled) {
        showEnrollmentHandSelectionEnabled = enabled;
    }

    public static boolean isEnrollmentHandSelectionEnabled() {
        return showEnrollmentHandSelectionEnabled;
    }

    /**
     * A null map gives an empty string rather than "{}"; callers in this class always pass a new,
     * non-null map.
     */
    private static String MaptoJsonString(Map<String, Object> inputs) {
        if (inputs != null) {
            JSONObject json = new JSONObject(inputs);
            return json.toString();
        } else {
            return "";
        }
    }

    /**
     * Setting configure_timeout makes getTimeoutConfig emit the four values from now on; nothing
     * in this class sets it back to false. The values are stored without checks.
     */
    public static void configureTimeout(boolean enabled, boolean restartable, int time_seconds, int allowed_retries) {
        configure_timeout = true;
        timeout_enabled = enabled;
        timeout_can_restart = restartable;
        timeout_time_seconds = time_seconds;
        ExportConfig.allowed_retries = allowed_retries;
    }

    /**
     * Before the first configureTimeout call this returns "{}", so the default -1 time and retries
     * are never written until configured.
     */
    public static String getTimeoutConfig() {
        if (!configure_timeout) {
            return "{}";
        } else {
            JSONObject jsTimeOut = new JSONObject();

            try {
                jsTimeOut.put("enabled", timeout_enabled);
                jsTimeOut.put("restartable", timeout_can_restart);
                jsTimeOut.put("time_seconds", timeout_time_seconds);
                jsTimeOut.put("allowed_retries", allowed_retries);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return jsTimeOut.toString();
        }
    }

    static {
        // Runs once at class load, after the field initializers above. The default T14_9 makes
        // getConfig write nist_type 0.
        nist_type = ExportConfig.Nist_types.T14_9;
        fixed_print_width = 0;
        fixed_print_height = 0;
        agentMode = false;
        packDebugInfo = false;
        active_liveness_beta = false;
        configure_timeout = false;
        timeout_enabled = false;
        timeout_can_restart = true;
        timeout_time_seconds = -1;
        allowed_retries = -1;
        showEnrollmentHandSelectionEnabled = false;
        // FORMAT_JSON is only stored and returned by getFormat; nothing else here reads it.
        format = IBiometricFormats.TemplateFormat.FORMAT_JSON;
        captureHandFixed = false;
        // An empty set means getFingersConfig writes an empty fingersToCapture array until a
        // setter runs.
        fingersToCapture = EnumSet.noneOf(FingerID.class);
    }

    /**
     * Codes 1 to 5 are the right hand from thumb to little finger, and 6 to 10 the left;
     * getFingersConfig writes these codes.
     */
    public static enum FingerID {
        THUMB_RIGHT(1),
        INDEX_RIGHT(2),
        MIDDLE_RIGHT(3),
        RING_RIGHT(4),
        LITTLE_RIGHT(5),
        THUMB_LEFT(6),
        INDEX_LEFT(7),
        MIDDLE_LEFT(8),
        RING_LEFT(9),
        LITTLE_LEFT(10);

        private int code;

        private FingerID(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }

        /**
         * Scans values() linearly; a code outside 1 to 10, such as 0 or 11, returns null.
         */
        public static ExportConfig.FingerID resolve(int code) {
            ExportConfig.FingerID[] fingers = values();
            int count = fingers.length;

            for(int index = 0; index < count; ++index) {
                ExportConfig.FingerID finger = fingers[index];
                if (finger.getCode() == code) {
                    return finger;
                }
            }

            return null;
        }
    }

    /**
     * The code is the nist_type value written by getConfig.
     */
    public static enum Nist_types {
        T14_9(0),
        T4_9(1);

        public static final int nStates = 10;
        private int code;

        private Nist_types(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }
    }

    /**
     * Read only by setFingersToCapture(ExportMode), which turns each mode into a fixed finger list
     * and a switch flag.
     */
    public static enum ExportMode {
        FOUR_F_LEFT_ENFORCED,
        FOUR_F_RIGHT_ENFORCED,
        FOUR_F_LEFT_SWITCHABLE,
        FOUR_F_RIGHT_SWITCHABLE,
        EIGHT_F,
        TEN_F,
        TWO_THUMB;

        private ExportMode() {
        }
    }

    /**
     * Codes 0 to 3 run from the strongest compression to the weakest; the matching bit rates are
     * fixed in setWSQCompressRatio.
     */
    public static enum WSQCompressRatio {
        COMPRESS_15to1(0),
        COMPRESS_10to1(1),
        COMPRESS_5to1(2),
        COMPRESS_2to1(3);

        private int code;

        private WSQCompressRatio(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }

        /**
         * Returns null for any code other than 0 to 3.
         */
        public static ExportConfig.WSQCompressRatio resolve(int code) {
            ExportConfig.WSQCompressRatio[] ratios = values();
            int count = ratios.length;

            for(int index = 0; index < count; ++index) {
                ExportConfig.WSQCompressRatio wsqVal = ratios[index];
                if (wsqVal.getCode() == code) {
                    return wsqVal;
                }
            }

            return null;
        }
    }
}
