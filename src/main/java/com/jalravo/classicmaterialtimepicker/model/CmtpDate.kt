package com.jalravo.classicmaterialtimepicker.model

import java.util.Calendar

/**
 * A picked date; month runs from 1 to 12.
 */
data class CmtpDate(val day: Int, val month: Int, val year: Int) {

  /** Start of this day in the device's time zone, in milliseconds. */
  fun toMillis(): Long = Calendar.getInstance().apply {
    clear()
    set(year, month - 1, 1)
    set(Calendar.DAY_OF_MONTH, minOf(day, getActualMaximum(Calendar.DAY_OF_MONTH)))
  }.timeInMillis
}
