package com.nortenix.stickers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.nortenix.stickers.adapters.CloseClickListener
import com.nortenix.stickers.adapters.SearchTextWatcher
import com.nortenix.stickers.listners.KeyboardEvents
import com.nortenix.stickers.listners.SearchFieldTouchListener

/**
 * Open for subclassing. Its lifecycle methods and isFocused() run in native code.
 */
open class SearchFragment : Fragment() {
    var searchTextWatcher: SearchTextWatcher? = null

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View?

    external override fun onViewCreated(view: View, savedInstanceState: Bundle?)

    external fun isFocused(): Boolean

    /**
     * These hooks stay null until the host assigns them, so every use has to allow for null.
     */
    var closeClickListener: CloseClickListener? = null

    var keyboardEvents: KeyboardEvents? = null
    var searchFieldTouchListener: SearchFieldTouchListener? = null
}
