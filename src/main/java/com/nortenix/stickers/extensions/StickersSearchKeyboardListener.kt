/*
 * Opening the keyboard hides the stickers list and closing it shows the list again, but only while
 * the fragment's search fragment reports focus; otherwise both events do nothing.
 */
package com.nortenix.stickers.extensions

import com.nortenix.stickers.StickerMainFragment
import com.nortenix.stickers.listners.KeyboardEvents

/**
 * Stickers search keyboard listener.
 *
 */
class StickersSearchKeyboardListener(val fragment: StickerMainFragment) : KeyboardEvents {

    override fun onClose() {
        if (fragment.searchFragment.isFocused()) fragment.showStickersList(true)

    }

    override fun onOpen() {
        if (fragment.searchFragment.isFocused()) fragment.showStickersList(false)
    }

}
