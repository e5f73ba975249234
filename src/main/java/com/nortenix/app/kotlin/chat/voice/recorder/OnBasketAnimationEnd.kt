package com.nortenix.app.kotlin.chat.voice.recorder

/**
 * Called when a cancelled recording has been thrown away and the record view is done with it.
 */
fun interface OnBasketAnimationEnd {
    fun onAnimationEnd()
}
