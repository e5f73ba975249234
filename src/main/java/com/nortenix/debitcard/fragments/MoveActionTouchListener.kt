/*
 * Consumes only move events, so drags on the attached view are swallowed while taps and other
 * actions pass through.
 */
package com.nortenix.debitcard.fragments

import android.view.MotionEvent
import android.view.View

class MoveActionTouchListener : View.OnTouchListener {
    override fun onTouch(view: View?, motionEvent: MotionEvent): Boolean {
        val action = motionEvent.actionMasked
        return action == MotionEvent.ACTION_MOVE
    }

}
