/*
 * Fans analytics events out to a fixed set of back ends through static methods. init builds the
 * single instance once under double-checked locking, and its constructor fills the static back-end
 * array with one Google-based sender. Until init has run, every forwarding method returns without
 * doing anything. Events whose verbosity code is below the current threshold are dropped, while
 * the rest reach each back end with component and category joined into one category string.
 */
package com.drateria.sdk.analytics;

import android.content.Context;
import android.os.Build;

public class Analytics {

    private final static String LOG_TAG = Analytics.class.getName();

    /**
     * Components for all analytics components
     */
    public class Comp {
        /**
         * Component codes form the first half of the event category; send joins, for example, CORE
         * and Cat.ERROR into "COR_error".
         */
        public static final String CORE = "COR";
        public static final String FOURF = "4FF";
        public static final String NATIVE_BIO = "NBI";
        public static final String SERVER = "SER";
        public static final String VFACE = "VFA";

    }

    /**
     * Categories for all analytics components
     */
    public class Cat {
        /**
         * Category values form the half of the joined category after the underscore.
         */
        public static final String INFO = "info";
        public static final String ERROR = "error";
        public static final String EXCEPTION = "exception";
        public static final String UEXCEPTION = "uexception";
        public static final String FAILED = "failed";
        public static final String SUCCESS = "success";
    }

    /**
     * Label for all analytics components
     */
    public class Label {
        /**
         * Labels are passed unchanged to each back end as the event label.
         */
        public static final String AUTH = "authentication";
        public static final String ENROL = "enrol";
        public static final String LIVENESS = "liveness";
        public static final String DEVICE = "device";
        public static final String CONFIG = "config";
        public static final String ENROL_EXPORT = "enrolexport";
        public static final String EXPORT = "export";
        public static final String LICENCE = "licence";
        public static final String CAMERA = "camera";
        public static final String SEQUENCE = "sequence";
    }

    /**
     * Codes rise with severity, and the threshold checks compare them numerically.
     */
    public enum Verbosity {
        VERBOSE (0),
        DEBUG (1),
        INFO (2),
        ERROR (3);

        private int code;

        Verbosity(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Linear search over the constants: resolve(2) returns INFO, and a code with no constant,
         * such as 7, returns null.
         */
        public static Verbosity resolve (int code) {
            for (Verbosity v : values()) {
                if (v.getCode() == code) {
                    return v;
                }
            }
            return null;
        }

        /**
         * A null argument makes the switch throw NullPointerException rather than reach the
         * default branch.
         */
        public static String getVerbosityAsString(Verbosity v) {
            switch (v) {
                case VERBOSE:
                    return "VERBOSE";
                case DEBUG:
                    return "DEBUG";
                case INFO:
                    return "INFO";
                case ERROR:
                    return "ERROR";
                default:
                    return "";
            }
        }
    }

    /**
     * With INFO as the starting threshold, DEBUG and VERBOSE events are dropped until setVerbosity
     * lowers it.
     */
    private static Verbosity currVerbosity = Verbosity.resolve(2); // Info by default

    /**
     * Static and filled only by the constructor, so it stays null before init; the instance checks
     * in each method guard against that.
     */
    private static IAnalytics[] mAnalyticsTypes;

    /**
     * Volatile makes the double-checked publish sound: a thread that sees a non-null instance also
     * sees the back-end array the constructor wrote before the assignment.
     */
    private static volatile Analytics siAnalytics;

    private Analytics (Context context) {
        mAnalyticsTypes = new IAnalytics[]{
                new AnalyticsGoogle(context),};
    }

    /**
     * Takes effect for every later call; a null value would make later threshold checks throw when
     * getCode is called on it.
     */
    public static void setVerbosity (Verbosity v) {
        currVerbosity = v;
    }

    /**
     * Only the first call creates the instance; later calls with any other context are ignored.
     */
    public static void init(Context context) {
        if (siAnalytics == null) {
            synchronized (Analytics.class) {
                if (siAnalytics == null) {
                    // to make sure we don't leak an Activity context
                    Context appContext = (context.getApplicationContext() != null) ? context.getApplicationContext() : context;
                    siAnalytics = new Analytics(appContext);
                }
            }
        }
    }

