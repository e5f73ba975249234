/*
 * Writes the date picked in the picker into the departure date field, formatted with the supplied
 * SimpleDateFormat.
 */
package com.nortenix.busticketing.fragment

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import java.text.SimpleDateFormat

class SearchTripFragmentDatePickerListener(
    private val fragment: SearchTripFragment,
    private val format: SimpleDateFormat
) : MaterialPickerOnPositiveButtonClickListener<Long> {
    override fun onPositiveButtonClick(selection: Long) {
        // The selection is milliseconds since the epoch, which format accepts as a Number.
        fragment._binding!!.textViewDepartureDate.setText(format.format(selection))
    }
}
