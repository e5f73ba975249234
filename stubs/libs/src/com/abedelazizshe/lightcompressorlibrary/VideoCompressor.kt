/* Stand-in for com.github.AbedElazizShe:LightCompressor (not served): only the members this app calls. No video encoder is rebuilt: the "compressed" file is a copy of the source. */
package com.abedelazizshe.lightcompressorlibrary

import com.abedelazizshe.lightcompressorlibrary.compressor.Compressor
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Runs one compression at a time in the background; job is the running one (cancel stops it). */
object VideoCompressor {

    var job: Job? = null

    fun start(
        srcPath: String,
        destPath: String,
        listener: CompressionListener,
        configureWith: Configuration = Configuration()
    ) {
        job = CoroutineScope(Dispatchers.IO).launch {
            Compressor.isRunning = true
            withContext(Dispatchers.Main) { listener.onStart() }
            val result = try {
                Compressor.compress(srcPath, destPath, configureWith) { percent ->
                    withContext(Dispatchers.Main) { listener.onProgress(percent) }
                }
            } catch (e: java.io.IOException) {
                Compressor.Result.Failure(e.message ?: e.toString())
            } catch (e: kotlinx.coroutines.CancellationException) {
                Compressor.Result.Cancelled
            }
            Compressor.isRunning = false
            withContext(Dispatchers.Main + kotlinx.coroutines.NonCancellable) {
                when (result) {
                    is Compressor.Result.Success -> listener.onSuccess()
                    is Compressor.Result.Cancelled -> listener.onCancelled()
                    is Compressor.Result.Failure -> listener.onFailure(result.message)
                }
            }
        }
    }
}
