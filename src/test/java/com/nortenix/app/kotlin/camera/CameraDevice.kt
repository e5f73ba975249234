/*
 * Stand-in for the phone's camera, which Robolectric has none of (CameraX binds nothing there): a
 * Robolectric shadow of CameraX's ImageCapture whose takePicture to a file does what the device does,
 * writes the picture the lens sees (a JPEG, 640 x 480) to the file the app named and calls the app's
 * callback with it on the app's executor; its in-memory takePicture hands the app's callback that same
 * picture as an image, on the app's executor. Registered for every test in robolectric.properties.
 */
package com.nortenix.app.kotlin.camera

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.media.Image
import android.net.Uri
import android.os.Looper
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImmutableImageInfo
import androidx.camera.core.impl.TagBundle
import com.nortenix.app.R
import com.nortenix.app.kotlin.AppHost
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.time.Duration
import java.util.concurrent.Executor

@Implements(ImageCapture::class)
class CameraDevice {

    @Implementation
    fun takePicture(options: ImageCapture.OutputFileOptions, executor: Executor, callback: ImageCapture.OnImageSavedCallback) {
        val file = options.file!!
        file.outputStream().use { scene().compress(Bitmap.CompressFormat.JPEG, 100, it) }
        executor.execute { callback.onImageSaved(ImageCapture.OutputFileResults(Uri.fromFile(file))) }
    }

    @Implementation
    fun takePicture(executor: Executor, callback: ImageCapture.OnImageCapturedCallback) {
        val scene = scene()
        val jpeg = ByteArrayOutputStream().also { scene.compress(Bitmap.CompressFormat.JPEG, 100, it) }.toByteArray()
        val plane = object : ImageProxy.PlaneProxy {
            override fun getRowStride() = 0
            override fun getPixelStride() = 0
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(jpeg)
        }
        // A JPEG image as CameraX hands one over: a single plane of its bytes, upright.
        val image = object : ImageProxy {
            private var crop = Rect(0, 0, scene.width, scene.height)
            override fun close() {}
            override fun getCropRect() = crop
            override fun setCropRect(rect: Rect?) { crop = rect ?: Rect(0, 0, scene.width, scene.height) }
            override fun getFormat() = ImageFormat.JPEG
            override fun getHeight() = scene.height
            override fun getWidth() = scene.width
            override fun getPlanes() = arrayOf(plane)
            override fun getImageInfo(): ImageInfo = ImmutableImageInfo.create(TagBundle.emptyBundle(), 0L, 0, Matrix(), 0)
            override fun getImage(): Image? = null
        }
        executor.execute { callback.onCaptureSuccess(image) }
    }

    /** The picture the lens sees. */
    private fun scene() = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF1ABC9C.toInt()) }

    companion object {
        /**
         * The user takes a picture on [camera] (the shutter, whose capture follows 300 ms later) and
         * confirms it with Done on the confirmation screen that opens; the camera gets its answer.
         */
        fun shoot(camera: Activity) {
            AppHost.click(camera, R.id.btnCameraShutter)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            val confirm = AppHost.next(camera)
            AppHost.click(confirm, R.id.btnDone)
            shadowOf(camera).receiveResult(confirm.intent, shadowOf(confirm).resultCode, shadowOf(confirm).resultIntent)
        }
    }
}
