package com.nortenix.stickers

import android.text.Editable
import android.text.TextWatcher

/**
 * Keeps the fragment it reports to. All three TextWatcher callbacks run natively on each edit.
 */
class SearchFragmentTextWatcher(val fragment: SearchFragment) : TextWatcher {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
    external override fun afterTextChanged(s: Editable?)

    external override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)

    external override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
}