    /**
     * Method for sending events
     */
    public static void send(Verbosity v, String comp, String cat, String label, String message) {
        // Calls made before init are silently discarded.
        if (siAnalytics == null) {
            return;
        }

        // With the threshold at INFO (2), a DEBUG (1) event returns here and an ERROR (3) event
        // continues.
        if (v.getCode() < currVerbosity.getCode()) {
            return;
        }

        // Joining a String with a char gives string concatenation: "VFA" + '_' + "failed" yields
        // "VFA_failed".
        String category = comp + '_' + cat;
        for (IAnalytics t : mAnalyticsTypes) {
            t.send(v, category, label, message);
        }
    }

    /**
     * Shorthand wrappers that fix the verbosity and otherwise behave exactly like send.
     */
    public static void d (String comp, String cat, String label, String message) {
        send(Verbosity.DEBUG, comp, cat, label, message);
    }

    public static void i (String comp, String cat, String label, String message) {
        send(Verbosity.INFO, comp, cat, label, message);
    }

    public static void e (String comp, String cat, String label, String message) {
        send(Verbosity.ERROR, comp, cat, label, message);
    }

    public static void v (String comp, String cat, String label, String message) {
        send(Verbosity.VERBOSE, comp, cat, label, message);
    }

    /**
     * Method for logging file data
     */
    public static void logAnalyticsFileData(Verbosity v, String name, String data) {
        // The threshold is checked before the instance here, the reverse of send, with the same
        // outcome.
        if (v.getCode() < currVerbosity.getCode()) {
            return;
        }

        if (siAnalytics == null) {
            return;
        }

        for (int i = 0; i < mAnalyticsTypes.length; ++i) {
            mAnalyticsTypes[i].logAnalyticsFileData(v, name, data);
        }
    }

    /**
     * Method for sending bytes
     */
    public static void sendAnalyticsData(Verbosity v, byte[] data, String fileStamp, String extension) {
        if (v.getCode() < currVerbosity.getCode()) {
            return;
        }

        if (siAnalytics == null) {
            return;
        }

        for (int i = 0; i < mAnalyticsTypes.length; ++i) {
            mAnalyticsTypes[i].sendAnalyticsData(v, data, fileStamp, extension);
        }
    }

    /**
     * Send all files to server and delete them
     */
    public static void forceFilesToBeSentToServer() {
        // Every back end is asked to flush; the Google sender's implementation is empty, so with
        // the current array nothing is sent.
        if(siAnalytics == null) {
            return;
        }

        for (int i = 0; i < mAnalyticsTypes.length; ++i) {
            mAnalyticsTypes[i].sendFilesInDirectoryThenDelete();
        }
    }

    public static void setLabel(String label) {
        if(siAnalytics == null) {
            return;
        }

        for (int i = 0; i < mAnalyticsTypes.length; ++i) {
            mAnalyticsTypes[i].setLabel(label);
        }
    }

    public static void provideServerCredentials(String user, String pass) {
        if (siAnalytics == null) {
            return;
        }

        for (int i = 0; i < mAnalyticsTypes.length; ++i) {
            mAnalyticsTypes[i].provideServerCredentials(user, pass);
        }
    }

    /**
     * The vars argument becomes the component half of the category, and the device fields go out
     * at INFO under Label.DEVICE; any RuntimeException while building or sending is swallowed.
     */
    public static void sendDeviceInfo (String vars) {
        try {
            String deviceInfo = "{"+
                    "\"DEVICE\" : " + Build.DEVICE + "," +
                    "\"MODEL\" : " + Build.MODEL + "," +
                    "\"MANUFACTURER\" : " + Build.MANUFACTURER + "," +
                    "\"RELEASE\" : " + Build.VERSION.RELEASE + "," +
                    "\"SDK_INT\" : " + Build.VERSION.SDK_INT + "}";
            i(vars, Cat.INFO, Label.DEVICE, deviceInfo);
        } catch(RuntimeException re) {
            // ignored
        }
    }

    /**
     * Forwarded to each back end; the Google sender does nothing with it.
     */
    public static void split () {
        if (siAnalytics == null) {
            return;
        }

        for (int i = 0; i < mAnalyticsTypes.length; ++i) {
            mAnalyticsTypes[i].split();
        }
    }

}
