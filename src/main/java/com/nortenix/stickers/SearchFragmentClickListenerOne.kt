package com.nortenix.stickers

import android.view.View

/**
 * Handles clicks for SearchFragment. The view argument may be null.
 */
class SearchFragmentClickListenerOne(val fragment: SearchFragment) : View.OnClickListener {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun onClick(v: View?)
}
