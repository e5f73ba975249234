/*
 * One page of the sticker panel: a four-column grid of stored stickers, either from one pack or,
 * when category is null, the recent stickers. The adapter is built in onCreate, attached in
 * onViewCreated and refilled by loadStickers, which StickerListFragment also calls to refresh the
 * recent page. A tapped sticker is passed to stickerListFragment with its image, pack id and
 * adapter position.
 */
package com.nortenix.stickers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.stickers.adapters.items.StickerItem
import com.nortenix.stickers.dao.StickersStorageManager

import com.nortenix.stickers.models.CategoryResponse
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.ViewHolder

class StickerFragment : Fragment(), OnItemClickListener {

    var category: CategoryResponse? = null
    /**
     * Set by StickerListFragment when it builds the pages. While it is null, taps go nowhere.
     */
    var stickerListFragment: StickerListFragment? = null
    var groupAdapter: GroupAdapter<ViewHolder>? = null

    /**
     * Taken from the parent fragment's store on first access. requireParentFragment throws if this
     * page is not nested in a fragment.
     */
    private val viewModel by lazy(StickerSharedViewModelInitializer(this, null, StickerSharedViewModelOwner(this), null))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_sticker_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rvStickers).apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = groupAdapter
        }
        loadStickers()
    }

    override fun onItemClick(item: Item<*>, view: View) {
        val sticker = (item as? StickerItem)?.sticker ?: return
        // Position is -1 when there is no adapter. Items that are not stickers are ignored.
        stickerListFragment?.onItemClick(view, sticker.sticker_image, sticker.category_id, groupAdapter?.getAdapterPosition(item) ?: -1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        groupAdapter = GroupAdapter<ViewHolder>().also { it.setOnItemClickListener(this) }
    }

    /** The pack's stickers, or the recent ones on the page without a pack. */
    fun loadStickers() {
        val stickers = category?.let { StickersStorageManager.getStickersByCategoryId(it.categoryId) }
            ?: StickersStorageManager.getRecentStickers().orEmpty()
        // Cleared before refilling, so repeated loads replace the grid instead of adding to it.
        groupAdapter?.clear()
        groupAdapter?.addAll(stickers.map { StickerItem(it) })
    }
}
