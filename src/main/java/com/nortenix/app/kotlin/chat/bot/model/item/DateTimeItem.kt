/*
 * Date and time picker item that reads its mode, limits and format from the map.
 */
package com.nortenix.app.kotlin.chat.bot.model.item

import com.nortenix.app.R

data class DateTimeItem(
    val cMap: Map<String, Any?>
) : BaseItem(cMap) {

    val dateOnly: Boolean? by map
    val timeOnly: Boolean? by map

    /**
     * withDefault is used only by this delegate, so a missing "format" gives this pattern instead
     * of throwing.
     */
    val format: String by map.withDefault { "dd-MM-yyyy hh:mm a" }
    val maxDaysAhead: Double? by map
    val maxDaysPast: Double? by map

    val maxHoursAhead: Double? by map
    val maxHoursPast: Double? by map

    private val defaultValue: Double? by map
    /**
     * Gson delivers numbers as Double, so the value is truncated to Long; if it is absent, the
     * current time is used.
     */
    fun getDefaultValue(): Long = defaultValue?.toLong() ?: System.currentTimeMillis()

    override val layout = R.layout.bot_layout_date_time

    override fun isValidInput() = true
}
