/*
 * Asks the fragment's listener, if set, to start the address activity when the view is tapped.
 */
package com.nortenix.debitcard.fragments.ordercard_bottomsheet

import android.view.View

class AddressClickListener(private val fragment: CardsBottomSheetDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.baseCardFragmentListener?.startAddressActivity(fragment)
    }
}
