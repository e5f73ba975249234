/*
 * Saves, transforms and encodes images for the Microblink scanning flow and for camera captures.
 * On Android 10 and later, high-resolution SDK images go to a Documents/microblink subfolder
 * through MediaStore, where storeImageToScopedStorage writes a pending entry and then publishes
 * it. On older versions they are saved as a plain file followed by a media scan. The other methods
 * build a Matrix from a rotation, an optional mirror and a scale, and apply it with
 * Bitmap.createBitmap. They then return the new bitmap, overwrite the source file, or encode it as
 * JPEG bytes. The object holds no mutable state; only the folder constants are shared.
 */
package com.nortenix.app.kotlin.microblink.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.Surface
import android.widget.Toast
import com.microblink.MicroblinkSDK
import com.microblink.hardware.orientation.Orientation
import com.microblink.image.highres.HighResImageWrapper
import com.nortenix.app.R
import com.nortenix.app.kotlin.common.utilities.Helper
import com.watermark.androidwm_light.Watermark
import com.watermark.androidwm_light.bean.WatermarkImage
import com.watermark.androidwm_light.bean.WatermarkText
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.max

object ImageUtils {

    private const val HIGH_RES_IMAGES_FOLDER = "Documents/microblink/HighRes"
    private const val FRAMES_FOLDER = "Documents/microblink/Frames"
    private const val IMAGES_FOLDER = "Documents/microblink"

