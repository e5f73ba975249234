/*
 * Opens a Material date picker for the start of the transaction range, preselecting the fragment's
 * current from-date. On confirmation it writes the pick to the fragment, the shared viewDate
 * holder, the from-date label and the view model's startDate.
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

class CardTransactionsFromDateClickListener(
    private val fragment: CardTransactionsFragment,
    private val outputDateFormat: SimpleDateFormat,
    private val viewDate: Ref.ObjectRef<String>,
    private val dateFormat: DateFormat
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val builder = MaterialDatePicker.Builder.datePicker()
        builder.setTheme(R.style.CalenderDatePickerStyle)
        builder.setSelection(fragment.currentlySelectedFromDate)
        val calendarConstraintBuilder = CalendarConstraints.Builder()
        // Earliest selectable date: three months and one day before now
        val minDate = MyTrueTimeRx.now()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = minDate.time
        calendar.add(Calendar.MONTH, -3)
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        // The validator is added only when fragment.maxDate is non-null, which the to-date
        // listener assigns. In that case currentlySelectedToDate must also be set, or the !!
        // throws.
        fragment.maxDate?.let { calendarConstraintBuilder.setValidator(CardTransactionsFragment.RangeValidator(calendar.timeInMillis,
            fragment.currentlySelectedToDate!!
        )
        ) }
        builder.setCalendarConstraints(calendarConstraintBuilder.build())
        val picker = builder.build()
        picker.show(fragment.parentFragmentManager, "from_date_picker")
        picker.addOnPositiveButtonClickListener {
            // The total is hidden here, and the total-spent observer shows the layout again when
            // it receives a value.
            fragment.binding!!.lytTotalSpent.visibility = View.GONE
            fragment.showLoader()
            fragment.currentlySelectedFromDate = it
            // The same millisecond selection is formatted twice: with outputDateFormat for the API
            // start date and with dateFormat for the on-screen text.
            val formattedDateForApi = outputDateFormat.format(it)
            fragment.startDate= formattedDateForApi
            viewDate.element =  dateFormat.format(it)
            fragment.binding!!.txtFromDate.text = viewDate.element
            fragment.cardsManagementViewModel.startDate.setValue(fragment.startDate)
        }
    }
}
