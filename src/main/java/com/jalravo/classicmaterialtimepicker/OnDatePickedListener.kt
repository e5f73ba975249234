package com.jalravo.classicmaterialtimepicker

import com.jalravo.classicmaterialtimepicker.model.CmtpDate

/**
 * Told the date the user picked when the picker dialog is confirmed.
 */
interface OnDatePickedListener {
  fun onDatePicked(date: CmtpDate)
}
