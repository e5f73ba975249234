package com.nortenix.app.kotlin.chat.message.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The preview of the replied-to message inside a message bubble.
 */
class ImFlexBoxLayoutLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr)
