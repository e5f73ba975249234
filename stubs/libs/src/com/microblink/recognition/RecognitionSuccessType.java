/* Stand-in for BlinkID's com.microblink.recognition.RecognitionSuccessType. */
package com.microblink.recognition;

public enum RecognitionSuccessType {
    UNSUCCESSFUL,
    PARTIAL,
    SUCCESSFUL
}
