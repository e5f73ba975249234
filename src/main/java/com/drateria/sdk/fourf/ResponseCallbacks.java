/*
 * Callback contract for the outcome of a capture. onSuccess receives one byte array per captured
 * response, and onFailure receives an int code that FailureCallbackReason maps to a named reason
 * with a readable message.
 */
package com.drateria.sdk.fourf;

public interface ResponseCallbacks {

    /**
     * @param responses is an array of arrays, one per captured response.
     */
    void onSuccess(byte[][] responses);

    /**
     * The reason arrives as a raw int, and FailureCallbackReason.resolve turns it into an enum
     * constant.
     */
    void onFailure(int reason);

    enum FailureCallbackReason {
        /*  User defined cancel condition. */
        CANCEL(0),

        /* Timeout condition. */
        TIMEOUT(1),

        /* Liveness could not be obtained. */
        LIVENESS(2),

        /* The prints could not be matched. */
        MISMATCH(3),

        /* The platform requested an unsupported configuration. */
        BAD_CONFIG(4),

        /* A non-specific error has occurred. */
        EXCEPTION(5);

        private int code;

        FailureCallbackReason(int c) {
            code = c;
        }

        /**
         * This is a linear scan that compares each constant's code. The codes run from 0 to 5 in
         * declaration order, so 3 gives MISMATCH, and any value outside that range returns null,
         * which callers must check before calling toMessage.
         */
        public static FailureCallbackReason resolve(int code) {
            for (FailureCallbackReason e : values()) {
                if (e.code == code) {
                    return e;
                }
            }
            return null;
        }

        public int getCode() {
            return code;
        }

        /**
         * Every one of the six constants has its own case, so the empty-string default is never
         * reached.
         */
        public String toMessage() {
            switch (this) {
                case CANCEL:
                    return "Cancelled";
                case TIMEOUT:
                    return "Capture timed out";
                case LIVENESS:
                    return "Liveness failed";
                case MISMATCH:
                    return "Internal face mismatch";
                case BAD_CONFIG:
                    return "Platform submitted an unsupported config request";
                case EXCEPTION:
                    return "Library threw an otherwise unhandled exception. (Contact developers)";
                default:
                    return "";
            }
        }

        @Override
        public String toString() {
            // This returns the same text as name() for each constant, and the empty default is
            // likewise never reached.
            switch (this) {
                case CANCEL:
                    return "CANCEL";
                case TIMEOUT:
                    return "TIMEOUT";
                case LIVENESS:
                    return "LIVENESS";
                case MISMATCH:
                    return "MISMATCH";
                case BAD_CONFIG:
                    return "BAD_CONFIG";
                case EXCEPTION:
                    return "EXCEPTION";
                default:
                    return "";
            }
        }
    }
}
