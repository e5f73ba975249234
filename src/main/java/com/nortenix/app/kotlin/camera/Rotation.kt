/*
 * Reads a picture file's EXIF orientation tag, maps it to 0, 90, 180 or 270 degrees, and turns a
 * decoded bitmap by that much. degreesToExifOrientation and setExifOrientation write a new tag
 * back into the file. Both directions open the file from the Uri's path, so a file that can't be
 * opened reads as upright and is left unwritten.
 */
package com.nortenix.app.kotlin.camera

import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface

/**
 * Turns a picture upright from the orientation its file's EXIF data records, and reads and writes
 * that orientation. The picture is a file (a file: Uri or a plain path).
 */
object Rotation {

    fun rotateImageIfRequired(img: Bitmap, selectedImage: Uri): Bitmap {
        val degrees = exifOrientationToDegrees(getExifOrientation(selectedImage))
        return if (degrees == 0) img else rotateImage(img, degrees)
    }

    /**
     * The source bitmap is recycled whenever a new one is made, so callers must keep only the
     * returned bitmap.
     */
    private fun rotateImage(img: Bitmap, degree: Int): Bitmap {
        val matrix = Matrix().apply { postRotate(degree.toFloat()) }
        val rotated = Bitmap.createBitmap(img, 0, 0, img.width, img.height, matrix, true)
        if (rotated != img) img.recycle()
        return rotated
    }

    /**
     * A readable file with no tag gives ORIENTATION_UNDEFINED, which exifOrientationToDegrees
     * treats as 0.
     */
    fun getExifOrientation(imageFile: Uri): Int =
        openExifInterfaceReadable(imageFile)
            ?.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
            ?: exifFallback(imageFile)

    /** A file whose EXIF data can't be read is taken as upright. */
    private fun exifFallback(imageFileUri: Uri): Int = ExifInterface.ORIENTATION_NORMAL

    /**
     * Any angle is first brought into 0 to 359: 450 gives 90 and ROTATE_90, and -90 gives 270 and
     * ROTATE_270. Angles that are not multiples of 90 fall to NORMAL.
     */
    fun degreesToExifOrientation(angleInDegrees: Int): Int = when ((angleInDegrees % 360 + 360) % 360) {
        90 -> ExifInterface.ORIENTATION_ROTATE_90
        180 -> ExifInterface.ORIENTATION_ROTATE_180
        270 -> ExifInterface.ORIENTATION_ROTATE_270
        else -> ExifInterface.ORIENTATION_NORMAL
    }

    fun setExifOrientation(imageFile: Uri, exifOrientationConstant: Int) {
        // An out-of-range value throws IllegalArgumentException before the file is opened.
        validateExifOrientationConstant(exifOrientationConstant)
        openExifInterfaceWritable(imageFile)?.apply {
            setAttribute(ExifInterface.TAG_ORIENTATION, exifOrientationConstant.toString())
            // The save is not wrapped, so a failure here reaches the caller.
            saveAttributes()
        }
    }

    private fun openExifInterfaceWritable(imageFile: Uri): ExifInterface? =
        imageFile.path?.let { runCatching { ExifInterface(it) }.getOrNull() }

    private fun openExifInterfaceReadable(imageFile: Uri): ExifInterface? =
        imageFile.path?.let { runCatching { ExifInterface(it) }.getOrNull() }

    /**
     * Flip, transpose, UNDEFINED and unknown values all map to 0, so such pictures are shown
     * unturned.
     */
    fun exifOrientationToDegrees(exifOrientationConstant: Int): Int = when (exifOrientationConstant) {
        ExifInterface.ORIENTATION_ROTATE_90 -> 90
        ExifInterface.ORIENTATION_ROTATE_180 -> 180
        ExifInterface.ORIENTATION_ROTATE_270 -> 270
        else -> 0
    }

    private fun validateExifOrientationConstant(exifOrientationConstant: Int) {
        // The range also admits the flip and transpose values lying between these two bounds.
        require(exifOrientationConstant in ExifInterface.ORIENTATION_UNDEFINED..ExifInterface.ORIENTATION_ROTATE_270) {
            "Not an EXIF orientation: $exifOrientationConstant"
        }
    }
}
