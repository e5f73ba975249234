package com.nortenix.app.kotlin.home

import android.view.animation.Animation

class AnimateNotificationIconListener(@JvmField val activity: HomeActivity) :
        Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation?) {}

    /** The bell shows its count again once it stops shaking. */
    override fun onAnimationEnd(animation: Animation?) {
        activity.imgBellIcon?.clearAnimation()
    }

    override fun onAnimationStart(animation: Animation?) {}
}
