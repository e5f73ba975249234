/*
 * Opens the transaction date picker, seeded with any date already typed in the field.
 */
package com.nortenix.app.dispute.ui.newdispute.wallet_load_failed.cash_deposit

import android.view.View
import com.nortenix.common.utils.CommonUtils
import java.util.Calendar

class DisputeCashDepositEnterInfoFragmentDateClickListener(private val fragment: DisputeCashDepositEnterInfoFragment) :
    View.OnClickListener {

    override fun onClick(view: View) {
        //pick date here and set it to the text view
        val cal = Calendar.getInstance()
        // Parsing uses the dd-MM-yyyy pattern, so the field is expected to hold text in that form.
        if (fragment.binding.etTransactionDate.text?.isNotEmpty() == true)
            fragment.datePicker?.setCurrentDate(
                CommonUtils.parseDate(
                    fragment.binding.etTransactionDate.text.toString(), "dd-MM-yyyy"
                )
            )
        // Skipping when the picker is already added stops a second tap from showing it twice, and
        // a null picker makes the click do nothing.
        if (fragment.datePicker?.isAdded != true)
            fragment.datePicker?.showNow(fragment.childFragmentManager, "date_picker_begin")
    }

}
