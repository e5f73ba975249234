/*
 * Writes the date picked for the date of birth into the dateOfBirth field of
 * ConfirmCNICDetailsFragment, in dd.MM.yyyy form.
 */
package com.nortenix.app.payment.enablewallet.extension

import android.app.DatePickerDialog
import android.widget.DatePicker

import com.nortenix.app.payment.enablewallet.fragments.ConfirmCNICDetailsFragment
import com.nortenix.common.utils.CommonUtils

class DateOfBirthSetListener(private val fragment: ConfirmCNICDetailsFragment) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(
        view: DatePicker?,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int
    ) {
        // DatePicker months start at 0. For example, day 5, month 0, year 1990 becomes "5-1-1990",
        // which is then passed on with the output pattern dd.MM.yyyy.
        val selectedMonth = monthOfYear + 1
        val selectedDay = "$dayOfMonth"
        fragment._binding!!.dateOfBirth.setText(
            CommonUtils.getFormattedDate(
                "$selectedDay-$selectedMonth-$year",
                outputDatePattern = "dd.MM.yyyy"
            )
        )
    }
}
