package com.nortenix.stickers

import android.view.View

/**
 * A second click handler for SearchFragment. The view argument is nullable here.
 */
class SearchFragmentClickListenerTwo(val fragment: SearchFragment) : View.OnClickListener {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun onClick(v: View?)
}
