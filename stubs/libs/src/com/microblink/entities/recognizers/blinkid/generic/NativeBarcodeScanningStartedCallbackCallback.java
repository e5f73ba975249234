/* Stand-in for BlinkID's NativeBarcodeScanningStartedCallbackCallback (a callback handed to the native recognizer). */
package com.microblink.entities.recognizers.blinkid.generic;

public interface NativeBarcodeScanningStartedCallbackCallback {
}
