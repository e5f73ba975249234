/*
 * Runs a camera screen for one selfie. Once the camera permission is granted, CameraSetupRunnable
 * picks the front or back camera. BindCameraRunnable builds new preview and capture use cases, and
 * CameraStartRunnable binds them to this activity's lifecycle. The shutter turns itself off, gives
 * vibration and sound, and asks for a picture after 300 ms. The captured frame is rotated,
 * mirrored for the front camera, and written to a cache file on the IO dispatcher. The confirm
 * screen then opens on that file, and its RESULT_OK is passed on as this screen's result. The
 * orientation listener keeps the capture rotation matched to how the phone is held between onStart
 * and onStop.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package com.nortenix.app.payment.enablewallet.selfie

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.MediaActionSound
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.OrientationEventListener
import android.view.Surface
import android.view.View
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.google.common.util.concurrent.ListenableFuture
import com.nortenix.app.R
import com.nortenix.app.kotlin.common.toolbar.ProgressToolbar
import com.nortenix.app.payment.enablewallet.BaseEnableWalletActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

class EnableWalletCaptureSelfieActivity : BaseEnableWalletActivity(),
    ProgressToolbar.BackClickDelegate {

    /**
     * This is null until BindCameraRunnable runs, so a shutter tap before that starts no capture.
     */
    var imageCapture: ImageCapture? = null
    var preview: Preview? = null
    var cameraExecutor: ExecutorService? = null
    /**
     * This is created on the first shutter tap and released in onDestroy.
     */
    var shutterSound: MediaActionSound? = null
    var camera: Camera? = null
    /**
     * Every capture writes to this same cache path, so each new photo replaces the last one.
     */
    val tempImageFile by lazy { File(cacheDir, "selfie.jpg") }
    /**
     * This chooses both which camera is bound and whether captured frames are mirrored.
     */
    var isFrontFacing: Boolean = true
    val vibrator by lazy { getSystemService(VIBRATOR_SERVICE) as Vibrator? }

    override fun onStart() {
        super.onStart()
        orientationEventListener.enable()
    }

    /**
     * The camera view with its shutter, under a progress toolbar whose right text flips the
     * camera; the camera starts once the user allows it, and the screen closes if they don't.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enable_wallet_capture_selfie)
        (getToolbar(ProgressToolbar::class) as ProgressToolbar?)?.apply {
            setTitle(getString(R.string.wallet_enable_wallet_title))
            showBackButton(true)
            setRightText(getString(R.string.selfie_flip_camera))
            backClickDelegate = this@EnableWalletCaptureSelfieActivity
            txtRightTextDelegate = ToolbarRightTextClick(this@EnableWalletCaptureSelfieActivity)
        }
        // CaptureCallback runs on this single thread, which is shut down in onDestroy.
        cameraExecutor = Executors.newSingleThreadExecutor()
        findViewById<View>(R.id.btnTakeSelfie).setOnClickListener(ShutterClickListener(this))
        // The first lambda runs when the camera permission is granted, and the second runs when it
        // is refused.
        doWithPermission(mapOf(Manifest.permission.CAMERA to false), getString(R.string.selfie_camera_rationale),
            { CreateAction1(this).invoke() }, { CreateAction2(this).invoke() })
    }

    /** The shutter takes a photo again when the user comes back from the confirm screen. */
    override fun onResume() {
        super.onResume()
        findViewById<View>(R.id.btnTakeSelfie).isEnabled = true
    }

    override fun onStop() {
        super.onStop()
        orientationEventListener.disable()
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor?.shutdown()
        shutterSound?.release()
        shutterSound = null
    }

    /** A photo the user confirmed is this step's result, with the request it was put into. */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Retry's RESULT_CANCELED falls through, leaving this screen open. The data forwarded on
        // OK carries the enable-wallet request from the confirm screen.
        if (requestCode == REQUEST_CONFIRM_SELFIE && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    override fun onBackClick() {
        onBackPressed()
    }

    private class CameraSetupRunnable(private val activity: EnableWalletCaptureSelfieActivity) :
        Runnable {

        override fun run() {
            val selector = if (activity.isFrontFacing) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA
            BindCameraRunnable(activity, selector).run()
        }
    }

    private class BindCameraRunnable(
        private val activity: EnableWalletCaptureSelfieActivity,
        private val selector: CameraSelector,
    ) : Runnable {

        override fun run() {
            // New use cases are built on every bind, so flipping the camera replaces both of them.
            activity.preview = Preview.Builder().build()
            activity.imageCapture = ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY).build()
            // A device without a camera service fails here or in the future's result: the screen
            // stays without a preview.
            runCatching {
                val future = ProcessCameraProvider.getInstance(activity)
                // The listener runs on the main thread once the provider future has completed.
                future.addListener(CameraStartRunnable(future, activity, selector), ContextCompat.getMainExecutor(activity))
            }.onFailure { Timber.e(it, "Camera unavailable") }
        }
    }

    /** The camera permission was granted: the camera starts once the screen is laid out. */
    private class CreateAction1(private val activity: EnableWalletCaptureSelfieActivity) :
        Function0<Any> {

        /**
         * Posting to the decor view delays the camera setup until the window has been laid out.
         */
        override fun invoke(): Any = activity.window.decorView.post(CameraSetupRunnable(activity))
    }

    /** The camera permission was refused: no selfie can be taken, so the step closes. */
    private class CreateAction2(private val activity: EnableWalletCaptureSelfieActivity) :
        Function0<Any> {

        override fun invoke(): Any = activity.finish()
    }

    private class ShutterClickListener(private val activity: EnableWalletCaptureSelfieActivity) :
        View.OnClickListener {

        override fun onClick(v: View) {
            // The shutter stays off until onResume or a capture error turns it back on, which
            // blocks overlapping captures.
            v.isEnabled = false
            // Vibration or sound failures are caught here, so the capture below still happens.
            kotlin.runCatching {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // API 26 and higher take a VibrationEffect. Older versions take a duration in
                    // milliseconds.
                    activity.vibrator?.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    activity.vibrator?.vibrate(100)
                }
                (activity.shutterSound ?: MediaActionSound().also { activity.shutterSound = it }).play(MediaActionSound.SHUTTER_CLICK)
            }
            // The 300 ms delay lets the feedback play before the frame is taken.
            v.postDelayed(PostShutterRunnable(activity), 300)
        }
    }

    private class PostShutterRunnable(private val activity: EnableWalletCaptureSelfieActivity) :
        Runnable {

        override fun run() {
            // When no camera was bound, imageCapture is null and no capture starts.
            activity.imageCapture?.takePicture(activity.cameraExecutor!!, CaptureCallback(activity))
        }
    }

    private class CaptureCallback(private val activity: EnableWalletCaptureSelfieActivity) :
        ImageCapture.OnImageCapturedCallback() {

        override fun onError(exc: ImageCaptureException) {
            // The callback runs on the camera executor thread, so the dialog and the button change
            // are moved to the UI thread.
            activity.runOnUiThread(CaptureErrorRunnable(activity, exc))
        }

        @Suppress("UNCHECKED_CAST")
        override fun onCaptureSuccess(image: ImageProxy) {
            // lifecycleScope runs the block on the main dispatcher and cancels it if the activity
            // is destroyed.
            activity.lifecycleScope.launch(block = CaptureSuccessAction(image, activity, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    private class CaptureSuccessAction(
        private val image: ImageProxy,
        private val activity: EnableWalletCaptureSelfieActivity,
        continuation: Continuation<Any?>?,
    ) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

        @Suppress("UNCHECKED_CAST")
        override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
            CaptureSuccessAction(image, activity, completion as Continuation<Any?>) as Continuation<Unit>

        override fun invoke(p1: Any?, p2: Any?): Any? =
            (create(p1, p2 as Continuation<*>) as CaptureSuccessAction).invokeSuspend(Result.success(Unit))

        /** The photo upright (and as a mirror shows it, from the front camera), then saved off the main thread. */
        @Suppress("UNCHECKED_CAST")
        override fun invokeSuspend(result: Result<Any?>): Any? {
            // This rethrows a failure passed into the resume before any work is done.
            result.getOrThrow()
            // use closes the ImageProxy after the conversion, which frees its buffer for the
            // camera.
            val bitmap = image.use {
                val matrix = Matrix().apply {
                    // The frame is rotated first and then flipped left to right. A 640×480 frame
                    // with rotationDegrees 90 comes out as a 480×640 bitmap.
                    postRotate(it.imageInfo.rotationDegrees.toFloat())
                    if (activity.isFrontFacing) postScale(-1f, 1f)
                }
                val frame = it.toBitmap()
                // Filtering smooths the pixels that the rotate and scale matrix resamples.
                Bitmap.createBitmap(frame, 0, 0, frame.width, frame.height, matrix, true)
            }
            // The JPEG write is moved to the IO dispatcher so the main thread is not blocked by
            // disk work.
            activity.lifecycleScope.launch(Dispatchers.IO, block = SavePictureAction(activity, bitmap, null) as suspend CoroutineScope.() -> Unit)
            return Unit
        }
    }

    private class SavePictureAction(
        private val activity: EnableWalletCaptureSelfieActivity,
        private val bitmap: Bitmap,
        continuation: Continuation<Any?>?,
    ) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

        @Suppress("UNCHECKED_CAST")
        override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
            SavePictureAction(activity, bitmap, completion as Continuation<Any?>) as Continuation<Unit>

        override fun invoke(p1: Any?, p2: Any?): Any? =
            (create(p1, p2 as Continuation<*>) as SavePictureAction).invokeSuspend(Result.success(Unit))

        /** Writes the photo to tempImageFile, then opens the confirm screen on it. */
        override fun invokeSuspend(result: Result<Any?>): Any? {
            result.getOrThrow()
            // Quality 90 is used, and the write overwrites any earlier selfie.jpg.
            FileOutputStream(activity.tempImageFile).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            // Starting an activity is UI work, so it is posted back from the IO thread.
            activity.runOnUiThread {
                activity.startNextActivity(ConfirmationCapturedSelfieActivity::class.java,
                    bundleOf(BaseConfirmCapturedSelfieActivity.EXTRA_IMAGE_PATH to activity.tempImageFile.path),
                    requestCode = REQUEST_CONFIRM_SELFIE)
            }
            return Unit
        }
    }

    private class CaptureErrorRunnable(
        private val activity: EnableWalletCaptureSelfieActivity,
        private val exc: ImageCaptureException,
    ) : Runnable {

        /** The capture failed: the user is told, and may take the photo again. */
        override fun run() {
            // The shutter is turned back on so the user can try again after a failed capture.
            activity.findViewById<View>(R.id.btnTakeSelfie).isEnabled = true
            activity.showErrorDialog(message = exc.message)
        }
    }

    private class ToolbarRightTextClick(private val activity: EnableWalletCaptureSelfieActivity) :
        ProgressToolbar.RightTextClickDelegate {

        override fun onRightTextClick() {
            activity.isFrontFacing = !activity.isFrontFacing
            // This rebinds right away with the other camera. CameraStartRunnable's unbindAll drops
            // the previous one.
            CameraSetupRunnable(activity).run()
        }
    }

    private class OrientationListener(private val activity: EnableWalletCaptureSelfieActivity) :
        OrientationEventListener(activity) {

        /** The photo is taken upright however the phone is held. */
        override fun onOrientationChanged(orientation: Int) {
            // A phone lying flat reports ORIENTATION_UNKNOWN, and the last rotation is kept.
            if (orientation == ORIENTATION_UNKNOWN) return
            // For example, 100° gives ROTATION_270, while 350° or 10° gives ROTATION_0. This sets
            // the rotationDegrees reported with later captures.
            activity.imageCapture?.targetRotation = when (orientation) {
                in 45 until 135 -> Surface.ROTATION_270
                in 135 until 225 -> Surface.ROTATION_180
                in 225 until 315 -> Surface.ROTATION_90
                else -> Surface.ROTATION_0
            }
        }
    }

    private class CameraStartRunnable(
        private val executor: ListenableFuture<ProcessCameraProvider>,
        private val activity: EnableWalletCaptureSelfieActivity,
        private val selector: CameraSelector,
    ) : Runnable {

        /** Binds the preview and the photo capture to this screen's lifecycle; without a camera it stays unbound. */
        override fun run() {
            runCatching {
                // get does not block here, because the listener runs only after the future has
                // completed.
                val provider = executor.get()
                // Unbinding first means only the newly selected camera stays bound after a flip.
                provider.unbindAll()
                activity.camera = provider.bindToLifecycle(activity, selector, activity.preview, activity.imageCapture)
            }.onFailure { Timber.e(it, "Camera unavailable") }
        }
    }

    /**
     * The listener is created on first use in onStart, when the activity can serve as its context.
     */
    val orientationEventListener: OrientationEventListener by lazy {
        OrientationListener(this)
    }

    companion object {
        /** The confirm screen, opened on the photo just taken. */
        const val REQUEST_CONFIRM_SELFIE = 6002
    }
}
