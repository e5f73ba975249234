package com.nortenix.stickers

import com.nortenix.stickers.adapters.items.AllStickerItem

import com.xwray.groupie.Item

import kotlin.jvm.internal.Lambda

/**
 * Zero-argument callback bound to one activity and one clicked item.
 */
class OnItemClickAction(val activity: DownloadActivity, val item: Item<*>) :
    Lambda<Any?>(0), Function0<Any?> {


    /** Opens the clicked pack. */
    override fun invoke(): Any? {
        (item as? AllStickerItem)?.let { activity.openPack(it.category) }
        return Unit
    }
}
