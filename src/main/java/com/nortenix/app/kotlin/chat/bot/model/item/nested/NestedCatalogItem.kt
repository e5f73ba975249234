package com.nortenix.app.kotlin.chat.bot.model.item.nested

import com.nortenix.app.kotlin.chat.bot.api.BotAPIParser
import com.nortenix.app.kotlin.chat.bot.model.action.Action

/**
 * Delegated properties read the inherited map; actions is parsed once from cMap at construction
 * and not refreshed.
 */
data class NestedCatalogItem(val cMap: Map<String, Any?>) : NestedItem(cMap) {
	/**
	 * The header image URL of the catalog item.
	 * */
	val headerImageUrl: String? by map

	/**
	 * The thumbnail image URL of the catalog item.
	 * */
	val thumbnailUrl: String? by map

	/**
	 * List of possible actions associated with this catalog item.
	 */
	var actions = BotAPIParser.parseActions(cMap)
}
