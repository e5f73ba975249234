/*
 * Turns loosely typed maps from the bot API, as Gson produces them with nested objects as
 * LinkedTreeMap, into model objects. parseBotDetails and parseInteraction first decode a JSON
 * string held in the response ("botJson" or "stepJson") into a map. They then pick the model class
 * from its "type" field and fill in lists through the private helpers parseTimingDetails,
 * parseMenu, parseItems and parseActions. Unrecognised types become null entries in the item and
 * action lists but are dropped from menus. A missing key or a value of the wrong shape gives null
 * or an empty list, while an entry with a missing or non-string "type" throws and aborts the whole
 * parse.
 */
package com.nortenix.app.kotlin.chat.bot.api

import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.nortenix.app.kotlin.chat.bot.model.AccountDetails
import com.nortenix.app.kotlin.chat.bot.model.BillerDetails
import com.nortenix.app.kotlin.chat.bot.model.ChatBot
import com.nortenix.app.kotlin.chat.bot.model.MerchantDetails
import com.nortenix.app.kotlin.chat.bot.model.PaymentDetails
import com.nortenix.app.kotlin.chat.bot.model.RetailerDetails
import com.nortenix.app.kotlin.chat.bot.model.TimingDetails
import com.nortenix.app.kotlin.chat.bot.model.action.Action
import com.nortenix.app.kotlin.chat.bot.model.action.CallAction
import com.nortenix.app.kotlin.chat.bot.model.action.CancelAction
import com.nortenix.app.kotlin.chat.bot.model.action.ScanAction
import com.nortenix.app.kotlin.chat.bot.model.action.SubmitAction
import com.nortenix.app.kotlin.chat.bot.model.interaction.ActivityInteraction
import com.nortenix.app.kotlin.chat.bot.model.interaction.CatalogInteraction
import com.nortenix.app.kotlin.chat.bot.model.interaction.DirectPayActivityInteraction
import com.nortenix.app.kotlin.chat.bot.model.interaction.ExternalInteraction
import com.nortenix.app.kotlin.chat.bot.model.interaction.FormInteraction
import com.nortenix.app.kotlin.chat.bot.model.interaction.Interaction
import com.nortenix.app.kotlin.chat.bot.model.interaction.OneLinkDirectPayActivityInteraction
import com.nortenix.app.kotlin.chat.bot.model.interaction.PartialPayActivityInteraction
import com.nortenix.app.kotlin.chat.bot.model.interaction.ScanInteraction
import com.nortenix.app.kotlin.chat.bot.model.interaction.WebActivityInteraction
import com.nortenix.app.kotlin.chat.bot.model.interaction.WebViewInteraction
import com.nortenix.app.kotlin.chat.bot.model.item.BaseItem
import com.nortenix.app.kotlin.chat.bot.model.item.CatalogItem
import com.nortenix.app.kotlin.chat.bot.model.item.DateTimeItem
import com.nortenix.app.kotlin.chat.bot.model.item.DropdownItem
import com.nortenix.app.kotlin.chat.bot.model.item.ExternalItem
import com.nortenix.app.kotlin.chat.bot.model.item.InfographicItem
import com.nortenix.app.kotlin.chat.bot.model.item.SelectionItem
import com.nortenix.app.kotlin.chat.bot.model.item.TextItem
import com.nortenix.app.kotlin.chat.bot.model.item.WebViewItem
import com.nortenix.app.kotlin.chat.bot.model.menu.BaseMenuItem
import com.nortenix.app.kotlin.chat.bot.model.menu.BillMenuItem
import com.nortenix.app.kotlin.chat.bot.model.menu.CallMenuItem
import com.nortenix.app.kotlin.chat.bot.model.menu.InteractionMenuItem
import com.nortenix.app.kotlin.chat.bot.model.menu.LinkMenuItem
import com.nortenix.app.kotlin.chat.bot.model.menu.MultiMenuItem

object BotAPIParser {
    //////////////////////////////////////////////////////////////////////////////////////////////
    //  - Bot Level Parsing
    //////////////////////////////////////////////////////////////////////////////////////////////
    private fun parseAccountDetails(response: Map<String, Any>?): AccountDetails? {
        // Gives AccountDetails only when accountDetails is present as a nested JSON object; a null
        // response, a missing key or any other shape returns null.
        var accountDetails : AccountDetails? = null
        if (response != null && response.containsKey("accountDetails") && response["accountDetails"] is LinkedTreeMap<*, *>) {
            // The is-check covers only the map itself; its values are not checked to be strings
            // here, and Gson decodes JSON numbers as Double.
            @Suppress("UNCHECKED_CAST")
            accountDetails = AccountDetails(response["accountDetails"] as LinkedTreeMap<String, String>)
        }
        return accountDetails
    }

