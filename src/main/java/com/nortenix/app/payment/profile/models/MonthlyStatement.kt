/*
 * Holds one statement period. Its file name is the month name as given.
 */
package com.nortenix.app.payment.profile.models

data class MonthlyStatement(
    val monthName: String,
    val year: Int?,
    val monthNumber: Int?,
    val isFiscalYearStatement: Boolean = false
) {
    fun getFileName(): String {
        return monthName
    }

    // monthNumber is zero-based; a missing month formats as "00"
    fun getMonthNumberFormatted(): String {
        // For example, monthNumber 0 formats as "01" and 11 as "12".
        return String.format("%02d", monthNumber?.plus(1) ?: 0)
    }
}
