/*
 * A ViewPager that ignores touch input, and so cannot be swiped, until enableSwipe is true; both
 * touch handlers then defer to ViewPager.
 */
package com.nortenix.common.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class FCViewPager : ViewPager {

    /**
     * A null context throws here.
     */
    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    var enableSwipe = false

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return enableSwipe && super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return enableSwipe && super.onTouchEvent(event)

    }
}
