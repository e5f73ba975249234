/*
 * Adds nothing to Interaction; equals and hashCode use only id and cMap.
 */
package com.nortenix.app.kotlin.chat.bot.model.interaction

data class ExternalInteraction(
    val id: String,
    val cMap: Map<String, Any?>
) : Interaction(id, cMap) {

}
