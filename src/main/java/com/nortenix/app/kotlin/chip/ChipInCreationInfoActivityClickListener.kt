package com.nortenix.app.kotlin.chip

import android.view.View

class ChipInCreationInfoActivityClickListener(@JvmField val activity: ChipInCreationInfoActivity) :
    View.OnClickListener {

    external override fun onClick(view: View)

    companion object {

        init {
            System.loadLibrary("dilates")
        }
    }
}
