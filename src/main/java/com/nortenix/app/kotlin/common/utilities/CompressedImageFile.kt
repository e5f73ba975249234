package com.nortenix.app.kotlin.common.utilities

import android.graphics.Bitmap

import co.weldania.core.session.ChatSDK

import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.destination
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.resolution

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * This the extension function of [String] (an image file path) which converts the provided
 * Image file path into compress image file with maintain the quality
 * @param width
 * @param height
 * @param desFile is destination to store the compressed Image file
 */
suspend fun String.compressImageFile(
    desFile: File? = null,
    width: Int?,
    height: Int?
): File {
    //if destination is null then it will store as a Cache Directory
    return withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher because compression reads and writes files.
        val file = File(this@compressImageFile)
        // Without desFile, output goes to the cache directory under the source file's name.
        val destination = desFile ?: File(ChatSDK.shared().context().cacheDir, file.name)
        val compressedImageFile = Compressor.compress(ChatSDK.shared().context(), file) {
            // Resolution is constrained only when both dimensions are given; a single dimension is
            // ignored.
            if (width != null && height != null) {
                resolution(width, height)
            }
            // Output is always JPEG at quality 60, so any transparency in the source is lost.
            quality(60)
            format(Bitmap.CompressFormat.JPEG)
            destination(destination)
        }
        // Integer division rounds down, e.g. 1500 bytes logs as 1 KB.
        Timber.tag(Helper.TAG).d("Original file size: %s in KB", file.length() / 1024)
        Timber.tag(Helper.TAG)
            .d("Compressed file size: %s in KB", compressedImageFile.length() / 1024)
        return@withContext compressedImageFile
    }
}
