/*
 * Click handler that passes the search button click on to the list fragment's listener.
 */
package com.nortenix.stickers

import android.view.View

class StickerListFragmentClickListenerOne(val fragment: StickerListFragment) : View.OnClickListener {

    /** The search button. */
    override fun onClick(v: View) {
        // If no listener is set, the click is dropped.
        fragment.searchButtonClickListener?.onClick(v)
    }
}
