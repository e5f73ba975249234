package com.nortenix.stickers

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument callback holding both the activity and the fragment. invoke() runs natively.
 */
class PackFragmentClickAction(val downloadActivity: DownloadActivity, val fragment: PackFragment) :
    Lambda<Any?>(0), Function0<Any?> {

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun invoke(): Any?
}