    //store the high resolution image in the phone memory
    fun storeHighResImage(context: Context?, imageName: String, image: HighResImageWrapper) {
        //store this image to scoped storage if android 10 or above
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // FileNotFoundException rethrown by storeImageToScopedStorage is an IOException, so it
            // is shown here as a toast.
            try {
                storeImageToScopedStorage(imageName, HIGH_RES_IMAGES_FOLDER, image.image.convertToBitmap())
                Toast.makeText(context, "Saved to $HIGH_RES_IMAGES_FOLDER", Toast.LENGTH_SHORT).show()
            } catch (exception: IOException) {
                Toast.makeText(context, exception.toString(), Toast.LENGTH_SHORT).show()
            }
        } else {
            // Below Android 10, the image is written under the external storage root, and the
            // folder tree is created first if it does not exist.
            val folderPath = Environment.getExternalStorageDirectory().absolutePath + "/$HIGH_RES_IMAGES_FOLDER"

            val directory = File(folderPath)
            if(!directory.exists()) {
                directory.mkdirs()
            }

            //create file in with the absolute path
            val filePath = "$folderPath/$imageName"
            val imageFile = File(filePath)

            try {
                image.saveToFile(imageFile)

                //make the image visible to mediastore database and files explorer
                MediaScannerConnection.scanFile(context, arrayOf(filePath,), null, null)
                Toast.makeText(context, "Saved to $HIGH_RES_IMAGES_FOLDER", Toast.LENGTH_SHORT).show()
            } catch (exception: IOException) {
                exception.printStackTrace()
                Toast.makeText(context, exception.toString(), Toast.LENGTH_SHORT).show()
            }

        }
    }

    //store the bitmap to the given folder through the mediastore
    private fun storeImageToScopedStorage(imageName: String, imageFolder: String, bitmap: Bitmap?) {
        //store image to any folder of this phone
        val resolver = MicroblinkSDK.applicationContext!!.contentResolver

        // The same ContentValues object is cleared and reused in the finally block, so the later
        // update changes only IS_PENDING.
        val contentValues= ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, imageName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(MediaStore.MediaColumns.RELATIVE_PATH, imageFolder)
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }

        // The row is created in the primary external volume under RELATIVE_PATH before any bytes
        // are written. Its Uri is the target of the stream, the delete and the update.
        val imageUri = resolver.insert(MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), contentValues)
        try {
            resolver.openOutputStream(imageUri!!)?.use { imageOut ->

                // the image stays hidden in the mediastore while it is pending (IS_PENDING = 1)
                // and becomes visible once pending is cleared below
                bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, imageOut)
            }
        } catch (e: FileNotFoundException) {
            // If the stream cannot be opened, the new row is deleted and the exception is
            // rethrown, and storeHighResImage turns it into a toast.
            e.printStackTrace()
            resolver.delete(imageUri!!, null, null)
            throw e
        } finally {
            contentValues.clear()
            // put is pending to false and update it
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
            resolver.update(imageUri!!, contentValues, null, null)
        }
    }

    //transforms the image which comes from sdk into dependency specific bitmap, rotates and scales it if needed
    fun transformImage(image: com.microblink.image.Image): Bitmap? {
        var transformed = image.convertToBitmap()
        // Nothing changes for a null bitmap or an unknown orientation. LANDSCAPE_RIGHT is treated
        // as upright and needs no rotation.
        if (transformed != null && image.imageOrientation != Orientation.ORIENTATION_UNKNOWN) {
            val shouldTransform = image.imageOrientation != Orientation.ORIENTATION_LANDSCAPE_RIGHT
            val matrix = Matrix()
            val w = transformed.width
            val h = transformed.height
            var stillShouldTransform = false
            if (shouldTransform) {
                val centerX = w / 2f
                when {
                    image.imageOrientation == Orientation.ORIENTATION_LANDSCAPE_LEFT -> matrix.postRotate(180f, centerX, centerX)
                    image.imageOrientation == Orientation.ORIENTATION_PORTRAIT -> matrix.postRotate(90f, centerX, centerX)
                    image.imageOrientation == Orientation.ORIENTATION_PORTRAIT_UPSIDE -> matrix.postRotate(270f, centerX, centerX)
                }
                stillShouldTransform = true
            }

            //make sure images with massive resolution get scaled down to something reasonable
            val maxDimension = max(w, h)
            if (maxDimension > 1920) {
                val scaleValue = 1920 / maxDimension.toFloat()
                matrix.postScale(scaleValue, scaleValue)
                stillShouldTransform = true
            }
            // A new bitmap is allocated only when a rotation or a downscale was added to the
            // matrix.
            if (stillShouldTransform) {
                transformed = Bitmap.createBitmap(transformed, 0, 0, transformed.width, transformed.height, matrix, false)
            }
        }
        return transformed
    }

    fun convertImageToBitmap(image: android.media.Image, rotationDegree: Int, flipNeeded: Boolean): Bitmap? {
        // Plane 0 is decoded with BitmapFactory, so it must hold a compressed image such as JPEG.
        // Rewinding makes the copy start at byte 0, and the whole capacity is read.
        val buffer = image.planes[0].buffer
        buffer.rewind()
        val size = buffer.capacity()
        val bytes = ByteArray(size)
        buffer[bytes]
        val bitmapImage = BitmapFactory.decodeByteArray(bytes, 0, size)

        val options = BitmapFactory.Options()
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        // This ARGB_8888 decode is the one that is rotated and returned.
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, size, options)

        val matrix = Matrix()
        matrix.postRotate(rotationDegree.toFloat())

        // preScale makes the vertical flip apply in the source axes before the rotation. Filtering
        // in createBitmap is switched on only when flipping.
        if (flipNeeded) {
            matrix.preScale(1f, -1f)
        }

        val rotatedBitmap = Bitmap.createBitmap(bitmap,0,0,bitmap.width, bitmap.height, matrix, flipNeeded)
        return rotatedBitmap
    }


    /**
     * Rotates by any angle with bilinear filtering. For angles that are not multiples of 90, the
     * result grows to the bounding box of the rotated image.
     */
    fun rotateImage(source: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        return Bitmap.createBitmap(
            source, 0, 0, source.width, source.height,
            matrix, true
        )
    }

    @Throws(FileNotFoundException::class)
    fun setWaterMarkToImageView(context: Context, path : String?, oriWidth: Int, oriHeight:Int) : Bitmap? {
        val target_width = 1080
        val options = BitmapFactory.Options()

        // inSampleSize is the integer quotient of the width by 1080, so 4032 requests 3 and 1500
        // requests 1. Widths up to 1080 are decoded at full size.
        if (oriWidth > target_width) {
            val factor: Int = oriWidth / target_width
            options.inSampleSize = factor
        }

        // A missing path throws FileNotFoundException here. The stream is closed by use after
        // decoding.
        val fis = FileInputStream(path)
        val bufferedInputStream = BufferedInputStream(fis)
        val bmp = bufferedInputStream.use { BitmapFactory.decodeStream(it, null, options) }
        val watermark = BitmapFactory.decodeResource(context.resources, R.drawable.ic_watermark_selfi)

        val watermarkImage = WatermarkImage(watermark)
        watermarkImage.alpha = 255
        // The watermark is fully opaque and positioned at X 0.4 and Y 0.92. No extra images or
        // texts are added.
        val position = watermarkImage.position
        position.positionX = .4
        position.positionY = .92

        val listOfText = ArrayList<WatermarkText>()

        val listOfImage = ArrayList<WatermarkImage>()

        val finalBitmap = Watermark(context, bmp, watermarkImage, listOfImage, null, listOfText, false)
            .outputImage

        return finalBitmap

    }

    //rotates the image file and mirrors it if needed
    fun updateOrientation(imagePath: String, rotationAngle: Int, flipNeeded: Boolean): Pair<Int,Int> {
        // The file is decoded and rotated by the 0 or 180 degrees from getCameraOri. When
        // flipNeeded is set, it is mirrored horizontally before the rotation. It is then written
        // back over the same path as a quality-100 JPEG.
        var bitmap = BitmapFactory.decodeFile(imagePath)
        val matrix = Matrix()
        matrix.postRotate(getCameraOri(rotationAngle).toFloat())
        if(flipNeeded){
            matrix.preScale(-1f, 1f)
        }

        bitmap = Bitmap.createBitmap(bitmap,0,0,bitmap.width, bitmap.height, matrix, flipNeeded)
        // A write failure is only printed. The returned size still comes from the in-memory
        // bitmap, and since the rotation is 0 or 180 degrees it equals the decoded size.
        try {
            FileOutputStream(imagePath).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return Pair(bitmap.width, bitmap.height)
    }

    /**
     * Encodes at the given JPEG quality. It passes the bytes, a name built from the current time
     * in milliseconds, and the image/jpeg type to Helper.getLocalStoragePath, and returns its
     * result. Two calls in the same millisecond produce the same name.
     */
    fun storeImage(bitmap: Bitmap, quality : Int): String? {
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
        val bitmapReadyToStore = baos.toByteArray()
        return Helper.getLocalStoragePath(bitmapReadyToStore, System.currentTimeMillis().toString() + "_image.jpg", "image/jpeg")
    }

    /**
     * Encodes at JPEG quality 100 entirely in memory. CameraUtils.rotateAndCompressImage writes
     * these bytes back over its source file.
     */
    fun bitmapToByteArray(bitmap: Bitmap): ByteArray {
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        return baos.toByteArray()
    }

    /**
     * Behaves the same as storeImage(bitmap, 100).
     */
    fun storeImage(bitmap: Bitmap): String? {
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val bitmapReadyToStore = baos.toByteArray()
        return Helper.getLocalStoragePath(bitmapReadyToStore, System.currentTimeMillis().toString() + "_image.jpg", "image/jpeg")
    }

    /**
     * The result is not the rotation in degrees: ROTATION_90 and ROTATION_270 both give 180. Any
     * value that is not a Surface rotation constant falls through to 0.
     */
    private fun getCameraOri(rotation: Int): Int {
        var degrees = 0
        when (rotation) {
            Surface.ROTATION_0 -> degrees = 0
            Surface.ROTATION_90 -> degrees = 180
            Surface.ROTATION_180 -> degrees = 0
            Surface.ROTATION_270 -> degrees = 180
        }
        return degrees
    }
}
