/* Stand-in for BlinkID's NativeClassifierCallback (a callback handed to the native recognizer). */
package com.microblink.entities.recognizers.blinkid.generic;

public interface NativeClassifierCallback {
}
