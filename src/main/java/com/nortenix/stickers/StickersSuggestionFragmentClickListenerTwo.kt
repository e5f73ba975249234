/*
 * Click handler for the suggestion fragment; its click behavior is implemented in native code from
 * "dilates".
 */
package com.nortenix.stickers

import android.view.View

class StickersSuggestionFragmentClickListenerTwo(val fragment: StickersSuggestionFragment) : View.OnClickListener {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun onClick(v: View)
}
