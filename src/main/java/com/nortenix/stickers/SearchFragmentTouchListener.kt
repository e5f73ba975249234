package com.nortenix.stickers

import android.view.MotionEvent
import android.view.View

/**
 * The return value tells the view whether this listener consumed the touch event.
 */
class SearchFragmentTouchListener(val fragment: SearchFragment) : View.OnTouchListener {

    /** Touches on the search field go to the host's listener; the field still gets them. */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        fragment.searchFieldTouchListener?.onTouch(v, event)
        return false
    }
}
