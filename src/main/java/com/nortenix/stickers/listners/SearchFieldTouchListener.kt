/*
 * Re-declares View.OnTouchListener's onTouch with non-null View and MotionEvent parameters.
 */
package com.nortenix.stickers.listners

import android.view.MotionEvent
import android.view.View

interface SearchFieldTouchListener :View.OnTouchListener{

    override fun onTouch(v: View, event: MotionEvent): Boolean

}
