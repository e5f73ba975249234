package com.nortenix.app.payment.enablewallet

import com.microblink.entities.recognizers.HighResImagesBundle
import com.microblink.entities.recognizers.RecognizerBundle
import com.nortenix.app.kotlin.microblink.Microblink2Activity

/**
 * Receives the scan result. Both bundles may be null.
 */
class CNICScanActivity : Microblink2Activity() {

    external override fun onCardScanned(
        recognizerBundle: RecognizerBundle?,
        highResImagesBundle: HighResImagesBundle?
    );

}
