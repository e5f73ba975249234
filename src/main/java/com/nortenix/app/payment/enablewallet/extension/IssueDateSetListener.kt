/*
 * Writes the date picked for the CNIC issue into the dateOfIssue field of
 * ConfirmCNICDetailsFragment, in dd.MM.yyyy form.
 */
package com.nortenix.app.payment.enablewallet.extension

import android.app.DatePickerDialog
import android.widget.DatePicker

import com.nortenix.app.payment.enablewallet.fragments.ConfirmCNICDetailsFragment
import com.nortenix.common.utils.CommonUtils

class IssueDateSetListener(private val fragment: ConfirmCNICDetailsFragment) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(
        view: DatePicker?,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int
    ) {
        // DatePicker months start at 0, so month 0 becomes 1. For example, day 9 of year 2015
        // gives "9-1-2015" before it is formatted.
        val selectedMonth = monthOfYear + 1
        val selectedDay = "$dayOfMonth"
        fragment._binding!!.dateOfIssue.setText(
            CommonUtils.getFormattedDate(
                "$selectedDay-$selectedMonth-$year", 
                outputDatePattern = "dd.MM.yyyy")
        )
    }
}
