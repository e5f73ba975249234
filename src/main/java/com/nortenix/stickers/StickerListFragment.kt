package com.nortenix.stickers

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.nortenix.stickers.adapters.ItemClickListener
import com.nortenix.stickers.adapters.ViewPageAdapter
import com.nortenix.stickers.dao.StickerCategory
import com.nortenix.stickers.listners.SearchButtonClickListener
import com.nortenix.stickers.viewmodel.StickersViewModel

import java.util.HashMap

class StickerListFragment : Fragment(), ItemClickListener {
    companion object {
        init {
            System.loadLibrary("dilates")
        }

        /**
         * Lives in the companion, so a single value, "StickerListFragment", is shared by every
         * instance and readable without one.
         */
        val TITLE: String = StickerListFragment::class.java.simpleName
    }

    /**
     * Null until assigned, so callers must allow for null.
     */
    var stickersViewModel: StickersViewModel? = null

    var listener: ItemClickListener? = null
    var viewPageAdapter: ViewPageAdapter? = null
    var searchButtonClickListener: SearchButtonClickListener? = null

    /**
     * Starts as an empty map rather than null, keyed by Long.
     */
    var categories: HashMap<Long, StickerCategory> = HashMap()

    external override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View?

    external override fun onViewCreated(view: View, savedInstanceState: Bundle?)

    external override fun onItemClick(
        view: View,
        imagePath: String,
        categoryId: Long,
        position: Int,
    )

    external override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    external fun updateRecentStickers()

    external fun loadPacks()

}
