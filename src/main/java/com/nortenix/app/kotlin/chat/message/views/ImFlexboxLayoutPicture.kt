package com.nortenix.app.kotlin.chat.message.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The caption box under a picture, video or file in a message bubble.
 */
class ImFlexboxLayoutPicture @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
