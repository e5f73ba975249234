/*
 * Marks one TouchableSpan as pressed during a touch gesture. onTouchEvent finds the span under the
 * finger with spanAt, presses and selects it on down, and calls release to clear both on up, on
 * cancel, or when the finger moves off that span. Every event still goes on to LinkMovementMethod.
 */
package com.nortenix.app.kotlin.common.utilities

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

/**
 * Link movement that marks the TouchableSpan under the finger as pressed until the finger lifts or
 * leaves it; the click itself is LinkMovementMethod's.
 */
class LinkTouchMovementMethod : LinkMovementMethod() {
    private var pressedSpan: TouchableSpan? = null

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val span = spanAt(widget, buffer, event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pressedSpan = span?.also {
                    it.isPressed = true
                    Selection.setSelection(buffer, buffer.getSpanStart(it), buffer.getSpanEnd(it))
                }
            }
            // Moving onto other text, or onto text with no span (null), releases the span, and a
            // later move back does not press it again.
            MotionEvent.ACTION_MOVE -> if (span != pressedSpan) release(buffer)
            else -> release(buffer)
        }
        return super.onTouchEvent(widget, buffer, event)
    }

    private fun release(buffer: Spannable) {
        pressedSpan?.isPressed = false
        pressedSpan = null
        Selection.removeSelection(buffer)
    }

    private fun spanAt(widget: TextView, buffer: Spannable, event: MotionEvent): TouchableSpan? {
        // Maps the touch point into layout coordinates: for example, x 50 with left padding 16 and
        // no scroll gives 34.
        val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
        val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
        val layout = widget.layout ?: return null
        val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
        return buffer.getSpans(offset, offset, TouchableSpan::class.java).firstOrNull()
    }
}
