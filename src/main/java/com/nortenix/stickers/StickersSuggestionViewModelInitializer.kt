/*
 * Lazy factory for StickersSuggestionViewModel, scoped to the given owner's view model store.
 */
package com.nortenix.stickers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.qualifier.Qualifier

/**
 * The owner must also be a ViewModelStoreOwner, or the cast in invoke throws ClassCastException.
 */
class StickersSuggestionViewModelInitializer(val owner: LifecycleOwner, qualifier: Qualifier?, parameters: (() -> Any?)?) : () -> StickersSuggestionViewModel {
    override fun invoke(): StickersSuggestionViewModel =
        ViewModelProvider(owner as ViewModelStoreOwner).get(StickersSuggestionViewModel::class.java)
}
