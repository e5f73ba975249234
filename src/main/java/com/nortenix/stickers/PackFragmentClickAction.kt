package com.nortenix.stickers

import kotlin.jvm.internal.Lambda

/**
 * Zero-argument callback holding both the activity and the fragment.
 */
class PackFragmentClickAction(val downloadActivity: DownloadActivity, val fragment: PackFragment) :
    Lambda<Any?>(0), Function0<Any?> {


    /** The pack's download button: the archive is queued and the pack shows it downloading. */
    override fun invoke(): Any? {
        fragment.category?.let { downloadActivity.downloadCategory(it, true) }
        fragment.showDownloading()
        return Unit
    }
}
