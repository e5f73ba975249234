package com.nortenix.debitcard.fragments.ordercard_bottomsheet

import androidx.lifecycle.Observer

/* This Observer updates the address text view whenever the observed */
/* address changes.                                                   */
class AddressObserver(private val fragment: CardsBottomSheetDialogFragment) : Observer<Any?> {
    override fun onChanged(s: Any?) {
        // A null value clears the text, and a value that is not a String throws.
        val address: String? = s as String?
        fragment._binding!!.txtAddress.text = address
    }
}
