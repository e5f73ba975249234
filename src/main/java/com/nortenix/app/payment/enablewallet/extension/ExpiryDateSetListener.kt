/*
 * Writes the date picked for the CNIC expiry into the cnicExpiryDate field of
 * ConfirmCNICDetailsFragment, in dd.MM.yyyy form.
 */
package com.nortenix.app.payment.enablewallet.extension

import android.app.DatePickerDialog
import android.widget.DatePicker

import com.nortenix.app.payment.enablewallet.fragments.ConfirmCNICDetailsFragment
import com.nortenix.common.utils.CommonUtils

class ExpiryDateSetListener(private val fragment: ConfirmCNICDetailsFragment) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(
        view: DatePicker?,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int
    ) {
        // DatePicker months start at 0, so the value 11 becomes 12. For example, day 3 gives
        // "3-12-2030" before it is formatted.
        val selectedMonth = monthOfYear + 1
        val selectedDay = "$dayOfMonth"

        fragment._binding!!.cnicExpiryDate.setText(
            CommonUtils.getFormattedDate(
                "$selectedDay-$selectedMonth-$year", 
                outputDatePattern = "dd.MM.yyyy")
        )
    }
}
