/*
 * Declares the storage operations for stickers: queries by category id or tag text, save and
 * update, lookup and removal by sticker id, and bulk removal by category id.
 */
package com.nortenix.stickers.dao.interfaces

import com.nortenix.stickers.dao.Stickers

/**
 * Sticker interface.
 */
interface StickerInterface {
        fun getStickersByCategoryId(categoryId: Long): MutableList<Stickers>
    fun getStickersByTag(query: String): MutableList<Stickers>
    fun updateSticker(sticker: Stickers)
    fun saveSticker(sticker: Stickers)
    fun removeSticker(stickerId: Long)
    fun getSticker(stickerId: Long): Stickers
    fun removeStickersByCategoryId(categoryId: Long)
}
