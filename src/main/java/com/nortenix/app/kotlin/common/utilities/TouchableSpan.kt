package com.nortenix.app.kotlin.common.utilities

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * A link span drawn in one colour normally and in another, on a background, while it is pressed;
 * LinkTouchMovementMethod sets the pressed state.
 */
abstract class TouchableSpan(
    private val normalTextColor: Int,
    private val pressedTextColor: Int,
    private val pressedBackgroundColor: Int
) : ClickableSpan() {
    var isPressed = false

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = if (isPressed) pressedTextColor else normalTextColor
        ds.bgColor = if (isPressed) pressedBackgroundColor else 0
        ds.isUnderlineText = true
    }
}
