package com.nortenix.app.kotlin.qrcode.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.nortenix.common.activity.BaseDialogActivity

/**
 * Scanner screen shown as a dialog activity; every lifecycle and key method is native code from
 * the dilates library.
 */
class BarCodeCaptureActivity : BaseDialogActivity() {
    private lateinit var barcodeScannerView: DecoratedBarcodeView
    private lateinit var capture: CaptureManager
    /**
     * Tracks the flash state and starts off.
     */
    private var flashLightOn: Boolean = false


    override external fun onCreate(savedInstanceState: Bundle?)

    override external fun onResume()

    override external fun onPause()

    override external fun onDestroy()

    override external fun onSaveInstanceState(outState: Bundle)

    override external fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean

    override external fun onPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)




    private external fun initializeContent(): DecoratedBarcodeView

    /**
     * Check if the device's camera has a Flashlight.
     * @return true if there is Flashlight, otherwise false.
     */
    private external fun hasFlash(): Boolean

    private external fun switchFlashlight()

    companion object {
        // Runs during class initialization, so the external members below are bound before first
        // use. A load failure throws UnsatisfiedLinkError.
        init {
            System.loadLibrary("dilates")
        }

        // Static click helpers take the activity as a parameter because companion members have no
        // activity instance of their own.
        @JvmStatic
        private external fun onCreateFlashClick(activity: BarCodeCaptureActivity, it: View?)

        @JvmStatic
        private external fun onCreateCloseClick(activity: BarCodeCaptureActivity, v: View?)
    }
}
