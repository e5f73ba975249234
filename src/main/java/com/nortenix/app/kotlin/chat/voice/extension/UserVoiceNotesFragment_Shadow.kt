/*
 * Plays the fragment's exit or enter animation on its backShadow view.
 */
package com.nortenix.app.kotlin.chat.voice.extension

import android.view.View
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.voice.fragment.UserVoiceNotesFragment

fun UserVoiceNotesFragment.hideShadow() {
    // Safe calls make this a no-op when the fragment has no view or the view lacks backShadow.
    view?.findViewById<View?>(R.id.backShadow)?.startAnimation(exitAnimation)
}

fun UserVoiceNotesFragment.showShadow() {
    view?.findViewById<View?>(R.id.backShadow)?.startAnimation(enterAnimation)
}
