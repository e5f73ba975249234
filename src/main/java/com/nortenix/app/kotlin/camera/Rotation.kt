package com.nortenix.app.kotlin.camera

import android.graphics.Bitmap
import android.net.Uri
import androidx.exifinterface.media.ExifInterface

object Rotation {
    init {
        // Runs on first access to Rotation, so every external function here has its native
        // implementation loaded before use.
        System.loadLibrary("dilates")
    }

    external fun rotateImageIfRequired(img: Bitmap, selectedImage: Uri): Bitmap
    private external fun rotateImage(img: Bitmap, degree: Int): Bitmap
    external fun getExifOrientation(imageFile: Uri): Int

    private external fun exifFallback(imageFileUri: Uri): Int

    external fun degreesToExifOrientation(angleInDegrees: Int): Int
    external fun setExifOrientation(imageFile: Uri, exifOrientationConstant: Int)

    private external fun openExifInterfaceWritable(imageFile: Uri): ExifInterface?

    private external fun openExifInterfaceReadable(imageFile: Uri): ExifInterface?
    external fun exifOrientationToDegrees(exifOrientationConstant: Int): Int

    private external fun validateExifOrientationConstant(exifOrientationConstant: Int)
}
