/*
 * On click, asks the fragment's listener to open card management for this card under request code
 * 7003. With a null listener the click does nothing.
 */
package com.nortenix.debitcard.fragments

import android.view.View
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.debitcard.model.DebitCard

class OpenCardsManagementSecondClickListener(
    private val fragment: CardManagementFragment,
    private val card: DebitCard
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.baseCardFragmentListener?.openCardsManagementActivity(
            7003,
            card,
            fragment.parentFragment as BaseFragment
        )
    }
}
