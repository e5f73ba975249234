/*
 * When a spinner item is chosen, its title from the list backing the spinner is copied into the
 * fragment's selectedSeat.
 */
package com.nortenix.busticketing.extensions

import android.view.View
import android.widget.AdapterView
import com.nortenix.busticketing.fragment.PassengerDetailsFragment
import com.nortenix.common.model.DropDownModel

class SeatSpinnerItemSelectedListener(private val list: List<DropDownModel>,
                                      private val fragment: PassengerDetailsFragment) : AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // position indexes list directly, so list must match the spinner's item order. If nothing
        // is selected, selectedSeat keeps its value.
        fragment.selectedSeat = list[position].title
    }
}
