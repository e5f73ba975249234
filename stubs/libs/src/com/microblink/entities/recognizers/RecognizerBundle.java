/* Stand-in for BlinkID's com.microblink.entities.recognizers.RecognizerBundle: the recognizers of one scan. */
package com.microblink.entities.recognizers;

public class RecognizerBundle {
    public final Recognizer<?>[] recognizers;

    public RecognizerBundle(Recognizer<?>... recognizers) {
        this.recognizers = recognizers;
    }
}
