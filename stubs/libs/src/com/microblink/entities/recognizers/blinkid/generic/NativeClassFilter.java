/* Stand-in for BlinkID's NativeClassFilter (a callback handed to the native recognizer). */
package com.microblink.entities.recognizers.blinkid.generic;

public interface NativeClassFilter {
}
