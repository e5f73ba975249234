/*
 * A chat bot scan step that carries only its id and cMap.
 */
package com.nortenix.app.kotlin.chat.bot.model.interaction

data class ScanInteraction(val id: String, val cMap: Map<String, Any>) : Interaction(id, cMap)
