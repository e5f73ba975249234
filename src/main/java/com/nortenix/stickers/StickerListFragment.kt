/*
 * Hosts the sticker panel's pages in a ViewPager with tabs: a Recent page first, then one
 * StickerFragment per stored pack. loadPacks rebuilds all pages from StickersStorageManager, both
 * when the view is created and when the download screen returns with REQUEST_DOWNLOAD_STICKERS. A
 * sticker tapped on any page comes back here, is saved as recent and is passed on to listener.
 */
package com.nortenix.stickers

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.nortenix.app.R
import com.nortenix.stickers.dao.StickersStorageManager
import com.nortenix.stickers.models.CategoryResponse

import com.nortenix.stickers.adapters.ItemClickListener
import com.nortenix.stickers.adapters.ViewPageAdapter
import com.nortenix.stickers.dao.StickerCategory
import com.nortenix.stickers.listners.SearchButtonClickListener
import com.nortenix.stickers.viewmodel.StickersViewModel

import java.util.HashMap

class StickerListFragment : Fragment(), ItemClickListener {
    companion object {
        /**
         * Request code for the download screen; onActivityResult reloads the packs only for this
         * code.
         */
        const val REQUEST_DOWNLOAD_STICKERS = 5400

        val TITLE: String = StickerListFragment::class.java.simpleName
    }

    var stickersViewModel: StickersViewModel? = null

    var listener: ItemClickListener? = null
    var viewPageAdapter: ViewPageAdapter? = null
    var searchButtonClickListener: SearchButtonClickListener? = null

    /**
     * Rebuilt on each loadPacks and keyed by category id. If two stored categories share an id,
     * the later one is kept.
     */
    var categories: HashMap<Long, StickerCategory> = HashMap()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_sticker_list, container, false)

    /** One page of recent stickers, then one per downloaded pack; search and download buttons. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewPageAdapter = ViewPageAdapter(childFragmentManager)
        view.findViewById<ViewPager>(R.id.vpStickerPacks).apply {
            adapter = viewPageAdapter
            setPageTransformer(false, StickerListFragmentPageTransformer)
            view.findViewById<TabLayout>(R.id.tabsStickerPacks).setupWithViewPager(this)
        }
        view.findViewById<View>(R.id.btnStickerSearch).setOnClickListener(StickerListFragmentClickListenerOne(this))
        view.findViewById<View>(R.id.btnStickerDownload).setOnClickListener(StickerListFragmentClickListenerTwo(this))
        loadPacks()
    }

    /** A sticker picked on a page: it joins the recent ones and goes to the host. */
    override fun onItemClick(
        view: View,
        imagePath: String,
        categoryId: Long,
        position: Int,
    ) {
        // The first sticker of that pack with the same image path is saved as recent. If none
        // matches, the pick is still passed on.
        StickersStorageManager.getStickersByCategoryId(categoryId).firstOrNull { it.sticker_image == imagePath }?.let {
            StickersStorageManager.saveRecent(StickersStorageManager.convertToRecentSticker(it))
        }
        listener?.onItemClick(view, imagePath, categoryId, position)
    }

    /** Back from the download screen: the packs may have changed. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is not checked, so any return with this request code reloads the packs.
        if (requestCode == REQUEST_DOWNLOAD_STICKERS) loadPacks()
    }

    /**
     * Page 0 is the Recent page, since loadPacks adds it first.
     */
    fun updateRecentStickers() {
        (viewPageAdapter?.takeIf { it.count > 0 }?.getItem(0) as? StickerFragment)?.loadStickers()
    }

    fun loadPacks() {
        // Before onViewCreated there is no adapter, and nothing happens.
        val adapter = viewPageAdapter ?: return
        adapter.clear()
        adapter.addFragment(StickerFragment().also { it.stickerListFragment = this }, getString(R.string.sticker_recent))
        categories = HashMap(StickersStorageManager.getCategories().associateBy { it.category_id.toLong() })
        // Tabs after Recent follow the HashMap's iteration order, not the order in which
        // getCategories returns them.
        for (category in categories.values) {
            adapter.addFragment(StickerFragment().also {
                // Only id and title are set; StickerFragment reads only categoryId from it.
                it.category = CategoryResponse(categoryId = category.category_id.toLong(), categoryTitle = category.category_title)
                it.stickerListFragment = this
            }, category.category_title.orEmpty())
        }
        // The pager is told about the rebuilt page list once, after all pages are added.
        adapter.notifyDataSetChanged()
    }

}
