package com.nortenix.stickers

import androidx.fragment.app.Fragment

import kotlin.jvm.internal.Lambda

/**
 * Passed as the from supplier of PackSharedViewModelInitializer.
 */
class PackSharedViewModelOwner(val fragment: Fragment) : Lambda<Any?>(0), Function0<Any?> {


    /** The activity holding the pack list (DownloadActivity). */
    override fun invoke(): Any? = fragment.requireActivity()
}
