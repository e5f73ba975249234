/*
 * Shows the sticker-pack catalogue as a paged list and lets the user download, remove or open each
 * pack. onCreate wires the toolbar, an adapter holding a single StickersPagedGroup, and a
 * LivePagedListBuilder whose pages flow from the view model's repository into that group. A row
 * tap either queues a download through StickerHelper, asks the user to confirm a removal, or shows
 * PackFragment in packContainer, with fragmentPack set while that overlay is up. Download
 * callbacks update two tracking maps, post work to the UI thread and reach the open pack when its
 * category id matches.
 */
package com.nortenix.stickers

import lookup.StringLookup

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import com.nortenix.common.activity.BaseActivity
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.nortenix.app.R
import com.nortenix.common.utils.ConfirmationDialog
import com.nortenix.stickers.adapters.pagination.StickersDataSourceFactory
import com.nortenix.stickers.dao.StickersStorageManager
import com.nortenix.stickers.helpers.StickerHelper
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
 * Browse, download and remove sticker packs (drawer "Download stickers").
 */
class DownloadActivity : BaseActivity(), View.OnClickListener, OnItemClickListener,
    StickerDownloadHelper.StickerDownloadEvents,
    StickerToolbar.BackClickDelegate {

    /**
     * Resolved once, on first read. onCreate first reads it after super.onCreate, so the Koin
     * lookup runs once the activity is created.
     */
    val viewModel: StickersViewModel by lazy(ActivityViewModelInitializer<StickersViewModel>(this, null, null))
    var groupAdapter: AllStickerGroupAdapter? = null
    /**
     * Set exactly while a pack is shown over the list. Back handling and the download callbacks
     * use it to reach that pack.
     */
    var fragmentPack:PackFragment?=null
    val stickersPagedGroup = StickersPagedGroup()

    /** A pack shown over the list closes first; then the screen. */
    override fun onBackPressed() {
        val pack = fragmentPack
        if (pack != null) {
            // Removing the fragment, clearing the field and hiding the container together restore
            // the list, so a second back press leaves the screen.
            supportFragmentManager.beginTransaction().remove(pack).commit()
            fragmentPack = null
            findViewById<View>(R.id.packContainer).visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(view: View?) {
        onBackPressed()
    }

    /**
     * Keyed by category id. downloadCategory with change and removeCategory each move a pack from
     * one map to the other, so those paths never leave a pack in both maps.
     */
    val downloadedPackList = HashMap<Long, CategoryResponse>()
    val removedPackList = HashMap<Long, CategoryResponse>()

    /**
     * Lists the sticker packs of the stickers API, page by page, each with its download or remove
     * button; a tapped pack opens over the list (PackFragment).
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sticker_download)
        StickerToolbar(this).apply {
            txtTitle.text = getString(R.string.sticker_download_title)
            btnNav.setOnClickListener(this)
            backClickDelegate = this@DownloadActivity
        }
        groupAdapter = AllStickerGroupAdapter().also {
            it.add(stickersPagedGroup)
            it.setOnItemClickListener(this)
        }
        findViewById<RecyclerView>(R.id.rvStickerPacks).apply {
            layoutManager = LinearLayoutManager(this@DownloadActivity)
            adapter = groupAdapter
        }
        val swipe = findViewById<SwipeRefreshLayout>(R.id.swipeRefreshStickers)
        swipe.setOnRefreshListener(DownloadActivityRefreshListener(this))
        // Pages of 20 packs are loaded through StickersDataSourceFactory. Without placeholders,
        // the list holds only rows already loaded and never null slots.
        viewModel.liveData = LivePagedListBuilder(
            StickersDataSourceFactory(viewModel.stickerRepository),
            PagedList.Config.Builder().setPageSize(20).setEnablePlaceholders(false).build()
        ).build()
        // The refresh spinner is turned off only here, when a new paged list arrives.
        viewModel.liveData?.observe(this) {
            swipe.isRefreshing = false
            stickersPagedGroup.submitList(it)
        }
    }

    override fun onDownloadProgressChanged(uniqueId: String, progress: Float) {
        fragmentPack?.onDownloadProgressChanged(uniqueId, progress)
    }

    /** A row's download or remove button, or the row itself (the pack opens). */
    override fun onItemClick(item: Item<*>, view: View) {
        if (item !is AllStickerItem) return
        // actionType tells which part of the row was tapped. For example, a DOWNLOAD tap queues
        // the pack with change set, so it counts as downloaded here, and the row shows its
        // progress.
        when (item.actionType) {
            AllStickerItem.ActionType.DOWNLOAD -> {
                downloadCategory(item.category, true)
                item.showDownloading()
            }
            AllStickerItem.ActionType.REMOVE -> showRemoveConfirmation { removeCategory(item.category) }
            AllStickerItem.ActionType.OTHERS -> OnItemClickAction(this, item).invoke()
        }
        // Reset after every tap, so a later tap on the row opens the pack unless the item sets
        // another action first.
        item.actionType = AllStickerItem.ActionType.OTHERS
    }

    /** Shows the pack of the category over the list. */
    fun openPack(category: CategoryResponse) {
        // The category travels in the arguments and is read back in PackFragment.onCreate, so the
        // fragment has it before its view is built.
        val pack = PackFragment().apply { arguments = Bundle().apply { putParcelable(PackFragment.ARG_CATEGORY, category) } }
        fragmentPack = pack
        findViewById<View>(R.id.packContainer).visibility = View.VISIBLE
        supportFragmentManager.beginTransaction().replace(R.id.packContainer, pack).commit()
    }

    @SuppressLint("CheckResult")
    internal fun updateMessageUI(categoryId: Long) {
        // A copy of the rows loaded so far. With no paged list or no rows, nothing happens.
        val products = stickersPagedGroup.pagedList?.toList()?.toMutableList()
        // start value is taken from the generated constant table
        val lookupValue = StringLookup.get(129)
        var position = if (lookupValue >= 0) {
            if (lookupValue != 0) -130 else 1316236339
        } else -1
        var changed = false
        var newList: ArrayList<AllStickerItem>? = null
        if (products != null && !products.isEmpty()) {
            // The loop runs on the computation thread (subscribeOn), and the result is delivered
            // on the main thread (observeOn).
            Observable.fromArray(arrayOf(products))
                .map {
                    // Only the first row whose category id matches is changed. changed and newList
                    // carry the outcome out of the lambda.
                    for (product in products) {
                        if (categoryId == product.category.categoryId) {
                            position = products.indexOf(product)
                            product.stickerSize = (product.stickerSize + 1)
                            // isFirstDownloaded stays true only if it already was, the pack is
                            // downloaded and the size has just become 1. For example, stickerSize
                            // 0 becomes 1 and keeps the flag, while 1 becomes 2 and clears it.
                            product.isFirstDownloaded = (product.isDownloaded && product.isFirstDownloaded
                                    && product.stickerSize == 1)
                            product.isDownloaded = (product.isDownloaded)
                            changed = true
                            break
                        }
                    }
                    if (changed) {
                        // A new list is built only on a match, so without one nothing is
                        // submitted.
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


    /**
     * onConfirm runs only on the dialog's positive action; the negative action does nothing.
     */
    fun showRemoveConfirmation(onConfirm: () -> Unit) {
        ConfirmationDialog(this)
            .setTitle(getString(R.string.sticker_remove_title))
            .setMessage(getString(R.string.sticker_remove_message))
            .show(RemoveConfirmationListener(onConfirm, this))
    }

    /** Deletes the pack's stickers and folder; its row offers the download again. */
    fun removeCategory(category: CategoryResponse) {
        // A pack that is not in storage is never passed to the view model, but the tracking maps
        // still change.
        StickersStorageManager.getCategory(category.categoryId)?.let { viewModel.removeCategory(it) }
        downloadedPackList.remove(category.categoryId)
        removedPackList[category.categoryId] = category
        runOnUiThread(DownloadActivityRunnable(this))
    }

    /**
     * Queues the pack's archive (StickerHelper); it is unpacked and stored when it arrives. With
     * change, the pack counts as one the user downloaded here.
     */
    fun downloadCategory(category: CategoryResponse, change: Boolean) {
        // Without change, the pack is queued but the tracking maps are left as they are.
        if (change) {
            downloadedPackList[category.categoryId] = category
            removedPackList.remove(category.categoryId)
        }
        // The pack is queued, with this activity passed along, before startDownload runs.
        StickerHelper.addToQueue(category, this)
        StickerHelper.startDownload()
    }

    override fun onBackClick() {
        onBackPressed()
    }

    override fun onDownloadComplete(uniqueId: String, filePath: String) {
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise, so these callbacks work from any thread.
        runOnUiThread(DownloadActivityRunnable(this))
        // The open pack hears only of its own download: uniqueId holds the category id as text, so
        // id 42 matches "42".
        fragmentPack?.takeIf { it.category?.categoryId?.toString() == uniqueId }?.let { runOnUiThread(PackFragmentRunnableOne(it)) }
    }

    override fun onDownloadError(uniqueId: String, message: String) {
        // The failed pack no longer counts as downloaded here. uniqueId is parsed back to the
        // numeric key.
        downloadedPackList.remove(uniqueId.toLongOrNull())
        runOnUiThread(DownloadActivityRunnable(this))
        fragmentPack?.takeIf { it.category?.categoryId?.toString() == uniqueId }?.let { runOnUiThread(PackFragmentRunnableTwo(it)) }
        runOnUiThread(DownloadActivityPairRunnable(this, getString(R.string.sticker_download_failed), message))
    }
}
