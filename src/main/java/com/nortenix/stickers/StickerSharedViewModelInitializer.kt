package com.nortenix.stickers

import androidx.fragment.app.Fragment

import kotlin.jvm.internal.Lambda
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.nortenix.stickers.viewmodel.StickerMainViewModel

import org.koin.core.qualifier.Qualifier

/**
 * lazy() initializer for StickerFragment's view model. invoke() runs once, on first
 * access.
 */
class StickerSharedViewModelInitializer(
    val fragment: Fragment,
    qualifier: Qualifier?,
    val from: (() -> Any?)?,
    function: (() -> Any?)?,
) : Lambda<Any?>(0), Function0<Any?> {


    /** The sticker panel's StickerMainViewModel, shared with its pages. */
    override fun invoke(): Any? =
        ViewModelProvider(from!!.invoke() as ViewModelStoreOwner).get(StickerMainViewModel::class.java)

}
