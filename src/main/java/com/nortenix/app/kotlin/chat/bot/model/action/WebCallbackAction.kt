/*
 * Submit action subtype that uses the submit layout; equality compares its map.
 */
package com.nortenix.app.kotlin.chat.bot.model.action

data class WebCallbackAction(val wMap: Map<String, Any?>) : SubmitAction(wMap)
