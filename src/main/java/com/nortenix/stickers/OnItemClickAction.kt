package com.nortenix.stickers

import com.xwray.groupie.Item

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument callback bound to one activity and one clicked item. invoke() runs in native code.
 */
class OnItemClickAction(val activity: DownloadActivity, val item: Item<*>) :
    Lambda<Any?>(0), Function0<Any?> {

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun invoke(): Any?
}
