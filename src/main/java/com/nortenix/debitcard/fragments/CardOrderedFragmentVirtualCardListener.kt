/*
 * Routes a tap on an ordered card. A virtual card starts activation in place; any other card opens
 * the card management activity with request code 7002.
 */
package com.nortenix.debitcard.fragments

import android.view.View
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.debitcard.model.DebitCard
import java.util.Locale

class CardOrderedFragmentVirtualCardListener(
    private val card: DebitCard,
    private val fragment: CardOrderedFragment
) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            // This matches only when cardtype is exactly the lowercase string, since equals is
            // case-sensitive here.
            if (card.cardtype.equals("VISA_VIRTUAL".lowercase(Locale.US)))
                fragment.initiateActivateCardCall()
            else
                fragment.baseCardFragmentListener?.openCardsManagementActivity(
                    7002,
                    card, fragment.parentFragment as BaseFragment
                )
        }
    }
