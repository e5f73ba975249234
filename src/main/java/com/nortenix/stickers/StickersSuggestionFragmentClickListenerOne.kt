/*
 * Click handler for the suggestion fragment; what the click does is implemented in native code
 * from "dilates".
 */
package com.nortenix.stickers

import android.view.View

class StickersSuggestionFragmentClickListenerOne(val fragment: StickersSuggestionFragment) : View.OnClickListener {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun onClick(v: View)
}
