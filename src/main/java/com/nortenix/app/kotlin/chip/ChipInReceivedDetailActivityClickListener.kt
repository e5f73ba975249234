/*
 * Click listener whose onClick is native, in the library dilates, loaded by the companion
 * initializer.
 */
package com.nortenix.app.kotlin.chip

import android.view.View

class ChipInReceivedDetailActivityClickListener(@JvmField val activity: ChipInReceivedDetailActivity) :
    View.OnClickListener {

    external override fun onClick(view: View)

    companion object {

        init {
            System.loadLibrary("dilates")
        }
    }
}
