package com.nortenix.stickers

import androidx.fragment.app.Fragment

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Passed as the from supplier of PackSharedViewModelInitializer. invoke() runs natively.
 */
class PackSharedViewModelOwner(val fragment: Fragment) : Lambda<Any?>(0), Function0<Any?> {

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun invoke(): Any?
}
