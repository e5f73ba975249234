package com.nortenix.stickers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.nortenix.app.R
import com.nortenix.stickers.extensions.CloseBtnListener
import com.nortenix.stickers.extensions.StickerListSearchButtonListener
import com.nortenix.stickers.extensions.StickersSearchKeyboardListener
import com.nortenix.stickers.adapters.CloseClickListener
import com.nortenix.stickers.listners.OnBackPressedListener
import com.nortenix.stickers.listners.SearchBarListeners
import com.nortenix.stickers.listners.SearchButtonClickListener
import com.nortenix.stickers.viewmodel.StickerMainViewModel

/**
 * The sticker panel under the chat input: the pack list (StickerListFragment) and, in its place
 * while searching, the sticker search (SearchFragment).
 */
class StickerMainFragment : Fragment() {

    /** Whether the panel is showing. */
    val stickersVisibility: Boolean
        get() = view?.visibility == View.VISIBLE

    /** Whether the search bar is showing in place of the pack list. */
    val searchBarVisibility: Boolean
        get() = view?.findViewById<View>(R.id.stickersSearchFrameLayout)?.visibility == View.VISIBLE

    /** The text typed into the sticker search. */
    val searchedText: String?
        get() = searchFragment.view?.findViewById<EditText>(R.id.searchStickerField)?.text?.toString()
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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_sticker_main, container, false)

    /**
     * The panel starts hidden; the list's search button opens the search bar and the search's
     * close button (or the keyboard closing) brings the list back.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.visibility = View.GONE
        stickerListFragment.searchButtonClickListener = StickerListSearchButtonListener(this)
        searchFragment.closeClickListener = CloseBtnListener(this)
        searchFragment.keyboardEvents = StickersSearchKeyboardListener(this)
        childFragmentManager.beginTransaction()
            .replace(R.id.stickersListFrameLayout, stickerListFragment, StickerListFragment.TITLE)
            .replace(R.id.stickersSearchFrameLayout, searchFragment, SearchFragment::class.java.simpleName)
            .commit()
    }

    fun showStickersList(show: Boolean) {
        view?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * isEnglish and stickerType belong to the class, so every instance of this fragment shares one
     * value.
     */
    companion object {
        @JvmField
        var isEnglish = true
        @JvmField
        var stickerType = "ENGLISH"

        @JvmStatic
        fun getStickerType(): String? = stickerType
    }
}