    /**
     * Chooses the subclass from the "flow" field; any other value, including a missing flow, falls
     * back to WebActivityInteraction, the same as "externalUrl".
     */
    private fun parseActivityInteraction(interactionId: String, interactionData: Map<String, Any>): ActivityInteraction {
        return when (interactionData["flow"]) {
            "directPayment" -> DirectPayActivityInteraction(interactionId, interactionData)
            "externalUrl" -> WebActivityInteraction(interactionId, interactionData)
            "partialPayment" -> PartialPayActivityInteraction(interactionId, interactionData)
            "1LinkDirectPayment" -> OneLinkDirectPayActivityInteraction(interactionId, interactionData)
            else -> WebActivityInteraction(interactionId, interactionData)
        }
    }

    /**
     * The result has exactly one entry per element of "items", with null for an unrecognised type,
     * so positions match the server list; a missing or non-list "items" gives an empty list.
     */
    private fun parseItems(response: Map<String, Any>?): MutableList<BaseItem?> {
        val items: MutableList<BaseItem?> = ArrayList()
        if (response != null && response.containsKey("items") && (response["items"] is List<*>)) {
            @Suppress("UNCHECKED_CAST")
            val items_list = response["items"] as List<LinkedTreeMap<String, Any>>
            for (item in items_list) {
                // A missing or non-string type throws here, and so does an element that is not a
                // map, ending the parse of every item.
                val type = item["type"] as String
                val new_item = when (type) {
                    "text" -> TextItem(item)
                    "catalog" -> CatalogItem(item)
                    "dropdown" -> DropdownItem(item)
                    "external" -> ExternalItem(item)
                    "selection" -> SelectionItem(item)
                    "infographic" -> InfographicItem(item)
                    "webview" -> WebViewItem(item)
                    "datetime" -> DateTimeItem(item)
                    else -> null
                }
                items.add(new_item)
            }
        }
        return items
    }

    /**
     * menu_type is the key read from response, such as "userMenu" or "guestMenu", and only enabled
     * items of known types are kept.
     */
    private fun parseMenu(menu_type: String, response: Map<String, Any>?): MutableList<BaseMenuItem> {
        val menu_items: MutableList<BaseMenuItem> = ArrayList()
        if (response != null && response.containsKey(menu_type) && (response[menu_type] is List<*>)) {
            @Suppress("UNCHECKED_CAST")
            val menu_items_list = response[menu_type] as List<LinkedTreeMap<String, Any>>
            // i counts every element, including skipped ones, so each item gets its server
            // position. For example, [disabled link, call] yields only a CallMenuItem with index
            // 1.
            var i = 0
            for (item in menu_items_list) {
                val type = item["type"] as String
                var menu_item : BaseMenuItem? = null
                when (type) {
                    "link" -> menu_item = LinkMenuItem(i, item)
                    "call" -> menu_item = CallMenuItem(i, item)
                    "bill" -> menu_item = BillMenuItem(i, item)
                    "interaction" -> menu_item = InteractionMenuItem(i, item)
                    "multi" -> menu_item = MultiMenuItem(i, item)
                }
                // An unknown type leaves menu_item null, and a disabled item is also left out.
                if (menu_item != null && menu_item.enabled) {
                    menu_items.add(menu_item)
                }
                i++
            }
        }
        return menu_items
    }

    private fun parseMerchantDetails(response: Map<String, Any>?): MerchantDetails? {
        var merchantDetails : MerchantDetails? = null
        if (response != null && response.containsKey("merchantDetails") && response["merchantDetails"] is LinkedTreeMap<*, *>) {
            @Suppress("UNCHECKED_CAST")
            merchantDetails = MerchantDetails(response["merchantDetails"] as LinkedTreeMap<String, String>)
        }
        return merchantDetails
    }

    private fun parsePaymentDetails(response: Map<String, Any>?): PaymentDetails? {
        var paymentDetails: PaymentDetails? = null
        // retailerDetails wins when both keys are present; billerDetails is read only when
        // retailerDetails is missing or not an object.
        if (response != null && response.containsKey("retailerDetails")
            && response["retailerDetails"] is LinkedTreeMap<*, *>) {
            @Suppress("UNCHECKED_CAST")
            paymentDetails = RetailerDetails(response["retailerDetails"] as LinkedTreeMap<String, String>)
        } else if (response != null && response.containsKey("billerDetails")
            && response["billerDetails"] is LinkedTreeMap<*, *>) {
            @Suppress("UNCHECKED_CAST")
            paymentDetails = BillerDetails(response["billerDetails"] as LinkedTreeMap<String, String>)
        }
        return paymentDetails
    }

