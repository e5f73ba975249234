package com.nortenix.app.kotlin.common.utilities

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Debounces calls: each call cancels the pending one and invokes
 * [destinationFunction] only after [waitMs] have passed without a new call.
 */
class DebounceAction(
    private val debounceJob: Ref.ObjectRef<Job?>,
    private val coroutineScope: CoroutineScope,
    private val waitMs: Long,
    private val destinationFunction: (Any?) -> Unit
) : (Any?) -> Unit {
    override fun invoke(ownerPosition: Any?) {
        // Cancelling the pending job first means only the last call within waitMs reaches
        // destinationFunction. Instances given the same Ref share one pending job.
        debounceJob.element?.cancel()
        debounceJob.element =
            coroutineScope.launch {
                // A cancel during this delay drops that call's argument.
                delay(waitMs)
                destinationFunction(ownerPosition)
            }
    }
}
