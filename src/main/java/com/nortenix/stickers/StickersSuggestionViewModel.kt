package com.nortenix.stickers

import androidx.lifecycle.ViewModel
import com.nortenix.stickers.dao.StickersStorageManager

/**
 * Finds the downloaded stickers to suggest for the text being typed.
 */
class StickersSuggestionViewModel : ViewModel() {

    /**
     * Stickers tagged with the last word of the text (StickersStorageManager.getStickersByTag).
     */
    fun getSuggestions(query: String): MutableList<SearchSuggestedItems> =
        StickersStorageManager.getStickersByTag(query).map { SearchSuggestedItems(query, it) }.toMutableList()
}
