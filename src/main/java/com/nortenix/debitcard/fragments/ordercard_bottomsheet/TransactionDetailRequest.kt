/*
 * Uses a result only if it has data. It then dismisses the sheet and, if a listener is set, asks
 * it for transaction details, passing a callback that refreshes the card type.
 */
package com.nortenix.debitcard.fragments.ordercard_bottomsheet

import com.nortenix.common.model.Result

class TransactionDetailRequest(
    val result: Result<String>,
    fragment: CardsBottomSheetDialogFragment
) : () -> Unit {
    private val fragment = fragment
    override fun invoke() {
        val responseBody = result.data ?: return
        fragment.dismiss()
        fragment.baseCardFragmentListener?.getTransactionDetail(
            responseBody, RefreshCardTypeAfterTransaction(fragment)
        )
    }
}
