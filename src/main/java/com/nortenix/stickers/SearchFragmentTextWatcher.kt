package com.nortenix.stickers

import android.text.Editable
import android.text.TextWatcher

/**
 * Keeps the fragment it reports to: each edit goes on to its searchTextWatcher.
 */
class SearchFragmentTextWatcher(val fragment: SearchFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        fragment.searchTextWatcher?.afterTextChanged(s)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        fragment.searchTextWatcher?.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.searchTextWatcher?.onTextChanged(s, start, before, count)
    }
}
