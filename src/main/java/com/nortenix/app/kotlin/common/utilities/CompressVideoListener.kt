/*
 * Adapts the compression library's five listener callbacks onto three caller-supplied lambdas:
 * progress percentages pass straight through, success is forwarded, and both cancellation and
 * failure go to onError, told apart by its Boolean.
 */
package com.nortenix.app.kotlin.common.utilities

import com.abedelazizshe.lightcompressorlibrary.CompressionListener
import timber.log.Timber

/**
 * This class is listener for video compression and implements its properties
 * and manages each state
 */
class CompressVideoListener(
    private val onProgress: (Float) -> Unit,
    private val onSuccess: () -> Unit,
    private val onError: (Boolean) -> Unit
) :
    CompressionListener {
    override fun onCancelled() {
        Timber.tag(Helper.TAG).d("Compression onCancelled()")
        // Cancellation reports true, so callers can tell it from a failure, which reports false.
        onError(true)
    }

    override fun onFailure(failureMessage: String) {
        Timber.tag(Helper.TAG).d("Compression onFailure()")
        onError(false)
    }

    override fun onProgress(percent: Float) {
        onProgress.invoke(percent)
    }

    override fun onStart() {
        Timber.tag(Helper.TAG).d("Compression onStart()")
    }

    override fun onSuccess() {
        Timber.tag(Helper.TAG).d("Compression onSuccess()")
        onSuccess.invoke()
    }
}
