/*
 * On click, hides the card details by delegating entirely to the fragment's hideCardDetails.
 */
package com.nortenix.debitcard.fragments

import android.view.View

class CardManagementHideDetailsClickListener(
    private val fragment: CardManagementFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.hideCardDetails()
    }
}
