/*
 * Opens the fragment's date picker when the transaction date field is tapped, first moving the
 * picker to the date already typed there.
 */
package com.nortenix.app.dispute.ui.newdispute.wallet_load_failed.account_transfer

import android.view.View

import com.nortenix.common.utils.CommonUtils

import java.util.Calendar

class DisputeLinkedAccountEnterInfoDateClickListener(private val fragment: DisputeLinkedAccountEnterInfoFragment) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        val maxDate: Calendar = Calendar.getInstance()
        // An empty or null field skips this step; otherwise the text is parsed with the dd-MM-yyyy
        // pattern.
        if (!(fragment.binding!!.etTransactionDate.text?.length == 0 || fragment.binding!!.etTransactionDate.text == null)) {
            fragment.datePicker?.setCurrentDate(
                CommonUtils.parseDate(
                    fragment.binding!!.etTransactionDate.text.toString(),
                    "dd-MM-yyyy"
                )
            )
        }
        // The picker is shown only while it is not already resumed, so a second tap does not add
        // it again.
        if (!fragment.datePicker?.isResumed!!) {
            fragment.datePicker?.show(fragment.childFragmentManager, "date_picker_begin")

        }
    }

}
