package com.nortenix.app.widgets

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import java.util.Date

/**
 * A date picker dialog that opens on currentDate, limited to minDate..maxDate, and hands the
 * picked date to dateSetListener.
 */
class DatePickerFragmentChipIn : DialogFragment() {
    var dateSetListener: DatePickerDialog.OnDateSetListener? = null
    @set:JvmName("putCurrentDate")
    var currentDate: Date = Date()
    var maxDate: Date? = null
    var minDate: Date? = null

    /** A null date (text that did not parse) keeps the current one. */
    fun setCurrentDate(date: Date?) {
        date?.let { currentDate = it }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val calendar = Calendar.getInstance().apply { time = currentDate }
        return DatePickerDialog(
            requireContext(), dateSetListener,
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
        ).apply {
            minDate?.let { datePicker.minDate = it.time }
            maxDate?.let { datePicker.maxDate = it.time }
        }
    }
}
