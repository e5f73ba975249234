/*
 * Gives a typed, read-only view over a raw string-keyed map of bot attributes: each delegated
 * property reads the map entry whose key matches its name on every access. A missing key yields
 * null through defaultMap, false for enabled, and a fixed merchant-type name for merchantType,
 * while entityId is rewritten into a domain-qualified id.
 */
package com.nortenix.app.kotlin.chat.bot.model

import com.nortenix.app.kotlin.chat.bot.model.api.authentication.MerchantUserDetails
import com.nortenix.app.kotlin.chat.bot.model.menu.BaseMenuItem
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.common.enums.MerchantType
import kotlin.reflect.KProperty

typealias MapDstring = Map<String, Any>

data class ChatBot(val bMap: MapDstring) {
    // withDefault makes absent keys read as null; plain map delegation would throw
    // NoSuchElementException instead.
    private val defaultMap: Map<String, Any?> = bMap.withDefault { null }

    /**
     * Resolves the stored entity id to a full chat JID on the chat server's domain, the one the
     * merchant lists look the bot's thread up under and the bot's messages come from.
     */
    class EnvironmentEntityId(val dataMap: MapDstring) {
        operator fun getValue(thisRef: Any?, property: KProperty<*>): String? {
            val entityId = (dataMap["entityId"] as? String)
            // Keeps only the text before the first "@", so "abc" and "abc@other" both become "abc"
            // before the domain is attached; a missing or non-String value gives null.
            return entityId?.run { ChatHelper.attachDomain(substringBefore("@")) }
        }
    }

    val enabled: Boolean by bMap.withDefault { false }

    val type: String? by defaultMap

    // Recomputed from bMap on every read, not cached.
    val entityId by EnvironmentEntityId(bMap)

    val nortenixId: String? by defaultMap

    val title: String? by defaultMap

    val description: String? by defaultMap

    val welcomeMessage: String? by defaultMap

    val coverImageUrl: String? by defaultMap

    val profileImageUrl: String? by defaultMap

    val websiteUrl: String? by defaultMap

    val facebookUrl: String? by defaultMap

    val instagramUrl: String? by defaultMap

    val twitterUrl: String? by defaultMap

    val linkedinUrl: String? by defaultMap

    val youtubeUrl: String? by defaultMap

    val primaryPhone: String? by defaultMap

    val primaryAddress: String? by defaultMap

    val primaryEmail: String? by defaultMap

    val latitude: String? by defaultMap

    val longitude: String? by defaultMap

    val merchantCategory: String? by defaultMap

    val accountMappingEnabled: Boolean? by defaultMap

    val directPaymentEnabled: Boolean? by defaultMap

    val mappingText: String? by defaultMap

    val otpText: String? by defaultMap

    val coverImageMargin: String? by defaultMap

    val autoStartInteraction: String? by defaultMap

    // Reads NORTENIX_MERCHANT when the map has no merchantType key.
    val merchantType: String? by bMap.withDefault {
        MerchantType.NORTENIX_MERCHANT.name
    }

    val disclaimer: String? by defaultMap

    var isLocal = true

    // Throws NullPointerException when bMap has no String entityId.
    val botJidLocalPart get() = ChatHelper.getJidLocalPart(this.entityId!!)

    // For example, nortenixId "abc" displays as "abc@wallet".
    val norteNixIdForDisplay: String get() = "$nortenixId@wallet"

    // Body properties sit outside the constructor, so equals, hashCode and copy ignore them and
    // copy resets them.
    var followers: String? = null

    var guestMenu: List<BaseMenuItem>? = null

    var linkedAccountsList: List<MerchantUserDetails>? = null

    var pendingInteractionState: InteractionState? = null

    var subscribed: Boolean? = null

    var timing: List<TimingDetails>? = null

    var userMenu: List<BaseMenuItem>? = null
}
