/*
 * Sticker search bar whose views pass events on to listeners the host assigns. Each edit in the
 * search field goes through SearchFragmentTextWatcher to searchTextWatcher, touches go to
 * SearchFragmentTouchListener, and the back button gets SearchFragmentClickListenerOne.
 */
package com.nortenix.stickers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import android.widget.EditText
import androidx.fragment.app.Fragment
import com.nortenix.app.R

import com.nortenix.stickers.adapters.CloseClickListener
import com.nortenix.stickers.adapters.SearchTextWatcher
import com.nortenix.stickers.listners.KeyboardEvents
import com.nortenix.stickers.listners.SearchFieldTouchListener

/**
 * The sticker search bar: what is typed goes to searchTextWatcher, the back button to
 * closeClickListener. Open for subclassing.
 */
open class SearchFragment : Fragment() {
    /**
     * Read again at every edit, so it can be set or replaced at any time. While it is null, edits
     * go nowhere.
     */
    var searchTextWatcher: SearchTextWatcher? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_sticker_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<EditText>(R.id.searchStickerField).apply {
            addTextChangedListener(SearchFragmentTextWatcher(this@SearchFragment))
            setOnTouchListener(SearchFragmentTouchListener(this@SearchFragment))
        }
        view.findViewById<View>(R.id.btnSearchBack).setOnClickListener(SearchFragmentClickListenerOne(this))
    }

    /**
     * False when the view has not been created yet or is already gone.
     */
    fun isFocused(): Boolean = view?.findViewById<EditText>(R.id.searchStickerField)?.isFocused == true

    var closeClickListener: CloseClickListener? = null

    var keyboardEvents: KeyboardEvents? = null
    var searchFieldTouchListener: SearchFieldTouchListener? = null
}
