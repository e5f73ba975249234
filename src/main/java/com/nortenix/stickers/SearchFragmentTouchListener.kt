package com.nortenix.stickers

import android.view.MotionEvent
import android.view.View

/**
 * The return value tells the view whether this listener consumed the touch event.
 */
class SearchFragmentTouchListener(val fragment: SearchFragment) : View.OnTouchListener {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun onTouch(v: View, event: MotionEvent): Boolean
}
