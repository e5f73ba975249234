/*
 * On click, asks the fragment's listener to open card management for this card under request code
 * 7001. With a null listener the click does nothing.
 */
package com.nortenix.debitcard.fragments

import android.view.View
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.debitcard.model.DebitCard

class OpenCardsManagementClickListener(
    private val fragment: CardManagementFragment,
    private val card: DebitCard
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.baseCardFragmentListener?.openCardsManagementActivity(
            7001,
            card,
            fragment.parentFragment as BaseFragment
        )
    }
}
