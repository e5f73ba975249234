@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package com.nortenix.app.payment.enablewallet.selfie

import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaActionSound
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.OrientationEventListener
import android.view.View
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.common.util.concurrent.ListenableFuture
import com.nortenix.app.kotlin.common.toolbar.ProgressToolbar
import com.nortenix.app.payment.enablewallet.BaseEnableWalletActivity
import java.io.File
import java.util.concurrent.ExecutorService
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

class EnableWalletCaptureSelfieActivity : BaseEnableWalletActivity(),
    ProgressToolbar.BackClickDelegate {

    var imageCapture: ImageCapture? = null
    var preview: Preview? = null
    var cameraExecutor: ExecutorService? = null
    var camera: Camera? = null
    /**
     * Lazy because cacheDir needs an attached Context, which is not available during construction.
     * The name is fixed, so every access resolves to the same path under cacheDir.
     */
    val tempImageFile by lazy { File(cacheDir, "selfie.jpg") }
    var isFrontFacing: Boolean = true
    /**
     * Lazy for the same reason. The nullable cast yields null instead of throwing when the service
     * is absent, and every use goes through the safe call.
     */
    val vibrator by lazy { getSystemService(VIBRATOR_SERVICE) as Vibrator? }

    override external fun onStart()

    external override fun onCreate(savedInstanceState: Bundle?)

    external override fun onResume()

    override external fun onStop()

    external override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    )

    external override fun onBackClick()

    private class CameraSetupRunnable(private val activity: EnableWalletCaptureSelfieActivity) :
        Runnable {

        external override fun run()
    }

    private class BindCameraRunnable(
        private val activity: EnableWalletCaptureSelfieActivity,
        private val selector: CameraSelector,
    ) : Runnable {

        external override fun run()
    }

    private class CreateAction1(private val activity: EnableWalletCaptureSelfieActivity) :
        Function0<Any> {

        external override fun invoke(): Any
    }

    private class CreateAction2(private val activity: EnableWalletCaptureSelfieActivity) :
        Function0<Any> {

        external override fun invoke(): Any
    }

    private class ShutterClickListener(private val activity: EnableWalletCaptureSelfieActivity) :
        View.OnClickListener {

        override fun onClick(v: View) {
            // Disabled at once so a second tap cannot schedule another capture. Nothing in this
            // listener enables the view again.
            v.isEnabled = false
            // Haptic and sound feedback are best effort. Any exception here is swallowed, so the
            // delayed capture step below is still posted.
            kotlin.runCatching {
                // The duration-only vibrate overload is deprecated from API 26. Both branches give
                // the same 100 ms pulse.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    activity.vibrator?.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    activity.vibrator?.vibrate(100)
                }
                val mediaActionSound = MediaActionSound()
                mediaActionSound.play(MediaActionSound.SHUTTER_CLICK)
            }
            // Posts the capture step to the view's queue 300 ms after the tap, once the feedback
            // above has been triggered.
            v.postDelayed(PostShutterRunnable(activity), 300)
        }
    }

    private class PostShutterRunnable(private val activity: EnableWalletCaptureSelfieActivity) :
        Runnable {

        external override fun run()
    }

    private class CaptureCallback(private val activity: EnableWalletCaptureSelfieActivity) :
        ImageCapture.OnImageCapturedCallback() {

        external override fun onError(exc: ImageCaptureException)

        external override fun onCaptureSuccess(image: ImageProxy)
    }

    private class CaptureSuccessAction(
        private val image: ImageProxy,
        private val activity: EnableWalletCaptureSelfieActivity,
        continuation: Continuation<Any?>?,
    ) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

        external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

        external override fun invoke(p1: Any?, p2: Any?): Any?

        external override fun invokeSuspend(result: Result<Any?>): Any?
    }

    private class SavePictureAction(
        private val activity: EnableWalletCaptureSelfieActivity,
        private val bitmap: Bitmap,
        continuation: Continuation<Any?>?,
    ) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

        external override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>

        external override fun invoke(p1: Any?, p2: Any?): Any?

        external override fun invokeSuspend(result: Result<Any?>): Any?
    }

    private class CaptureErrorRunnable(
        private val activity: EnableWalletCaptureSelfieActivity,
        private val exc: ImageCaptureException,
    ) : Runnable {

        external override fun run()
    }

    private class ToolbarRightTextClick(private val activity: EnableWalletCaptureSelfieActivity) :
        ProgressToolbar.RightTextClickDelegate {

        external override fun onRightTextClick()
    }

    private class OrientationListener(private val activity: EnableWalletCaptureSelfieActivity) :
        OrientationEventListener(activity) {

        external override fun onOrientationChanged(orientation: Int)
    }

    private class CameraStartRunnable(
        private val executor: ListenableFuture<ProcessCameraProvider>,
        private val activity: EnableWalletCaptureSelfieActivity,
        private val selector: CameraSelector,
    ) : Runnable {

        external override fun run()
    }

    /**
     * Lazy, so a single listener is built on first use, after the activity can serve as its
     * Context.
     */
    val orientationEventListener: OrientationEventListener by lazy {
        OrientationListener(this)
    }

    companion object {
        /**
         * The confirm screens load the same library. A repeat load in the same class loader is
         * ignored.
         */
        init {
            // The external members are implemented in this native library.
            System.loadLibrary("dilates")
        }
    }
}
