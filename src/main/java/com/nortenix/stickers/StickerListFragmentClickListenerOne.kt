package com.nortenix.stickers

import android.view.View

/**
 * Click handler bound to one StickerListFragment, fixed at construction.
 */
class StickerListFragmentClickListenerOne(val fragment: StickerListFragment) : View.OnClickListener {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun onClick(v: View)
}
