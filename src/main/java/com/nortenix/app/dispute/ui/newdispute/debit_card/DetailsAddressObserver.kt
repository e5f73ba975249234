/*
 * Fills the address field of the debit card dispute details screen from a successful result and
 * ignores failed results.
 */
package com.nortenix.app.dispute.ui.newdispute.debit_card

import androidx.lifecycle.Observer

import com.nortenix.common.model.Result

class DetailsAddressObserver(private val fragment: DebitCardDisputeDetailsFragment) : Observer<Result<Any>> {
    override fun onChanged(result: Result<Any>) {
        if (result.success) {
            fragment.binding.txtAddress.setText(result.data as CharSequence)
        }
    }
}
