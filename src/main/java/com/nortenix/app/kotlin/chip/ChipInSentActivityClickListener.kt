/*
 * Click listener whose onClick is native, in the library dilates, loaded by the companion
 * initializer.
 */
package com.nortenix.app.kotlin.chip

import android.view.View

class ChipInSentActivityClickListener(@JvmField val activity: ChipInSentActivity) :
    View.OnClickListener {

    external override fun onClick(view: View)

    companion object {

        init {
            System.loadLibrary("dilates")
        }
    }
}
