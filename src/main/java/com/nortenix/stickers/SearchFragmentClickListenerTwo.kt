/*
 * Click handler that empties the search fragment's text field.
 */
package com.nortenix.stickers

import android.view.View

class SearchFragmentClickListenerTwo(val fragment: SearchFragment) : View.OnClickListener {

    /** Clears the search field. */
    override fun onClick(v: View?) {
        // The ?. chain does nothing when the fragment has no view yet or the field is absent.
        fragment.view?.findViewById<android.widget.EditText>(com.nortenix.app.R.id.searchStickerField)?.setText("")
    }
}
