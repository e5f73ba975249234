/*
 * Declares static native setters that hand a long class-info value, together with a
 * dewarped-image, barcode-scanning-started or classifier callback or a class filter, to native
 * code; it adds no Java logic to RecognizerTemplate.
 */
package com.microblink.entities.recognizers.blinkid.generic;

import com.microblink.blinkid.secured.RecognizerTemplate;

public class BlinkIdRecognizerTemplate extends RecognizerTemplate {

    private static native void dewarpedImageCallbackNativeSet(long classInfo, NativeDewarpedImageCallback callback);

    private static native void barcodeScanningStartedCallbackNativeSet(long classInfo, NativeBarcodeScanningStartedCallbackCallback callback);

    private static native void classifierCallbackNativeSet(long classInfo, NativeClassifierCallback callback);

    private static native void classFilterNativeSet(long classInfo, NativeClassFilter classFilter);
}
