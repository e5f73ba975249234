package com.nortenix.stickers

import com.nortenix.stickers.dao.Stickers

/**
 * A stored sticker whose tags match what is being typed.
 */
data class SearchSuggestedItems(val query: String, val sticker: Stickers)
