/*
 * Runs the zxing CaptureManager over the layout's DecoratedBarcodeView and forwards every
 * lifecycle callback, saved state and permission result to it. The view has to exist before the
 * manager is built, and decode() then starts scanning. A flash button toggles the torch, and a
 * close button finishes the screen.
 */
package com.nortenix.app.kotlin.qrcode.ui

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.nortenix.app.R
import com.nortenix.common.activity.BaseDialogActivity

/**
 * Scanner screen shown as a dialog activity: zxing's CaptureManager reads a QR or bar code from the
 * camera and returns its text to the caller (Intents.Scan.RESULT, "SCAN_RESULT").
 */
class BarCodeCaptureActivity : BaseDialogActivity() {
    private lateinit var barcodeScannerView: DecoratedBarcodeView
    private lateinit var capture: CaptureManager
    /**
     * The torch state is kept here, not read from the camera. It starts false on every creation
     * because it is not saved.
     */
    private var flashLightOn: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set first, because the button lookups and the CaptureManager below
        // all need the inflated layout.
        barcodeScannerView = initializeContent()
        findViewById<View>(R.id.btnFlash).apply {
            // Without a flash the switch is not offered
            visibility = if (hasFlash()) View.VISIBLE else View.GONE
            setOnClickListener(BarCodeCaptureActivityClickListener1(this@BarCodeCaptureActivity))
        }
        findViewById<View>(R.id.btnClose).setOnClickListener(BarCodeCaptureActivityClickListener2(this))
        capture = CaptureManager(this, barcodeScannerView)
        // Scan options are read from the launching intent and any saved state before decode()
        // starts scanning.
        capture.initializeFromIntent(intent, savedInstanceState)
        capture.decode()
    }

    override fun onResume() {
        super.onResume()
        capture.onResume()
    }

    override fun onPause() {
        super.onPause()
        capture.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        capture.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        capture.onSaveInstanceState(outState)
    }

    /**
     * The scanner view sees each key first. Default handling runs only if the view returns false.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean =
        barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)

    /**
     * The camera permission answer reaches the manager through the base activity's hook.
     */
    override fun onPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun initializeContent(): DecoratedBarcodeView {
        setContentView(R.layout.activity_barcode_capture)
        return findViewById(R.id.zxing_barcode_scanner)
    }

    /**
     * Check if the device's camera has a Flashlight.
     * @return true if there is Flashlight, otherwise false.
     */
    private fun hasFlash(): Boolean = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)

    private fun switchFlashlight() {
        // For example, if the flag is false, setTorchOn runs and the flag becomes true, so the
        // next call turns the torch off.
        if (flashLightOn) barcodeScannerView.setTorchOff() else barcodeScannerView.setTorchOn()
        flashLightOn = !flashLightOn
    }

    companion object {
        @JvmStatic
        fun onCreateFlashClick(activity: BarCodeCaptureActivity, it: View?) = activity.switchFlashlight()

        @JvmStatic
        fun onCreateCloseClick(activity: BarCodeCaptureActivity, v: View?) = activity.finish()
    }
}
