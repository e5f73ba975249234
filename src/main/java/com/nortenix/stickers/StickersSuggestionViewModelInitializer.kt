package com.nortenix.stickers

import androidx.lifecycle.LifecycleOwner
import org.koin.core.qualifier.Qualifier

/**
 * Given to lazy(), so invoke() builds the view model once, on first read.
 */
class StickersSuggestionViewModelInitializer(val owner: LifecycleOwner, qualifier: Qualifier?, parameters: (() -> Any?)?) : () -> StickersSuggestionViewModel {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun invoke(): StickersSuggestionViewModel
}
