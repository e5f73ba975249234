package com.nortenix.stickers

import android.view.View

/**
 * A second StickerListFragment click handler. The view is declared non-null.
 */
class StickerListFragmentClickListenerTwo(val fragment: StickerListFragment) : View.OnClickListener {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun onClick(v: View)
}
