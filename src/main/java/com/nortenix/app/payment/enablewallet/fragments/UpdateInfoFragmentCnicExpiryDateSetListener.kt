/*
 * Writes a CNIC expiry date picked in the dialog into the update-info form, using the output
 * pattern dd.MM.yyyy, and clears that field's error.
 */
package com.nortenix.app.payment.enablewallet.fragments

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.nortenix.common.utils.CommonUtils

class UpdateInfoFragmentCnicExpiryDateSetListener(val F :UpdateInfoFragment):DatePickerDialog.OnDateSetListener{

    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // day-month-year, with the picker's zero-based month shifted by one
        val date: String = StringBuilder().append(dayOfMonth).append('-')
                .append(monthOfYear + 1).append('-').append(year).toString()

        F._binding!!.lytCNICExpiry.setError(null)
        // For 5 March 2030 the picker gives month 2, so the builder yields "5-3-2030", which is
        // passed to getFormattedDate.
        F._binding!!.cnicExpiryDate.setText(CommonUtils.getFormattedDate(
                date,
                outputDatePattern = "dd.MM.yyyy"
        ))
    }
}
