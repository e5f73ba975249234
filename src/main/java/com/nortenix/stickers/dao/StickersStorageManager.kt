/*
 * Persists and queries stickers, sticker categories and recent-sticker entries through the shared
 * StickersDaoCore.daoSession, and maps those entities to and from the StickerResponse and
 * CategoryResponse models. The object keeps no state of its own; every read and write goes
 * straight to that session, so the session must be ready before any call. Recent entries are
 * copies of sticker rows kept in their own table and are turned back into Stickers when read.
 * Updates look up the stored row by sticker or category id and reuse its primary key, so callers
 * can pass objects built from response models. The removal methods wrapped in try blocks print and
 * swallow exceptions.
 */
package com.nortenix.stickers.dao

import com.nortenix.common.NorteNixApplication
import com.nortenix.stickers.dao.interfaces.RecentStickerRepo
import com.nortenix.stickers.dao.interfaces.StickerCategoryInterface
import com.nortenix.stickers.dao.interfaces.StickerInterface
import com.nortenix.stickers.helpers.StickerHelper
import com.nortenix.stickers.models.CategoryResponse
import com.nortenix.stickers.models.StickerResponse

/**
 * Methods marked override come from the three repository interfaces; the others are extra helpers
 * callable only through this object.
 */
object StickersStorageManager : StickerInterface, StickerCategoryInterface, RecentStickerRepo {

    /**
     * Copies the four sticker fields only; the row key id is left as Stickers() creates it, which
     * is why updateSticker copies it over from the stored row.
     */
    fun convertToSticker(dbSticker: StickerResponse): Stickers {
        return Stickers().also {
            it.sticker_id = dbSticker.stickerId
            it.sticker_image = dbSticker.stickerImage
            it.sticker_tags = dbSticker.stickerTags
            it.category_id = dbSticker.categoryId
        }
    }



    /**
     * The constructor takes its arguments by position as id, tags, image, category id, so this
     * order must follow StickerResponse's parameters rather than the order used by the other
     * converters.
     */
    fun convertToStickerResponse(sticker: Stickers): StickerResponse {
        return StickerResponse(
            sticker.sticker_id.toLong(),
            sticker.sticker_tags,
            sticker.sticker_image,
            sticker.category_id.toLong() ,
        )
    }



    fun convertToRecentSticker(sticker: Stickers): RecentStickers {
        return RecentStickers().also {
            it.sticker_id = sticker.sticker_id
            it.sticker_image = sticker.sticker_image
            it.sticker_tags = sticker.sticker_tags
            it.category_id = sticker.category_id
        }
    }

    fun convertToRecentStickerToSticker(recentSticker: RecentStickers): Stickers {
        return Stickers().also {
            it.sticker_id = recentSticker.sticker_id
            it.sticker_image = recentSticker.sticker_image
            it.sticker_tags = recentSticker.sticker_tags
            it.category_id = recentSticker.category_id
        }
    }

    fun convertToStickerCategory(dbCategory: CategoryResponse): StickerCategory {
        return StickerCategory().also {
            it.category_id = dbCategory.categoryId
            it.category_title = dbCategory.categoryTitle
            it.category_icon = dbCategory.categoryIcon
            it.category_type = dbCategory.categoryType
            // A missing count from the response becomes 0 so the category always holds a number.
            it.sticker_count = dbCategory.stickerCount ?: 0L
            it.version = dbCategory.version
            it.status = dbCategory.status
        }
    }

    fun convertToDBCategory(stickerCategory: StickerCategory): CategoryResponse {
        return CategoryResponse().also {
            it.categoryId = stickerCategory.category_id
            it.categoryTitle = stickerCategory.category_title
            it.categoryIcon = stickerCategory.category_icon
            it.categoryType = stickerCategory.category_type
            it.stickerCount = stickerCategory.sticker_count
            it.version = stickerCategory.version
            it.status = stickerCategory.status
        }
    }

    /**
     * insertOrReplace overwrites a row that conflicts on a key instead of failing, so saving the
     * same entity twice does not throw.
     */
    override fun saveSticker(saveSticker: Stickers) {
        StickersDaoCore.daoSession.insertOrReplace(saveSticker)    }

