package com.jalravo.classicmaterialtimepicker

/**
 * Fixed values the date picker lists.
 */
object CmtpDateData {
  val MONTHS_IN_WORDS_SHORT = arrayOf("Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec")
  const val FIRST_YEAR = 1900
  const val LAST_YEAR = 2100
}
