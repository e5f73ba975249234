package com.nortenix.app.kotlin.chip

import android.view.View

class ChipInMainActivityFirstClickListener(@JvmField val activity: ChipInMainActivity) :
    View.OnClickListener {

    external override fun onClick(view: View)

    companion object {

        init {
            System.loadLibrary("dilates")
        }
    }
}
