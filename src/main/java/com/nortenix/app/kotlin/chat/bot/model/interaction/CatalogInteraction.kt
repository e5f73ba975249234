/*
 * Plain Interaction subtype; data class equality compares only id and cMap.
 */
package com.nortenix.app.kotlin.chat.bot.model.interaction

data class CatalogInteraction(
    val id: String,
    val cMap: Map<String, Any?>
) : Interaction(id, cMap) {

}
