/*
 * Toggles the fragment's search bar based on the search frame's visibility. When the frame is
 * GONE, the bar is shown and the click is forwarded to fragment.searchButtonClickListener;
 * otherwise the bar is hidden and nothing is forwarded.
 */
package com.nortenix.stickers.extensions

import com.nortenix.stickers.showSearchBar
import android.view.View
import android.widget.FrameLayout
import com.nortenix.app.R
import com.nortenix.stickers.StickerMainFragment
import com.nortenix.stickers.listners.SearchButtonClickListener

/**
 * Sticker list search button listener.
 *
 */
class StickerListSearchButtonListener(private val fragment: StickerMainFragment) :
    SearchButtonClickListener {
    override fun onClick(view: View) {
        if (fragment.view?.findViewById<FrameLayout>(R.id.stickersSearchFrameLayout)!!.visibility == View.GONE) {
            fragment.showSearchBar( true)
            fragment.searchButtonClickListener?.onClick(view)
        } else {
            fragment.showSearchBar(false)
        }

    }
}
