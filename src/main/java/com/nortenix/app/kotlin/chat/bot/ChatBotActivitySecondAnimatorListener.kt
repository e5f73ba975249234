package com.nortenix.app.kotlin.chat.bot

import android.animation.ValueAnimator
import android.view.View

/**
 * Runs on every frame of the animation, so the update handler must stay cheap.
 */
class ChatBotActivitySecondAnimatorListener(@JvmField val view: View) : ValueAnimator.AnimatorUpdateListener {

	external override fun onAnimationUpdate(animation: ValueAnimator)

	companion object {
		init {
			// Loads the native implementations of the external members
			System.loadLibrary("dilates")
		}
	}
}
