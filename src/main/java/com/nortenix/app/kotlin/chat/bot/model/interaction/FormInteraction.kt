/*
 * Interaction subtype with no members of its own; equality rests on id and cMap alone.
 */
package com.nortenix.app.kotlin.chat.bot.model.interaction

data class FormInteraction(
    val id: String,
    val cMap: Map<String, Any?>
) : Interaction(id, cMap) {

}
