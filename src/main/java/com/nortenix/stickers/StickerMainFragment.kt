package com.nortenix.stickers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.nortenix.stickers.adapters.CloseClickListener
import com.nortenix.stickers.listners.OnBackPressedListener
import com.nortenix.stickers.listners.SearchBarListeners
import com.nortenix.stickers.listners.SearchButtonClickListener

/**
 * Has no Kotlin bodies for its lifecycle callbacks or visibility getters. Each one is bound to the
 * native library, which the companion object loads when this class is first initialized.
 */
class StickerMainFragment : Fragment() {

    external fun getStickersVisibility(): Boolean
    external fun getSearchBarVisibility(): Boolean
    external fun getSearchedText(): String?
    @JvmField
    var stickerListFragment = StickerListFragment()
    @JvmField
    var searchFragment = SearchFragment()
    /**
     * Built on first access through the initializer, not when the fragment is constructed.
     */
    private val viewModel: StickerMainViewModel by lazy(StickerMainViewModelInitializer(this, null, null))
    @JvmField
    var searchBarCloseButtonListener: CloseClickListener? = null
    @JvmField
    var searchButtonClickListener: SearchButtonClickListener? = null
    @JvmField
    var backPressedListener: OnBackPressedListener? = null
    @JvmField
    var searchBarListeners: SearchBarListeners? = null

    external override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?

    external override fun onViewCreated(view: View, savedInstanceState: Bundle?)

    external fun showStickersList(show: Boolean)

    /**
     * isEnglish and stickerType belong to the class, so every instance of this fragment shares one
     * value.
     */
    companion object {
        @JvmField
        var isEnglish = true
        @JvmField
        var stickerType = "ENGLISH"

        init {
            System.loadLibrary("dilates")
        }

        @JvmStatic
        external fun getStickerType(): String?
    }
}
