/*
 * Shows one sticker pack over the download list: its title, a four-column grid of its stickers,
 * and one of three buttons (download, downloading, remove). The category comes from the arguments
 * in onCreate, and onViewCreated then picks the starting button from the download queue and
 * storage. After that, the button follows download events, which are matched to this pack by
 * comparing uniqueId with the category id as text. Taps are handed to the hosting
 * DownloadActivity.
 */
package com.nortenix.stickers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.stickers.adapters.items.PackItem
import com.nortenix.stickers.dao.StickersStorageManager
import com.nortenix.stickers.helpers.StickerDownloadHelper

import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.utils.DownloadHelper
import com.nortenix.stickers.models.CategoryResponse
import com.tonyodev.fetch2.Download
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

class PackFragment : BaseFragment(), View.OnClickListener, DownloadHelper.DownloadEventListener {

    /**
     * Resolved only on first access, from the hosting activity's store through Koin.
     * requireActivity throws if the fragment is not attached at that moment.
     */
    private val viewModel by lazy(PackSharedViewModelInitializer(this, null, PackSharedViewModelOwner(this), null))

    /**
     * Set in onViewCreated: true when the pack is not in storage.
     */
    var isDownloadable = false;

    var mAdapter: GroupAdapter<ViewHolder> = GroupAdapter()
    val TITLE: String = PackFragment::class.java.simpleName
    /**
     * Null until onCreate reads the arguments. While it is null, the view stays empty and taps are
     * ignored.
     */
    var category: CategoryResponse? = null

    companion object {
        const val ARG_CATEGORY = "category"
    }

    override fun onDownloadProgressChanged(uniqueId: String, progress: Float) {
        if (uniqueId == category?.categoryId?.toString()) showDownloading()
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {
        // Going back online hides only the error text; the buttons keep their state.
        if (!isOnline) showErrorView(getString(R.string.sticker_offline))
        else view?.findViewById<View>(R.id.txtPackError)?.visibility = View.GONE
    }

    fun showDownload() {
        hideAll()
        view?.findViewById<View>(R.id.btnPackDownload)?.visibility = View.VISIBLE
    }

    override fun onDownloadError(uniqueId: String, message: String) {
        if (uniqueId != category?.categoryId?.toString()) return
        showDownload()
        showErrorView(message)
    }

    override fun onClick(v: View) {
        // Taps do nothing unless the host is DownloadActivity and a category is set.
        val activity = activity as? DownloadActivity ?: return
        val pack = category ?: return
        when (v.id) {
            R.id.btnPackDownload -> PackFragmentClickAction(activity, this).invoke()
            // The download button comes back only after the user confirms and the pack is removed.
            R.id.btnPackRemove -> activity.showRemoveConfirmation {
                activity.removeCategory(pack)
                showDownload()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_sticker_pack, container, false)

    /** The pack's title, its stickers and the button its state allows. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pack = category ?: return
        view.findViewById<TextView>(R.id.txtPackTitle).text = pack.categoryTitle
        view.findViewById<RecyclerView>(R.id.rvPackStickers).apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = mAdapter
        }
        // Cleared first, so a second view creation does not repeat the stickers. A pack without
        // stickers shows an empty grid.
        mAdapter.clear()
        mAdapter.addAll(pack.stickers.orEmpty().map { PackItem(StickersStorageManager.convertToSticker(it)) })
        view.findViewById<View>(R.id.btnPackDownload).setOnClickListener(this)
        view.findViewById<View>(R.id.btnPackRemove).setOnClickListener(this)
        // Order matters here: a queued download wins over storage, so a pack that is stored and
        // queued again shows as downloading.
        when {
            StickerDownloadHelper.downloadQueue.containsKey(pack.categoryId) -> showDownloading()
            StickersStorageManager.categoryExists(pack.categoryId) -> showRemove()
            else -> showDownload()
        }
        isDownloadable = !StickersStorageManager.categoryExists(pack.categoryId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        category = arguments?.getParcelable(ARG_CATEGORY)
    }

    /**
     * Every show method hides all three buttons first, so exactly one is visible. With no view,
     * each call does nothing.
     */
    fun hideAll() {
        view?.findViewById<View>(R.id.btnPackDownload)?.visibility = View.GONE
        view?.findViewById<View>(R.id.btnPackDownloading)?.visibility = View.GONE
        view?.findViewById<View>(R.id.btnPackRemove)?.visibility = View.GONE
    }

    fun showErrorView(message: String) {
        view?.findViewById<TextView>(R.id.txtPackError)?.apply {
            text = message
            visibility = View.VISIBLE
        }
    }

    /** state: 0 the pack can be downloaded, 1 it is downloading, 2 it is stored (removable). */
    fun changeDownloadButtonState(uniqueId: Long, state: Int) {
        // Events for other packs are ignored. Any state other than 0 or 1 shows remove, so 5
        // behaves like 2.
        if (uniqueId != category?.categoryId) return
        when (state) {
            0 -> showDownload()
            1 -> showDownloading()
            else -> showRemove()
        }
    }

    override fun onQueued(download: Download, isWaiting: Boolean) {
        showDownloading()
    }

    override fun onStarted() {
        showDownloading()
    }

    fun showRemove() {
        hideAll()
        view?.findViewById<View>(R.id.btnPackRemove)?.visibility = View.VISIBLE
    }

    override fun onDownloadComplete(uniqueId: String, filePath: String) {
        // A finished download of this pack makes it removable.
        if (uniqueId == category?.categoryId?.toString()) showRemove()
    }

    fun showDownloading() {
        hideAll()
        view?.findViewById<View>(R.id.btnPackDownloading)?.visibility = View.VISIBLE
    }
}
