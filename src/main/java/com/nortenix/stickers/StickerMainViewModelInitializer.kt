/*
 * Lazy factory for StickerMainViewModel, scoped to the given owner's view model store.
 */
package com.nortenix.stickers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.nortenix.stickers.viewmodel.StickerMainViewModel
import org.koin.core.qualifier.Qualifier

/**
 * The owner must also be a ViewModelStoreOwner, or the cast in invoke throws ClassCastException.
 */
class StickerMainViewModelInitializer(val owner: LifecycleOwner, qualifier: Qualifier?, parameters: (() -> Any?)?) : () -> StickerMainViewModel {
    override fun invoke(): StickerMainViewModel =
        ViewModelProvider(owner as ViewModelStoreOwner).get(StickerMainViewModel::class.java)
}
