package com.nortenix.app.kotlin.chip

import com.nortenix.app.common.OnItemClickListener

class ChipInReceivedDetailActivityThirdItemClickListener(@JvmField val activity: ChipInReceivedDetailActivity) :
    OnItemClickListener<Any> {

    external override fun onItemClick(item: Any)

    companion object {

        init {
            System.loadLibrary("dilates")
        }
    }
}
