/* Stand-in for com.github.AbedElazizShe:LightCompressor (not served): only the members this app calls. No video encoder is rebuilt: the "compressed" file is a copy of the source. */
package com.abedelazizshe.lightcompressorlibrary.compressor

import android.media.MediaMetadataRetriever
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import java.io.File

/** Writes the destination file; setting isRunning to false stops the running job. */
object Compressor {

    private const val MIN_BITRATE = 2_000_000L

    @Volatile
    var isRunning = false

    sealed class Result {
        object Success : Result()
        object Cancelled : Result()
        class Failure(val message: String) : Result()
    }

    internal suspend fun compress(
        srcPath: String,
        destPath: String,
        configuration: Configuration,
        onProgress: suspend (Float) -> Unit
    ): Result {
        val source = File(srcPath)
        if (!source.isFile) return Result.Failure("The source file doesn't exist: $srcPath")
        if (configuration.isMinBitrateCheckEnabled) {
            val bitrate = try {
                val retriever = MediaMetadataRetriever()
                try {
                    retriever.setDataSource(srcPath)
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)?.toLongOrNull()
                } finally {
                    retriever.release()
                }
            } catch (e: Exception) {
                return Result.Failure("The source is not a readable video: ${e.message}")
            }
            if (bitrate != null && bitrate <= MIN_BITRATE) {
                return Result.Failure("The video's bitrate ($bitrate) is already at or below the minimum of $MIN_BITRATE")
            }
        }
        val destination = File(destPath)
        destination.parentFile?.mkdirs()
        val total = source.length()
        var copied = 0L
        var lastPercent = -1
        source.inputStream().use { input ->
            destination.outputStream().use { output ->
                val buffer = ByteArray(64 * 1024)
                while (true) {
                    if (!isRunning || !currentCoroutineContext().isActive) {
                        output.close()
                        destination.delete()
                        return Result.Cancelled
                    }
                    val read = input.read(buffer)
                    if (read < 0) break
                    output.write(buffer, 0, read)
                    copied += read
                    // Progress in this stub is bytes copied over file length, in whole percents
                    // and sent only when that number changes; LightCompressor instead reports a
                    // fractional percentage of how far encoding has got through the video's
                    // duration.
                    val percent = if (total > 0) (copied * 100 / total).toInt() else 100
                    if (percent != lastPercent) {
                        lastPercent = percent
                        onProgress(percent.toFloat())
                    }
                }
            }
        }
        return Result.Success
    }
}
