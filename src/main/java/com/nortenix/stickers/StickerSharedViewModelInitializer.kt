package com.nortenix.stickers

import androidx.fragment.app.Fragment

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import org.koin.core.qualifier.Qualifier

/**
 * lazy() initializer for StickerFragment's view model. invoke() runs natively, once, on first
 * access.
 */
class StickerSharedViewModelInitializer(
    val fragment: Fragment,
    qualifier: Qualifier?,
    val from: (() -> Any?)?,
    function: (() -> Any?)?,
) : Lambda<Any?>(0), Function0<Any?> {

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun invoke(): Any?

}
