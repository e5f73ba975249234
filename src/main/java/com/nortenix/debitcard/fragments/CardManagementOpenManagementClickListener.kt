/*
 * On click, opens the cards management activity for this card from the management screen, passing
 * 7000 and the parent fragment. The parent must be a BaseFragment or the cast throws, and nothing
 * happens when baseCardFragmentListener is null.
 */
package com.nortenix.debitcard.fragments

import android.view.View
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.debitcard.model.DebitCard

class CardManagementOpenManagementClickListener(
    private val fragment: CardManagementFragment,
    private val card: DebitCard
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.baseCardFragmentListener?.openCardsManagementActivity(
            7000,
            card,
            fragment.parentFragment as BaseFragment
        )
    }
}
