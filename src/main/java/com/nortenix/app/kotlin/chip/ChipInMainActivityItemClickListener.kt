package com.nortenix.app.kotlin.chip

import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener

/**
 * onItemClick runs in native library dilates. It receives the clicked Groupie item and view.
 */
class ChipInMainActivityItemClickListener(@JvmField val activity: ChipInMainActivity) :
    OnItemClickListener {

    external override fun onItemClick(item: Item<*>, view: View)

    companion object {

        init {
            System.loadLibrary("dilates")
        }
    }
}
