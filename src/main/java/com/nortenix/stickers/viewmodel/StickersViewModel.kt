/*
 * View model that holds the paged sticker list and the repository that the action classes borrow.
 * It also removes or updates categories locally. Removal deletes the category's folder on disk,
 * then its stickers, its recent stickers and its category record.
 */
package com.nortenix.stickers.viewmodel

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.nortenix.common.NorteNixApplication
import com.nortenix.common.viewmodel.BaseViewModel
import com.nortenix.stickers.adapters.items.AllStickerItem
import com.nortenix.stickers.dao.StickerCategory
import com.nortenix.stickers.dao.StickersStorageManager
import com.nortenix.stickers.helpers.StickerHelper
import com.nortenix.stickers.repositories.StickersApiRepository
import java.io.File

class StickersViewModel(
    var stickerRepository: StickersApiRepository
) : BaseViewModel() {

    var liveData: LiveData<PagedList<AllStickerItem>>? = null


    /**
     * Invalidating the current list's data source lets paging reload the list. Before any list is
     * loaded, this does nothing.
     */
    fun invalidateDataSource() {
        if (liveData?.value != null) {
            liveData?.value?.dataSource?.invalidate()
        }
    }

    fun removeCategory(it: StickerCategory) {
        // The folder is named after the category id, so id 12 maps to the folder "12".
        val stickerFolderName = it.category_id.toString()
        val stickerFolder = File(StickerHelper.getStoragePath(NorteNixApplication.instance), stickerFolderName)
        if(stickerFolder.isDirectory) {
            stickerFolder.deleteRecursively()
        }
        StickersStorageManager.removeStickersByCategoryId(it.category_id.toLong())
        StickersStorageManager.removeRecentStickersByCategoryId(it.category_id.toLong())
        StickersStorageManager.removeCategory(it.category_id.toLong())
    }

    fun updateCategory(it: StickerCategory) {
        StickersStorageManager.updateCategory(it)
    }
}
