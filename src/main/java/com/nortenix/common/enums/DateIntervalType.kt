/*
 * Preset date ranges, from this week back to the last 60 days.
 */
package com.nortenix.common.enums

enum class DateIntervalType {

    THIS_WEEK,
    THIS_MONTH,
    LAST_MONTH,
    THIS_QUARTER,
    LAST_60_DAYS
}
