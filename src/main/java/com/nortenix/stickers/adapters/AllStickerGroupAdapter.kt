package com.nortenix.stickers.adapters

import com.nortenix.stickers.adapters.items.AllStickerItem

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

/**
 * Plain Groupie adapter; each row's behaviour lives in its own item.
 */
class AllStickerGroupAdapter : GroupAdapter<ViewHolder>() {

    /** Shows these rows in place of the ones shown. */
    fun submitList(items: List<AllStickerItem>) {
        clear()
        addAll(items)
    }
}
