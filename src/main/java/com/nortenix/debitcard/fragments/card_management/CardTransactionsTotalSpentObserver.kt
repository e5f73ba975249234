/*
 * When its LiveData emits, this observer hides the loader and shows the total spent for the chosen
 * range, prefixed with "Rs. ".
 */
package com.nortenix.debitcard.fragments.card_management

import android.view.View
import androidx.lifecycle.Observer
import com.nortenix.common.constants.AppConstants
import com.nortenix.common.utils.CommonUtils
import com.nortenix.debit_card_management.databinding.FragmentCardTransactionsBinding

class CardTransactionsTotalSpentObserver(private val fragment: CardTransactionsFragment, private val binding: FragmentCardTransactionsBinding) : Observer<String>{
    override fun onChanged(value: String) {
        fragment.binding!!.ivLoader.visibility = View.GONE
        fragment.binding!!.lytTotalSpent.visibility = View.VISIBLE
        // Visibility is decided by the shared AppConstants.General.TOTAL_SPENT_VALUE. When it
        // holds "null" or is empty, the layout that was just made visible is hidden again and the
        // text is cleared.
        if (AppConstants.General.TOTAL_SPENT_VALUE.equals("null") || AppConstants.General.TOTAL_SPENT_VALUE.equals("")) {
            binding.txtTotalSpent.text = ""
            binding.lytTotalSpent.visibility = View.GONE
        } else {
            binding.lytTotalSpent.visibility = View.VISIBLE
            binding.txtTotalSpent.text =
                "Rs. " + CommonUtils.formatCurrency(CommonUtils.parseISOFormattedValue(value))
        }
    }
}
