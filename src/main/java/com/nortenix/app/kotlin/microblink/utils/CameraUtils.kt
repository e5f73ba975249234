/*
 * Tracks the device's tilt from the accelerometer and uses it to rotate and mirror captured
 * photos. Once setLifecycleOwner attaches this singleton to a lifecycle, ON_RESUME registers it
 * for accelerometer events and ON_PAUSE unregisters it. Each event becomes an angle in 0..359 or
 * -1, which is snapped to 0, 90, 180 or 270 and kept in shared state until the next change.
 * rotateBitmap reads that snapped value to choose a mirror axis for front-camera images.
 * rotateAndCompressImage chains decoding, rotateBitmap, JPEG encoding through ImageUtils and
 * overwriting the source file. Until the first event arrives, the stored rotation stays 0.
 */
package com.nortenix.app.kotlin.microblink.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.nortenix.app.kotlin.MyNorteNixApplication
import java.io.File
import kotlin.math.atan2
import timber.log.Timber

object CameraUtils : SensorEventListener, LifecycleObserver {

    private const val ORIENTATION_UNKNOWN = -1
    private const val X_AXIS_INDEX = 0
    private const val Y_AXIS_INDEX = 1
    private const val Z_AXIS_AXIS = 2
    private const val ONE_EIGHTY_OVER_PI = 57.29578f

    /**
     * Last raw angle, or -1 when the tilt is unknown. Each new reading is compared against it, so
     * the rounding only reruns when the angle changes.
     */
    private var rotationDeg = 0
    /**
     * Snapped rotation of 0, 90, 180 or 270. It is the only state the image methods read, through
     * getCameraRotation.
     */
    private var rotationRoundedClockwise = 0

    private val sensorManager: SensorManager? by lazy {
        MyNorteNixApplication.instance.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    private fun calculateNewRotationDegree(event: SensorEvent): Int {
        // The accelerometer axes are renamed and negated: the two screen-plane components become z
        // and y, and the component along the screen normal becomes x.
        val z = -event.values[X_AXIS_INDEX]
        val y = -event.values[Y_AXIS_INDEX]
        val x = -event.values[Z_AXIS_AXIS]
        var newRotationDeg = ORIENTATION_UNKNOWN

        // An angle is computed only when the in-plane pull is at least half the normal one. Lying
        // flat, with values (0, 0, 9.81), gives 0 >= 96, so the result stays -1.
        if (4 * (z * z + y * y) >= x * x) {

            // Upright portrait, with values (0, 9.81, 0), gives atan2(9.81, 0) = 90 degrees, so 90
            // - 90 = 0. Landscape, with values (9.81, 0, 0), gives atan2(0, -9.81) = 180, so -90,
            // which the loops below wrap to 270.
            newRotationDeg = 90 - Math.round(atan2(-y.toDouble(), z.toDouble()).toFloat() * ONE_EIGHTY_OVER_PI)
            while (newRotationDeg >= 360) {
                newRotationDeg -= 360
            }

            while (newRotationDeg < 0) {
                newRotationDeg += 360
            }
        }

        return newRotationDeg
    }

    private fun calculateRoundedRotation(newRotationDeg: Int): Int {
        // Buckets of 90 degrees are centred on each right angle. The ranges 0..45 and 316..359,
        // and the unknown -1, all give 0.
        if (newRotationDeg > 45 && newRotationDeg <= 315) {
            if (newRotationDeg in 46..135) {
                return 90
            } else if (newRotationDeg in 136..225) {
                return 180
            } else if (newRotationDeg in 226..315) {
                return 270
            }
        }
        return 0
    }

    private fun getCameraRotation(isFrontFacing: Boolean): Int {
        // Maps the rounded device rotation to the camera rotation; for the front camera 90 and 270 are swapped
        return if (isFrontFacing) {
            when (rotationRoundedClockwise) {
                0 -> 0
                90 -> 270
                180 -> 180
                270 -> 90
                else -> 0
            }
        } else {
            when (rotationRoundedClockwise) {
                0 -> 0
                90 -> 90
                180 -> 180
                270 -> 270
                else -> 0
            }
        }


    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onActivityPause() {
        Timber.d("Releasing accelerometer senor listener")
        sensorManager?.unregisterListener(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onActivityResume() {
        Timber.d("Registering accelerometer senor listener")
        sensorManager?.registerListener(
            this,
            sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_NORMAL
        )
    }

    fun setLifecycleOwner(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(this)
    }


    override fun onSensorChanged(event: SensorEvent) {
        val newRotationDeg = calculateNewRotationDegree(event)

        if (newRotationDeg != rotationDeg) {
            rotationDeg = newRotationDeg
            rotationRoundedClockwise = calculateRoundedRotation(rotationDeg)
        }

    }

    /**
     * Returns null for a null file, and also when decoding, rotating, encoding or writing throws.
     * On success, the file on disk is replaced by the rotated image as a quality-100 JPEG.
     */
    fun rotateAndCompressImage(originalImageFile: File?, isFrontFacing: Boolean): Bitmap? {
        return try {
            var rotatedImage: Bitmap? = null
            originalImageFile?.let {
                val originalBitmap = BitmapFactory.decodeFile(originalImageFile.absolutePath)

                rotatedImage = rotateBitmap(originalBitmap, isFrontFacing)
                val compressedBytes = ImageUtils.bitmapToByteArray(rotatedImage!!)
                originalImageFile.writeBytes(compressedBytes)
            }
            rotatedImage
        } catch (unableToCompress: Throwable) {
            Timber.e(unableToCompress, "Unable to save rotated and compressed image")
            null
        }
    }

    fun rotateBitmap(source: Bitmap, isFrontFacing: Boolean): Bitmap {

        var originalBitmap = source

        val matrix = Matrix()

        // A landscape image is rotated to portrait.
        if (originalBitmap.width > originalBitmap.height) {
            matrix.postRotate(90f)
        }

        // The mirror is pre-concatenated, so it acts on the source axes before the 90-degree turn.
        // For example, a front image taken at device rotation 90 maps to camera rotation 270 and
        // is flipped vertically.
        if (isFrontFacing) {
            when (getCameraRotation(true)) {
                0 -> matrix.preScale(-1f, 1f)
                90 -> matrix.preScale(1f, -1f)
                180 -> matrix.preScale(-1f, 1f)
                270 -> matrix.preScale(1f, -1f)
            }
        }

        return Bitmap.createBitmap(
            originalBitmap,
            0,
            0,
            originalBitmap.width,
            originalBitmap.height,
            matrix,
            false
        )
    }
}
