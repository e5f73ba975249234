package com.nortenix.app.kotlin.home

import android.view.animation.Animation

class AnimateNotificationIconListener(@JvmField val activity: HomeActivity) :
        Animation.AnimationListener {
    companion object {
        init {
            // Loads the library so the methods below can be bound. Loading it again once loaded
            // does nothing.
            System.loadLibrary("dilates")
        }
    }

    override external fun onAnimationRepeat(animation: Animation?)

    override external fun onAnimationEnd(animation: Animation?)

    override external fun onAnimationStart(animation: Animation?)
}
