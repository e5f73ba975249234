/*
 * On click, unfreezes the card by delegating entirely to the fragment's unFreezeCard.
 */
package com.nortenix.debitcard.fragments

import android.view.View

class CardManagementUnfreezeClickListener(
    private val fragment: CardManagementFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.unFreezeCard()
    }
}
