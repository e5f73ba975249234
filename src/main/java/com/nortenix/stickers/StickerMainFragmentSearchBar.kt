package com.nortenix.stickers

import android.view.View
import android.widget.FrameLayout
import com.nortenix.app.R

/**
 * Shows the sticker search bar in place of the pack list (or the list again), and tells the
 * host through searchBarListeners.
 */
fun StickerMainFragment.showSearchBar(show: Boolean) {
    val root = view ?: return
    root.findViewById<FrameLayout>(R.id.stickersSearchFrameLayout).visibility = if (show) View.VISIBLE else View.GONE
    root.findViewById<FrameLayout>(R.id.stickersListFrameLayout).visibility = if (show) View.GONE else View.VISIBLE
    if (show) searchBarListeners?.onShow() else searchBarListeners?.onHide()
}
