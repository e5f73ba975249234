/*
 * Click handler holding a radio group, the suggestion fragment and a dialog; the click itself is
 * handled in native code.
 */
package com.nortenix.stickers

import android.app.Dialog
import android.view.View
import android.widget.RadioGroup

class StickersSuggestionRadioClickListener(val group: RadioGroup, val fragment: StickersSuggestionFragment, val dialog: Dialog) : View.OnClickListener {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun onClick(v: View)
}
