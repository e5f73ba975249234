package com.nortenix.app.payment.enablewallet

import android.app.Activity
import com.microblink.entities.recognizers.HighResImagesBundle
import com.microblink.entities.recognizers.RecognizerBundle
import com.nortenix.app.kotlin.microblink.Microblink2Activity

/**
 * Receives the scan result and hands it back to the screen that opened the scan.
 */
class CNICScanActivity : Microblink2Activity() {

    override fun onCardScanned(
        recognizerBundle: RecognizerBundle,
        highResImagesBundle: HighResImagesBundle
    ) {
        setResult(Activity.RESULT_OK)
        finish()
    }

}
