package com.nortenix.stickers

import android.view.View

/**
 * Handles clicks for SearchFragment. The view argument may be null.
 */
class SearchFragmentClickListenerOne(val fragment: SearchFragment) : View.OnClickListener {

    /** The back button closes the search. */
    override fun onClick(v: View?) {
        fragment.closeClickListener?.onClose()
    }
}
