/* Stand-in for BlinkID's RecognizerTemplate (base of the recognizer templates). */
package com.microblink.blinkid.secured;

public abstract class RecognizerTemplate {
}
