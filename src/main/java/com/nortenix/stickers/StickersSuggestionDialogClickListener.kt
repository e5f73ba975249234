package com.nortenix.stickers

import android.app.Dialog
import android.view.View

/**
 * Holds only the dialog, not a fragment. onClick is native.
 */
class StickersSuggestionDialogClickListener(val dialog: Dialog) : View.OnClickListener {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun onClick(view: View)
}
