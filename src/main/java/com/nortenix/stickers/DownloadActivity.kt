package com.nortenix.stickers

import lookup.StringLookup

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import com.nortenix.common.activity.BaseActivity
import com.nortenix.stickers.adapters.AllStickerGroupAdapter
import com.nortenix.stickers.adapters.items.AllStickerItem
import com.nortenix.stickers.adapters.pagination.StickersPagedGroup
import com.nortenix.stickers.helpers.StickerDownloadHelper
import com.nortenix.stickers.helpers.StickerToolbar
import com.nortenix.stickers.models.CategoryResponse
import com.nortenix.stickers.viewmodel.StickersViewModel
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Members marked external run in native code from the dilates library. The companion init loads
 * that library before any of them can be called.
 */
class DownloadActivity : BaseActivity(), View.OnClickListener, OnItemClickListener,
    StickerDownloadHelper.StickerDownloadEvents,
    StickerToolbar.BackClickDelegate {

    /**
     * Built once, on first access, with no qualifier and no parameters.
     */
    val viewModel: StickersViewModel by lazy(ActivityViewModelInitializer<StickersViewModel>(this, null, null))
    var groupAdapter: AllStickerGroupAdapter? = null
    var fragmentPack:PackFragment?=null
    val stickersPagedGroup = StickersPagedGroup()

    external override fun onBackPressed()

    external override fun onClick(view: View?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    val downloadedPackList = HashMap<Long, CategoryResponse>()
    val removedPackList = HashMap<Long, CategoryResponse>()

    external override fun onCreate(savedInstanceState: Bundle?)

    external override fun onDownloadProgressChanged(uniqueId: String, progress: Float)

    external override fun onItemClick(item: Item<*>, view: View)

    @SuppressLint("CheckResult")
    internal fun updateMessageUI(categoryId: Long) {
        // This is a shallow copy, so the matched item is changed in place and the paged list sees
        // it. A null or empty list skips the whole update.
        val products = stickersPagedGroup.pagedList?.toList()?.toMutableList()
        // start value is taken from the generated constant table
        val lookupValue = StringLookup.get(129)
        var position = if (lookupValue >= 0) {
            if (lookupValue != 0) -130 else 1316236339
        } else -1
        var changed = false
        var newList: ArrayList<AllStickerItem>? = null
        if (products != null && !products.isEmpty()) {
            // Emits a single value, so the map block runs once on a computation thread. The result
            // arrives on the main thread.
            Observable.fromArray(arrayOf(products))
                .map {
                    for (product in products) {
                        // Only the first item with a matching category_id is updated.
                        if (categoryId == product.category.categoryId) {
                            position = products.indexOf(product)
                            product.stickerSize = (product.stickerSize + 1)
                            // Stays true only if the item was already downloaded and flagged, and
                            // stickerSize just went from 0 to 1. Going from 1 to 2 clears it.
                            product.isFirstDownloaded = (product.isDownloaded && product.isFirstDownloaded
                                    && product.stickerSize == 1)
                            product.isDownloaded = (product.isDownloaded)
                            changed = true
                            break
                        }
                    }
                    if (changed) {
                        // A new list is built only when an item matched, so an unmatched id leaves
                        // the adapter untouched.
                        newList = ArrayList(products)
                    }
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe({
                    newList?.let { groupAdapter?.submitList(it) }
                }, {
                    it?.printStackTrace()
                })
        }
    }


    external fun showRemoveConfirmation(onConfirm: () -> Unit)

    external fun removeCategory(category: CategoryResponse): Unit

    external fun downloadCategory(category: CategoryResponse, change: Boolean)

    external override fun onBackClick()

    external override fun onDownloadComplete(uniqueId: String, filePath: String)

    external override fun onDownloadError(uniqueId: String, message: String)
}
