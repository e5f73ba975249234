package com.nortenix.app.kotlin.camera

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaActionSound
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.Menu
import android.view.MenuItem
import android.view.OrientationEventListener
import android.view.Surface
import android.view.View
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.scopestorage.ScopeFilePickerActivity
import com.nortenix.app.scopestorage.model.SelectedMedia
import timber.log.Timber
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * The camera that the chat's attachments and a dispute's evidence open: a picture taken (or media
 * picked from the gallery button) and confirmed goes back to the caller, as SelectedMedia under
 * ScopeFilePickerActivity.EXTRA_SELECTED_PHOTOS and as paths under "172".
 */
class CustomCameraActivity : BasePaymentActivity() {
    public override fun onStart() {
        super.onStart()
        orientationEventListener.enable()
    }

    public override fun onStop() {
        super.onStop()
        orientationEventListener.disable()
    }

    public override fun onDestroy() {
        super.onDestroy()
        cameraExecutor?.shutdown()
        shutterSound?.release()
        shutterSound = null
    }

    /** Back from the confirmation or the gallery: the shutter takes a picture again. */
    public override fun onResume() {
        super.onResume()
        findViewById<View>(R.id.btnCameraShutter).isEnabled = true
        hideSystemUI()
    }

    /** The front camera has no flash; the flash item shows whether it is on. */
    public override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.action_camera_flash)?.apply {
            isVisible = !isFrontFacing
            setIcon(if (isFlashEnabled) R.drawable.ic_camera_flash_on else R.drawable.ic_camera_flash_off)
        }
        return super.onPrepareOptionsMenu(menu)
    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_custom_camera, menu)
        return true
    }

    /** Flash on or off for the next picture; flip starts the other camera. */
    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_camera_flash -> {
                isFlashEnabled = !isFlashEnabled
                imageCapture?.flashMode = if (isFlashEnabled) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF
            }
            R.id.action_camera_flip -> {
                isFrontFacing = !isFrontFacing
                startCameraXLibrary(if (isFrontFacing) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA)
            }
            android.R.id.home -> onBackPressed()
            else -> return super.onOptionsItemSelected(item)
        }
        invalidateOptionsMenu()
        return true
    }

    /**
     * A confirmed picture, or the gallery's picks, are this screen's result; a picture not
     * confirmed leaves the camera open for another.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_PICTURE_CONFIRMATION -> {
                val path = data?.getStringExtra(ImageRotateActivity.EXTRAS_IMAGE_URL) ?: mediaPath ?: return
                mediaPaths.add(path)
                selectedMediaList.add(SelectedMedia(Uri.fromFile(File(path)), path))
            }
            ScopeFilePickerActivity.REQUEST_CODE_PICKER -> {
                val picked = data?.getParcelableArrayListExtra<SelectedMedia>(ScopeFilePickerActivity.EXTRA_SELECTED_PHOTOS) ?: return
                picked.forEach { mediaPaths.add(it.filePath) }
                selectedMediaList.addAll(picked)
            }
            else -> return
        }
        setResult(Activity.RESULT_OK, Intent()
            .putParcelableArrayListExtra(ScopeFilePickerActivity.EXTRA_SELECTED_PHOTOS, selectedMediaList)
            .putStringArrayListExtra("172", mediaPaths))
        finish()
    }

    /**
     * The camera's place with the shutter and the gallery button; the camera starts once the user
     * allows it, and the screen closes if they don't. Callers that take no caption or compress
     * choice ("showCaptionAndCompressOption" false, a dispute's evidence) take pictures only.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_camera)
        DefaultToolbar(this).showBackButton(true)
        showCaptionAndOption = intent.getBooleanExtra("showCaptionAndCompressOption", true)
        cameraExecutor = Executors.newSingleThreadExecutor()
        findViewById<View>(R.id.btnCameraShutter).setOnClickListener { onShutterClick(it) }
        findViewById<View>(R.id.btnCameraGallery).setOnClickListener {
            doWithPermission(mapOf(Manifest.permission.READ_EXTERNAL_STORAGE to false), getString(R.string.rationale_external_storage),
                { galleryAttachmentClickAction() })
        }
        doWithPermission(mapOf(Manifest.permission.CAMERA to false), getString(R.string.rationale_camera),
            { window.decorView.post { startCameraXLibrary(CameraSelector.DEFAULT_BACK_CAMERA) } }, { finish() })
    }

    @Suppress("DEPRECATION")
    private fun hideSystemUI() {
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    /**
     * The preview and the picture capture at the screen's aspect ratio, bound to this screen's
     * lifecycle on [cameraSelector] once the camera provider is ready; a device without a camera
     * leaves them unbound.
     */
    @Suppress("DEPRECATION")
    private fun startCameraXLibrary(cameraSelector: CameraSelector) {
        val metrics = resources.displayMetrics
        val ratio = aspectRatio(metrics.widthPixels, metrics.heightPixels)
        preview = Preview.Builder().setTargetAspectRatio(ratio).build()
        imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setTargetAspectRatio(ratio)
            .setFlashMode(if (isFlashEnabled) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF)
            .build()
        runCatching {
            val future = ProcessCameraProvider.getInstance(this)
            future.addListener({
                runCatching {
                    val provider = future.get()
                    provider.unbindAll()
                    camera = provider.bindToLifecycle(this, cameraSelector, preview, imageCapture)
                }.onFailure { Timber.e(it, "Camera unavailable") }
            }, ContextCompat.getMainExecutor(this))
        }.onFailure { Timber.e(it, "Camera unavailable") }
    }

    /** The gallery: pictures, and videos too for a caller that takes them. */
    private fun galleryAttachmentClickAction() {
        ScopeFilePickerActivity.startFilePicker(this, true, showCaptionAndOption, ArrayList(), Int.MAX_VALUE, ArrayList())
    }

    /** The picture just taken, to be confirmed (or turned) before it goes back. */
    private fun startPictureConfirmationActivity(imagePath: String) {
        startActivityForResult(Intent(this, ImageRotateActivity::class.java)
            .putExtra(ImageRotateActivity.EXTRAS_IMAGE_URL, imagePath), REQUEST_PICTURE_CONFIRMATION)
    }

    /** The picture is saved to a file of its own in the cache, then shown for confirmation. */
    private fun takePicture() {
        val capture = imageCapture ?: return
        val file = File(cacheDir, "IMG_${System.currentTimeMillis()}.jpg")
        mediaPath = file.path
        capture.takePicture(ImageCapture.OutputFileOptions.Builder(file).build(), cameraExecutor!!,
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    runOnUiThread { startPictureConfirmationActivity(file.path) }
                }

                /** The capture failed: the user is told, and may take the picture again. */
                override fun onError(exception: ImageCaptureException) {
                    runOnUiThread {
                        findViewById<View>(R.id.btnCameraShutter).isEnabled = true
                        showErrorDialog(message = exception.message)
                    }
                }
            })
    }

    /** 4:3 or 16:9, whichever is nearer the screen's own ratio. */
    private fun aspectRatio(width: Int, height: Int): Int {
        val previewRatio = max(width, height).toDouble() / min(width, height)
        return if (abs(previewRatio - RATIO_4_3_VALUE) <= abs(previewRatio - RATIO_16_9_VALUE)) AspectRatio.RATIO_4_3
        else AspectRatio.RATIO_16_9
    }

    private fun onShutterDelayed() {
        takePicture()
    }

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

            (shutterSound ?: MediaActionSound().also { shutterSound = it }).play(MediaActionSound.SHUTTER_CLICK)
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
    private var shutterSound: MediaActionSound? = null
    /**
     * The cast is nullable, so a missing vibrator service skips vibration through the safe calls.
     */
    private val vibrator by lazy { getSystemService(Context.VIBRATOR_SERVICE) as Vibrator? }
    private val orientationEventListener by lazy {
        object : OrientationEventListener(this) {
            /** The picture is taken upright however the phone is held. */
            override fun onOrientationChanged(orientation: Int) {
                if (orientation == ORIENTATION_UNKNOWN) return
                imageCapture?.targetRotation = when (orientation) {
                    in 45 until 135 -> Surface.ROTATION_270
                    in 135 until 225 -> Surface.ROTATION_180
                    in 225 until 315 -> Surface.ROTATION_90
                    else -> Surface.ROTATION_0
                }
            }
        }
    }

    companion object {
        private const val RATIO_4_3_VALUE = 4.0 / 3.0
        private const val RATIO_16_9_VALUE = 16.0 / 9.0
        private const val REQUEST_PICTURE_CONFIRMATION = 5771
    }

}
