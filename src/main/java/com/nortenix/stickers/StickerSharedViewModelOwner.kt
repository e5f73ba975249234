package com.nortenix.stickers

import androidx.fragment.app.Fragment

import kotlin.jvm.internal.Lambda

/**
 * Passed as the from supplier of StickerSharedViewModelInitializer.
 */
class StickerSharedViewModelOwner(val fragment: Fragment) : Lambda<Any?>(0), Function0<Any?> {


    /** The sticker panel (StickerMainFragment) that holds this page. */
    override fun invoke(): Any? = fragment.requireParentFragment()

}
