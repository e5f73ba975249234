/* Stand-in for BlinkID's NativeDewarpedImageCallback (a callback handed to the native recognizer). */
package com.microblink.entities.recognizers.blinkid.generic;

public interface NativeDewarpedImageCallback {
}
