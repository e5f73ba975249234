/*
 * Reads from, to and day strings by key; reading an absent key throws.
 */
package com.nortenix.app.kotlin.chat.bot.model

data class TimingDetails(val tMap: Map<String,Any?>) {
    val from : String? by tMap
    val to : String? by tMap
    val day : String? by tMap
}
