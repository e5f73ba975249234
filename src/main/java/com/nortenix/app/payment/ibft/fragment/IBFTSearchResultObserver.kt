/*
 * Renders one search result into the search screen's two sections. It hides the progress bar and
 * makes sure each section carries its header and group. It then shows either the returned
 * beneficiaries or a single not-found item. Banks are filtered from the fragment's banks map by
 * the search text captured when the observer was created, sorted with BankNameComparator.
 */
package com.nortenix.app.payment.ibft.fragment

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import com.nortenix.app.R
import com.nortenix.app.payment.ibft.groupie.IBFTBaseItem
import com.nortenix.app.payment.ibft.groupie.ItemIBFTtBank
import com.nortenix.app.payment.ibft.groupie.ItemNotFound
import com.nortenix.common.model.Result
import java.util.Locale

class IBFTSearchResultObserver(
    private val fragment: IBFTSearchFragment,
    private val searchText: String
) : Observer<Result<*>> {
    override fun onChanged(it: Result<*>) {

        fragment.view!!.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE

        // The header and group are added only to an empty section, so repeated searches never
        // stack them.
        if (fragment.beneficiarySection.itemCount < 1) {
            fragment.beneficiarySection.add(fragment.headerBeneficiary)
            fragment.beneficiarySection.add(fragment.beneficiariesGroup)
        }
        val list = (it.data as? Collection<*>)?.toMutableList()

        if (!it.success || list.isNullOrEmpty()) {
            // For the not-found case, the group's submitList is called directly instead of setting
            // pagedList and going through differ.
            fragment.beneficiariesGroup.submitList(mutableListOf(ItemNotFound()))
        } else {
            if (it.data != null) {
                (it.data as? List<IBFTBaseItem>)?.toMutableList()?.let { list ->
                    fragment.beneficiariesGroup.pagedList = list
                    fragment.beneficiariesGroup.differ.submitList(list)

                }
            }
        }

        if (fragment.banksSection.itemCount < 1) {
            fragment.banksSection.add(fragment.headerBanks)
            fragment.banksSection.add(fragment.banksGroup)
        }
        // banks whose name contains the search text, ignoring case
        val filtered = fragment.banks?.filter {

            // For example, the search "al" matches a bank named "Alpha Bank" because both sides
            // are lowercased with the default locale. A null bankName never matches.
            it.value.bankName?.lowercase(Locale.getDefault())
                ?.contains(searchText.lowercase(Locale.getDefault())) ?: false
        }
        // A null banks map and an empty match set both fall to the else branch and show the
        // not-found item.
        if (filtered?.isEmpty() == false) {
            filtered?.let { map ->
                map.map { it.value }.sortedWith(BankNameComparator())?.let { list ->

                    val items = list.mapTo(ArrayList<IBFTBaseItem>()) { ItemIBFTtBank(it) }
                    fragment.banksGroup.pagedList = items
                    fragment.banksGroup.differ.submitList(items)
                }
            }
        } else {
            fragment.banksGroup.submitList(mutableListOf(ItemNotFound()))
        }


    }
}