    override fun saveCategory(saveProduct: StickerCategory) {
        StickersDaoCore.daoSession.insertOrReplace(saveProduct)
    }

    /**
     * Nothing here removes an earlier entry for the same sticker, so callers use
     * removeRecentStickerById first if they want one entry per sticker.
     */
    fun saveRecent(recentSticker: RecentStickers) {
        StickersDaoCore.daoSession.insertOrReplace(recentSticker)
    }

    /**
     * Returns at most five stickers in whatever order the database yields, or an empty list when
     * the category has none.
     */
    override fun getFiveStickersByCategory(categoryId: Long): ArrayList<StickerResponse> {
        val stickerList = ArrayList<StickerResponse>()
        val query = StickersDaoCore.daoSession.queryBuilder(Stickers::class.java)
        query.where(StickersDao.Properties.Category_id.eq(categoryId))
        query.limit(5)
        query.list()?.forEach {
            stickerList.add(convertToStickerResponse(it))
        }
        return stickerList
    }

    override fun categoryExists(categoryId: Long): Boolean {
        return StickersDaoCore.daoSession.queryBuilder(StickerCategory::class.java)
            .where(StickerCategoryDao.Properties.Category_id.eq(categoryId))
            .count() > 0
    }

    /**
     * Deletes in a single statement without loading the rows; entity objects already loaded into
     * the session stay attached and are not marked deleted.
     */
    override fun removeStickersByCategoryId(categoryId: Long) {
        try {
            val query = StickersDaoCore.daoSession.queryBuilder(Stickers::class.java)
            query.where(StickersDao.Properties.Category_id.eq(categoryId)).buildDelete().executeDeleteWithoutDetachingEntities()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Expects exactly one stored row with this sticker_id: unique() fails on several matches, and
     * a null result fails the cast to Stickers.
     */
    override fun updateSticker(saveSticker: Stickers) {
        val query = StickersDaoCore.daoSession.queryBuilder(Stickers::class.java)
        query.where(StickersDao.Properties.Sticker_id.eq(saveSticker.sticker_id))
        val sticker = query.unique() as Stickers
        saveSticker.id = sticker.id
        StickersDaoCore.daoSession.stickersDao.update(saveSticker)
    }

    /**
     * Empties the recent, category and sticker tables in that order; it has no try block, so a
     * failure stops the later deletes and reaches the caller.
     */
    fun clearStickers() {
        StickersDaoCore.daoSession.recentStickersDao.deleteAll()
        StickersDaoCore.daoSession.stickerCategoryDao.deleteAll()
        StickersDaoCore.daoSession.stickersDao.deleteAll()
    }

    /**
     * If no category with this id is stored, nothing is written; this never inserts.
     */
    override fun updateCategory(stickerCategory: StickerCategory) {
        val query = StickersDaoCore.daoSession.queryBuilder(StickerCategory::class.java)
        query.where(StickerCategoryDao.Properties.Category_id.eq(stickerCategory.category_id))
        (query.unique() as StickerCategory?)?.let {
            stickerCategory.id = it.id
            StickersDaoCore.daoSession.stickerCategoryDao.update(stickerCategory)
        }
    }

    override
    fun getStickersByCategoryId(categoryId: Long): MutableList<Stickers> {
        val query = StickersDaoCore.daoSession.queryBuilder(Stickers::class.java)
        query.where(StickersDao.Properties.Category_id.eq(categoryId))
        return query.list()
    }

    /**
     * Only the last word is searched. For "cute cat " the split gives cute, cat, and an empty
     * string, the trailing empty is dropped, and cat is matched as "%, cat,%", "cat, %", "%, cat"
     * or exactly "cat", covering a tag in the middle, first, last or alone. A blank query leaves
     * no words and returns an empty list.
     */
    override fun getStickersByTag(query: String): MutableList<Stickers> {
        val keywordArray = query.split(" ").dropLastWhile { it.isEmpty() }.toTypedArray()
        if (keywordArray.isNotEmpty()) {
            // Tags are stored comma-separated; match the last keyword as a whole tag
            val lastKeyword = keywordArray[keywordArray.size - 1]
            val daoQuery = StickersDaoCore.daoSession.queryBuilder(Stickers::class.java)
            daoQuery.whereOr(StickersDao.Properties.Sticker_tags.like("%, $lastKeyword,%"),
                StickersDao.Properties.Sticker_tags.like("$lastKeyword, %"),
                StickersDao.Properties.Sticker_tags.like("%, $lastKeyword"),
                StickersDao.Properties.Sticker_tags.like(lastKeyword))

            return daoQuery.list()
        }
        return mutableListOf()
    }

    override fun getCategories(): List<StickerCategory> {
        val query = StickersDaoCore.daoSession.queryBuilder(StickerCategory::class.java)
        return query.list()
    }

    /**
     * Returns null both when no category matches and when the lookup throws, for example on more
     * than one match.
     */
    override fun getCategory(categoryId: Long): StickerCategory? {
        return try {
            val query = StickersDaoCore.daoSession.queryBuilder(StickerCategory::class.java)
            query.where(StickerCategoryDao.Properties.Category_id.eq(categoryId))
            query.unique() as StickerCategory?
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun getCategoriesByType(categoryType: String): List<StickerCategory> {
        val query = StickersDaoCore.daoSession.queryBuilder(StickerCategory::class.java)
        query.where(StickerCategoryDao.Properties.Category_type.eq(categoryType))
        return query.list()
    }

    /**
     * Sorted by descending Id, so the highest ids come first, then converted to Stickers for
     * callers that handle only that type.
     */
    fun getRecentStickers(): MutableList<Stickers>? {
        val query = StickersDaoCore.daoSession.queryBuilder(RecentStickers::class.java)
        query.orderDesc(RecentStickersDao.Properties.Id)
        return query.list()?.map {
            convertToRecentStickerToSticker(it)
        }?.toMutableList()
    }


    /**
     * unique() yields a single match; the caller gets whatever it returns when the sticker is
     * absent.
     */
    override fun getSticker(stickerId: Long): Stickers {
        val query = StickersDaoCore.daoSession.queryBuilder(Stickers::class.java)
        query.where(StickersDao.Properties.Sticker_id.eq(stickerId))
        return query.unique()
    }

    /**
     * The parameter is a sticker id. The image file is deleted before the row; if no row matches,
     * the cast throws and neither the file nor any row is touched. Recent entries for the sticker
     * are left for removeRecentStickerById.
     */
    override fun removeSticker(saveSticker: Long) {
        try {
            val query = StickersDaoCore.daoSession.queryBuilder(Stickers::class.java)
            query.where(StickersDao.Properties.Sticker_id.eq(saveSticker))
            val sticker = query.unique() as Stickers
            val file = StickerHelper.getImagePath(NorteNixApplication.getInstance(), sticker.sticker_image)
            if (file.exists()) {
                file.delete()
            }
            query.buildDelete().executeDeleteWithoutDetachingEntities()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Removes every recent entry with this sticker_id, since several may exist.
     */
    fun removeRecentStickerById(stickerId: Long) {
        try {
            val query = StickersDaoCore.daoSession.queryBuilder(RecentStickers::class.java)
            query.where(RecentStickersDao.Properties.Sticker_id.eq(stickerId))

            query.buildDelete().executeDeleteWithoutDetachingEntities()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Used to drop recent entries along with a category; removeStickersByCategoryId does not touch
     * the recent table.
     */
    fun removeRecentStickersByCategoryId(categoryId: Long) {
        try {
            val query = StickersDaoCore.daoSession.queryBuilder(RecentStickers::class.java)
            query.where(RecentStickersDao.Properties.Category_id.eq(categoryId)).buildDelete().executeDeleteWithoutDetachingEntities()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    /**
     * Deletes only the category row; its stickers and recent entries need their own removal calls.
     */
    override fun removeCategory(categoryId: Long) {
        try {
            val query = StickersDaoCore.daoSession.queryBuilder(StickerCategory::class.java)
            query.where(StickerCategoryDao.Properties.Category_id.eq(categoryId))
            query.buildDelete().executeDeleteWithoutDetachingEntities()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Counts all stored categories with a COUNT query, without loading them.
     */
    fun categoriesCount(): Long {
        val query = StickersDaoCore.daoSession.queryBuilder(StickerCategory::class.java)
        return query.count()
    }



}
