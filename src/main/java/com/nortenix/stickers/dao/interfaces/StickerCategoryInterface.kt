/*
 * Declares the storage operations for sticker categories: listing all or by type string, lookup by
 * id with a nullable result, an existence check, save, update, removal, and a StickerResponse list
 * for a category id.
 */
package com.nortenix.stickers.dao.interfaces

import com.nortenix.stickers.dao.StickerCategory
import com.nortenix.stickers.models.StickerResponse

/**
 * Sticker category interface.
 */
interface StickerCategoryInterface {
    fun getCategories(): List<StickerCategory>
    fun getFiveStickersByCategory(categoryId: Long) : ArrayList<StickerResponse>
    fun getCategoriesByType(categoryType: String): List<StickerCategory>
    fun getCategory(categoryId: Long): StickerCategory?
    fun updateCategory(category: StickerCategory)
    fun saveCategory(saveProduct: StickerCategory)
    fun categoryExists(categoryId: Long): Boolean
    fun removeCategory(categoryId: Long)
}
