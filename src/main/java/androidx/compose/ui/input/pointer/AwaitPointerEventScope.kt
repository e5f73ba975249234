package androidx.compose.ui.input.pointer

import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import kotlin.coroutines.RestrictsSuspension

/**
 * This restricts members to [AwaitPointerEventScope] extension functions only, and is used
 * for [AwaitPointerEventScope] to disallow awaiting on events in nested lambdas.
 */
@RestrictsSuspension
interface AwaitPointerEventScope : Density {

    /**
     * The [ViewConfiguration] used by the pointer event scope.
     */
    public val viewConfiguration: ViewConfiguration

    /**
     * The dimensions of the pointer handler
     */
    public val size: IntSize

    /**
     * The most recent event received.
     */
    public val currentEvent: PointerEvent

    /**
     * Calling this gives up the ability to respond to events and instead waits for the next event
     * in the specified [pass]. If nothing else responded to the event, this will return the most
     * current event (which is the last event representing the most current pointer position). If
     * something else responded to the event, then this will return the next event once something
     * else stops responding to events.
     */
    public suspend fun awaitPointerEvent(pass: PointerEventPass): PointerEvent
}
