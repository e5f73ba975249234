/* Stand-in for BlinkID's com.microblink.entities.recognizers.Recognizer: a recognizer and its result type. */
package com.microblink.entities.recognizers;

public abstract class Recognizer<R extends Recognizer.Result> {

    /** Result of a recognizer; the stand-in camera never fills one. */
    public abstract static class Result {
    }
}