    private fun parseTimingDetails(response: Map<String, Any>?): MutableList<TimingDetails> {
        val timingsList : MutableList<TimingDetails> = ArrayList()
        // Each timing entry becomes one TimingDetails in server order; a missing or non-list
        // "timing" gives an empty list.
        if (response != null && response.containsKey("timing") && (response["timing"] is List<*>)) {
            @Suppress("UNCHECKED_CAST")
            val timings = response["timing"] as List<LinkedTreeMap<String, Any>>?
            timings?.forEach { timingsList.add(TimingDetails(it)) }
        }
        return timingsList
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    //  - Base Class Parsing
    //////////////////////////////////////////////////////////////////////////////////////////////
    fun parseActions(response: Map<String, Any?>?): MutableList<Action?> {
        // Public counterpart of parseItems for actions: one entry per element, null for types
        // other than cancel, submit, call and scan.
        val actions: MutableList<Action?> = ArrayList()
        if (response != null && response.containsKey("actions") && (response["actions"] is List<*>)) {
            @Suppress("UNCHECKED_CAST")
            val actions_list = response["actions"] as List<LinkedTreeMap<String, Any>>
            for (action in actions_list) {
                // As in parseItems, a missing or non-string type throws rather than being skipped.
                val type = action["type"] as String
                val new_action: Action? = when (type) {
                    "cancel" -> CancelAction(action)
                    "submit" -> SubmitAction(action)
                    "call" -> CallAction(action)
                    "scan" -> ScanAction(action)
                    else -> null
                }
                actions.add(new_action)
            }
        }
        return actions
    }

    fun parseBotDetails(response: Map<String, Any>?): ChatBot? {
        var bot: ChatBot? = null
        // response must be non-null and hold "botJson" as a string, or the !! and the cast throw
        // before anything is parsed.
        val gson = Gson()
        val botResp = gson.fromJson(
            response!!["botJson"] as String,
            Map::class.java
        ) as Map<String, Any>?
        if (botResp != null && botResp.containsKey("type") && botResp["type"] == "bot") {
            bot = ChatBot(botResp)
            // subscribed and followers come from the outer response, not from the decoded botJson,
            // and the casts throw if these fields hold other types.
            bot.subscribed = response["subscribed"] as Boolean?
            bot.followers = response["botFollowersCount"] as String?
            bot.timing = parseTimingDetails(botResp)
            // Menus are parsed only for an enabled bot; otherwise userMenu and guestMenu stay as
            // ChatBot's constructor set them.
            if (bot.enabled) {
                bot.userMenu = parseMenu("userMenu", botResp)
                bot.guestMenu = parseMenu("guestMenu", botResp)
            }
        }
        return bot
    }

    fun parseInteraction(response: Map<String, Any>?): Interaction? {
        var interaction: Interaction? = null
        // Without stepJson the result is null; with it, interactionId must be a string or the cast
        // throws.
        if (response != null && response.containsKey("stepJson")) {
            val interactionId = response["interactionId"] as String
            val gson = Gson()
            val interactionResp =
                gson.fromJson(response["stepJson"] as String, Map::class.java) as Map<String, Any>?
            if (interactionResp != null && interactionResp.containsKey("type")) {
                val type = interactionResp["type"]
                // An unrecognised type leaves interaction null, so the items and actions below are
                // never parsed.
                when (type) {
                    "form" -> interaction =
                        FormInteraction(interactionId, interactionResp)
                    "catalog" -> interaction =
                        CatalogInteraction(interactionId, interactionResp)
                    "scan" -> interaction =
                        ScanInteraction(interactionId, interactionResp)
                    "webview" -> interaction =
                        WebViewInteraction(interactionId, interactionResp)
                    "external" -> interaction =
                        ExternalInteraction(interactionId, interactionResp)
                    "activity" -> interaction =
                        parseActivityInteraction(interactionId, interactionResp)
                }
                // Items and actions are read from the same decoded stepJson map as the interaction
                // itself.
                if (interaction != null) {
                    interaction.items = parseItems(interactionResp)
                    interaction.actions = parseActions(interactionResp) as List<Action>
                }
            }
        }
        return interaction
    }
}
