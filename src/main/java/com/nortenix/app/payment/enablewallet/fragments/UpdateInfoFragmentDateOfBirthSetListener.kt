/*
 * Writes a date of birth picked in the dialog into the update-info form, using the output pattern
 * dd.MM.yyyy, and clears that field's error.
 */
package com.nortenix.app.payment.enablewallet.fragments

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.nortenix.common.utils.CommonUtils

class UpdateInfoFragmentDateOfBirthSetListener(val F: UpdateInfoFragment) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(datePicker: DatePicker?, year: Int, month: Int, day: Int) {

        // day-month-year, with the picker's zero-based month shifted by one
        val date: String = StringBuilder().append(day).append('-')
                .append(month + 1).append('-').append(year).toString()
        F._binding!!.lytDateOfBirth.setError(null)
        // For 9 July 1990 the picker gives month 6, so "9-7-1990" is passed to getFormattedDate.
        F._binding!!.dateOfBirth.setText(CommonUtils.getFormattedDate(
                date,
                outputDatePattern = "dd.MM.yyyy"
        ))
    }
}
