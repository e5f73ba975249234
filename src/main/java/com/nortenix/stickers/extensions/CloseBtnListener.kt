/*
 * Closes the sticker search. It hides the soft keyboard for the search field and hides the search
 * frame at once, shows the stickers list frame 350 ms later, then passes the close on to the
 * fragment's searchBarCloseButtonListener.
 */
package com.nortenix.stickers.extensions

import com.nortenix.app.R
import com.nortenix.stickers.StickerMainFragment
import com.nortenix.stickers.adapters.CloseClickListener

/**
 * Close btn listener.
 *
 */
class CloseBtnListener(val fragment: StickerMainFragment) : CloseClickListener {

    /**
     * Each !! here throws if the fragment has no view or the field is missing.
     */
    override fun onClose() {
        (fragment.view?.findViewById<android.widget.EditText>(R.id.searchStickerField)!!.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager).hideSoftInputFromWindow(
            fragment.view?.findViewById<android.widget.EditText>(R.id.searchStickerField)!!.windowToken, 0
        )

        fragment.view?.findViewById<android.widget.FrameLayout>(R.id.stickersSearchFrameLayout)!!.visibility =
            android.view.View.GONE



        // The delayed action is posted on the search frame, and its ?. calls make it do nothing if
        // the view is gone by the time it runs.
        fragment.view!!.findViewById<android.widget.FrameLayout>(R.id.stickersSearchFrameLayout).postDelayed(
            {
                fragment.view?.findViewById<android.widget.FrameLayout>(R.id.stickersListFrameLayout)?.visibility =
                    android.view.View.VISIBLE
            }, 350
        )
        fragment.searchBarCloseButtonListener?.onClose()
    }

}
