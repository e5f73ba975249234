/*
 * Opens a Material date picker for the end of the transaction range, bounded from the selected
 * from-date up to the current time. On confirmation it stores the pick in the fragment, the shared
 * viewDate holder, the to-date label and the view model's endDate.
 */
package com.nortenix.debitcard.fragments.card_management

import android.view.View
import co.weldania.core.R
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.nortenix.common.utils.MyTrueTimeRx
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.jvm.internal.Ref

class CardTransactionsToDateClickListener(
    private val fragment: CardTransactionsFragment,
    private val outputDateFormat: SimpleDateFormat,
    private val viewDate: Ref.ObjectRef<String>,
    private val dateFormat: DateFormat
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val builder = MaterialDatePicker.Builder.datePicker()
        builder.setTheme(R.style.CalenderDatePickerStyle)
        builder.setSelection(fragment.currentlySelectedToDate)
        val calendarConstraintBuilder = CalendarConstraints.Builder()
        val maxDate = Calendar.getInstance()
        maxDate.timeInMillis = MyTrueTimeRx.now().time
        // This value is written to the fragment each time the picker opens. The from-date listener
        // needs it to be non-null before it adds its validator.
        fragment.maxDate = maxDate.timeInMillis
        // fragment.minDate only gates this block, while the start bound comes from the chosen
        // from-date. No start is set if either value is null.
        fragment.minDate?.toLong()?.let { minDate ->
            val fromDate = fragment.currentlySelectedFromDate ?: return@let
            calendarConstraintBuilder.setStart(fromDate)
        }
        fragment.maxDate?.let { calendarConstraintBuilder.setEnd(it) }
        fragment.maxDate?.let {
            // currentlySelectedFromDate must be non-null here, or the !! throws when the picker
            // opens.
            calendarConstraintBuilder.setValidator(CardTransactionsFragment.RangeValidator(
                fragment.currentlySelectedFromDate!!,
                it
            ))
        }
        builder.setCalendarConstraints(calendarConstraintBuilder.build())
        val picker = builder.build()
        picker.show(fragment.parentFragmentManager, "to_date_picker")
        picker.addOnPositiveButtonClickListener {
            fragment.binding!!.lytTotalSpent.visibility = View.GONE
            fragment.showLoader()
            fragment.currentlySelectedToDate = it
            // outputDateFormat produces the API end date, and dateFormat produces the label text.
            val formattedDateForApi = outputDateFormat.format(it)
            fragment.endDate = formattedDateForApi
            viewDate.element = dateFormat.format(it)
            fragment.binding!!.txtToDate.text = viewDate.element
            fragment.cardsManagementViewModel.endDate.setValue(fragment.endDate)
        }
    }
}
