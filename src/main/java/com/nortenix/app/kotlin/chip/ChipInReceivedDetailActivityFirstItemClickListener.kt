/*
 * Singleton item listener whose onItemClick is native, in dilates, loaded when the object
 * initializes.
 */
package com.nortenix.app.kotlin.chip

import com.nortenix.app.common.OnItemClickListener

object ChipInReceivedDetailActivityFirstItemClickListener : OnItemClickListener<Any> {

    external override fun onItemClick(item: Any)

    init {
        System.loadLibrary("dilates")
    }
}
