package com.nortenix.app.kotlin.camera

import android.content.Context
import android.content.Intent
import android.media.MediaActionSound
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.Menu
import android.view.MenuItem
import android.view.OrientationEventListener
import android.view.View
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.scopestorage.model.SelectedMedia
import java.util.concurrent.ExecutorService

class CustomCameraActivity : BasePaymentActivity() {
    public external override fun onStart()
    public external override fun onStop()
    public external override fun onResume()
    public external override fun onPrepareOptionsMenu(menu: Menu): Boolean
    public external override fun onCreateOptionsMenu(menu: Menu): Boolean
    public external override fun onOptionsItemSelected(item: MenuItem): Boolean
    public external override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    public external override fun onCreate(savedInstanceState: Bundle?)
    private external fun hideSystemUI()
    private external fun startCameraXLibrary(cameraSelector: CameraSelector)
    private external fun galleryAttachmentClickAction()
    private external fun startPictureConfirmationActivity(imagePath: String)
    private external fun takePicture()
    private external fun aspectRatio(width: Int, height: Int): Int

    private external fun onShutterDelayed()

    // Shutter feedback (vibration and click sound), then the delayed capture step.
    private fun onShutterClick(v: View) {
        // Disabled first, so further taps are ignored while this capture is pending.
        v.isEnabled = false
        // A failure in vibration or sound is swallowed, so the delayed capture below is still
        // scheduled.
        runCatching {
            // VibrationEffect exists only from API 26; older devices take the deprecated
            // millisecond overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator?.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION")
                vibrator?.vibrate(100)
            }

            MediaActionSound().play(MediaActionSound.SHUTTER_CLICK)
        }

        // The capture step runs 300 ms after the tap, on the view's thread, once feedback has
        // started.
        v.postDelayed({
            onShutterDelayed()
        }, 300)
    }
    private var preview: Preview? = null
    private var imageCapture: ImageCapture? = null
    private var camera: Camera? = null
    private var showCaptionAndOption: Boolean = true
    private var mediaPaths = ArrayList<String>()
    private var isFlashEnabled: Boolean = false
    private var selectedMediaList = ArrayList<SelectedMedia>()
    private var mediaPath: String? = null
    private var isFrontFacing: Boolean = false
    private var cameraExecutor: ExecutorService? = null
    /**
     * The cast is nullable, so a missing vibrator service skips vibration through the safe calls.
     */
    private val vibrator by lazy { getSystemService(Context.VIBRATOR_SERVICE) as Vibrator? }
    private val orientationEventListener by lazy {
        object : OrientationEventListener(this) {
            external override fun onOrientationChanged(orientation: Int)
        }
    }

    companion object {
        private const val RATIO_4_3_VALUE = 4.0 / 3.0
        private const val RATIO_16_9_VALUE = 16.0 / 9.0

        init {
            // This runs on first use of the class, before any external method can be called; if
            // the library fails to load, class initialization throws.
            System.loadLibrary("dilates")
        }
    }

}
