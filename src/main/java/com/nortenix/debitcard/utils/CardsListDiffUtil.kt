/*
 * Compares the cards shown by the existing card fragments with a freshly loaded list of debit
 * cards, so that RecyclerView's DiffUtil can decide which items to keep, move or rebind. Each old
 * entry is read through its fragment's currentlySelectedCard, which may be null. A null card
 * compares every field as null, so it matches only new cards whose compared fields are also null.
 * Identity is card type plus last digits, content is the set of status, limit and toggle fields,
 * and a changed item carries the new card as its payload.
 */
package com.nortenix.debitcard.utils

import androidx.recyclerview.widget.DiffUtil
import com.nortenix.debitcard.fragments.BaseCardFragment
import com.nortenix.debitcard.model.DebitCard

class CardsListDiffUtil(
    private val oldList: List<BaseCardFragment>,
    private val newList: List<DebitCard>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Matching only on type and last digits means two distinct cards that share both values
        // are treated as one item.
        if(oldList[oldItemPosition].currentlySelectedCard?.cardtype == newList[newItemPosition].cardtype &&
            oldList[oldItemPosition].currentlySelectedCard?.cardnumberlastdigits == newList[newItemPosition].cardnumberlastdigits)
            return true
        else return false
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // DiffUtil calls this only for pairs that areItemsTheSame matched, and a difference in any
        // listed field, isLoadedFromDB included, marks the item as changed.
        if(oldList[oldItemPosition].currentlySelectedCard?.cardstatus ==
                newList[newItemPosition].cardstatus &&
            oldList[oldItemPosition].currentlySelectedCard?.globalLimit ==
                newList[newItemPosition].globalLimit &&
            oldList[oldItemPosition].currentlySelectedCard?.isCashWithdrawalEnabled ==
                newList[newItemPosition].isCashWithdrawalEnabled &&
            oldList[oldItemPosition].currentlySelectedCard?.isChipPinEnabled ==
                newList[newItemPosition].isChipPinEnabled &&
            oldList[oldItemPosition].currentlySelectedCard?.isInternationalTxnsEnabled ==
                newList[newItemPosition].isInternationalTxnsEnabled &&
            oldList[oldItemPosition].currentlySelectedCard?.isMagStripeEnabled ==
                newList[newItemPosition].isMagStripeEnabled &&
            oldList[oldItemPosition].currentlySelectedCard?.isNFCEnabled ==
                newList[newItemPosition].isNFCEnabled &&
            oldList[oldItemPosition].currentlySelectedCard?.isOnlineEnabled ==
                newList[newItemPosition].isOnlineEnabled && oldList[oldItemPosition].currentlySelectedCard?.eCommerceAmount ==
            newList[newItemPosition].eCommerceAmount && oldList[oldItemPosition].currentlySelectedCard?.cashWithdrawalAmount ==
            newList[newItemPosition].cashWithdrawalAmount && oldList[oldItemPosition].currentlySelectedCard?.purchaseAmount ==
                newList[newItemPosition].purchaseAmount && oldList[oldItemPosition].currentlySelectedCard?.isLoadedFromDB ==
            newList[newItemPosition].isLoadedFromDB &&
            oldList[oldItemPosition].currentlySelectedCard?.globalLimitCustomLimitFlag ==
            newList[newItemPosition].globalLimitCustomLimitFlag)
        return true
        else return false
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        // The new card is wrapped in a one-element list, and DiffUtil hands it over with the
        // change notification so the item can be updated without a full rebind.
        return listOf(newList[newItemPosition])
    }
}
