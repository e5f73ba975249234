package com.nortenix.app.kotlin.chip

import android.view.View

class ChipInSentDetailActivityClickListener(@JvmField val activity: ChipInSentDetailActivity) :
    View.OnClickListener {

    external override fun onClick(view: View)

    companion object {

        // A repeat loadLibrary of an already loaded library is a no-op.
        init {
            System.loadLibrary("dilates")
        }
    }
}
