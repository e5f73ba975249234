/*
 * Models a free-text field. An optional regex from the map is compiled once, at construction.
 * isValidInput then combines the required flag, whether paramValue is empty, and that pattern.
 */
package com.nortenix.app.kotlin.chat.bot.model.item

import com.nortenix.app.R
import kotlin.collections.withDefault
import kotlin.text.Regex

data class TextItem(val cMap: Map<String, Any?>) : BaseItem(cMap) {

    val maxLines: Double by map.withDefault { 1.0 }

    val defaultValue: String? by map

    var regex: Regex? = null

    init {

        if (cMap.containsKey("regex")) {

            regex = (cMap["regex"] as String).toRegex()
        }
    }

    /**
     * With no pattern, every value passes. matches needs the whole string to fit, so a pattern of
     * digits only rejects "12a".
     */
    private fun regexValid(value: String) = regex?.let { regex ->

        regex.matches(value)

    } ?: true

    fun isUserIdentificationField(): Boolean {
        return paramKey == "merchant_user_id" || paramKey == "consumerNo" || paramKey == "consumer_mobile_no"
    }

    override fun isValidInput(): Boolean {

        run {

            // A required field passes only when it is non-empty and matches the pattern. A null
            // required flag fails every check and returns false.
            if (required == true && paramValue?.isNotEmpty() == true && regexValid(paramValue!!)) return true

            if (required == false && paramValue?.isNotEmpty() == true && regexValid(paramValue!!)) return true

            // An optional field left blank is accepted
            if (required == false) return paramValue.isNullOrEmpty()
        }

        return false
    }

    override val layout: Int
        get() = R.layout.bot_layout_text

}
