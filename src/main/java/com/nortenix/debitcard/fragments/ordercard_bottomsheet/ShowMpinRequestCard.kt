/*
 * Takes an MPIN string and forwards it, together with the fixed card and reorder flag, to the
 * fragment's card request.
 */
package com.nortenix.debitcard.fragments.ordercard_bottomsheet

import com.nortenix.debit_card_management.requestCard
import com.nortenix.debitcard.model.DebitCard

class ShowMpinRequestCard(val fragment:CardsBottomSheetDialogFragment,val isReOrder:Boolean,val debitCard: DebitCard) : (String)->Unit{

    override fun invoke(mpin: String) {

        fragment.requestCard(mpin,isReOrder, debitCard)

    }
}
