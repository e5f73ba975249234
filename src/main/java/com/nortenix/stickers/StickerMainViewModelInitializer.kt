package com.nortenix.stickers

import androidx.lifecycle.LifecycleOwner
import org.koin.core.qualifier.Qualifier

/**
 * Passed to lazy(), so invoke() runs once, on the first read of the delegated property.
 */
class StickerMainViewModelInitializer(val owner: LifecycleOwner, qualifier: Qualifier?, parameters: (() -> Any?)?) : () -> StickerMainViewModel {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun invoke(): StickerMainViewModel
}
