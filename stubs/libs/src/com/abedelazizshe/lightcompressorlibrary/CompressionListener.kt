/* Stand-in for com.github.AbedElazizShe:LightCompressor (not served): only the members this app calls. No video encoder is rebuilt: the "compressed" file is a copy of the source. */
package com.abedelazizshe.lightcompressorlibrary

/** Told on the main thread how a compression goes; progress is a percentage. */
interface CompressionListener {
    fun onStart()
    fun onSuccess()
    fun onFailure(failureMessage: String)
    fun onProgress(percent: Float)
    fun onCancelled()
}
