/*
 * Adapts a Kotlin lambda to OnDatePickedListener, passing each picked date straight through to it.
 */
package com.jalravo.classicmaterialtimepicker.utilities

import com.jalravo.classicmaterialtimepicker.OnDatePickedListener
import com.jalravo.classicmaterialtimepicker.model.CmtpDate

internal class DatePickedCallback(
  val listener: (CmtpDate) -> Unit
) : OnDatePickedListener {

  override fun onDatePicked(date: CmtpDate) {
    listener(date)
  }
}
