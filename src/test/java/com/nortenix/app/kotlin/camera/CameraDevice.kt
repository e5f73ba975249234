/*
 * Stand-in for the phone's camera, which Robolectric has none of (CameraX binds nothing there): a
 * Robolectric shadow of CameraX's ImageCapture whose takePicture to a file does what the device does,
 * writes the picture the lens sees (a JPEG, 640 x 480) to the file the app named and calls the app's
 * callback with it on the app's executor. Registered for every test in robolectric.properties.
 */
package com.nortenix.app.kotlin.camera

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.camera.core.ImageCapture
import com.nortenix.app.R
import com.nortenix.app.kotlin.AppHost
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.time.Duration
import java.util.concurrent.Executor

@Implements(ImageCapture::class)
class CameraDevice {

    @Implementation
    fun takePicture(options: ImageCapture.OutputFileOptions, executor: Executor, callback: ImageCapture.OnImageSavedCallback) {
        val file = options.file!!
        val scene = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF1ABC9C.toInt()) }
        file.outputStream().use { scene.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        executor.execute { callback.onImageSaved(ImageCapture.OutputFileResults(Uri.fromFile(file))) }
    }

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
