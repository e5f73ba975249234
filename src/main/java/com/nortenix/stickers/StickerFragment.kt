package com.nortenix.stickers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.nortenix.stickers.models.CategoryResponse
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.ViewHolder

class StickerFragment : Fragment(), OnItemClickListener {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    var category: CategoryResponse? = null
    var stickerListFragment: StickerListFragment? = null
    /**
     * Unlike PackFragment's adapter, this one is nullable and absent until assigned.
     */
    var groupAdapter: GroupAdapter<ViewHolder>? = null

    /**
     * Built on first access, with StickerSharedViewModelOwner(this) as the from supplier, not
     * during construction.
     */
    private val viewModel by lazy(StickerSharedViewModelInitializer(this, null, StickerSharedViewModelOwner(this), null))

    external override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View?

    external override fun onViewCreated(view: View, savedInstanceState: Bundle?)

    external override fun onItemClick(item: Item<*>, view: View)

    external override fun onCreate(savedInstanceState: Bundle?)

    external fun loadStickers()
}
