/*
 * Fills the main transfer screen's two sections from a beneficiaries result. The beneficiary
 * section shows its header and group only for a successful, non-empty collection, and the group
 * takes any list the result carries. The banks section is filled only while banksGroup holds an
 * empty list. Its data comes from a JSON map of bank data in shared preferences, sorted with
 * BankNameComparator.
 */
package com.nortenix.app.payment.ibft.fragment

import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortenix.app.kotlin.bank.model.BankData
import com.nortenix.app.payment.ibft.groupie.IBFTBaseItem
import com.nortenix.app.payment.ibft.groupie.ItemIBFTtBank
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils

class IBFTMainBeneficiariesObserver(private val fragment: IBFTMainFragment) : Observer<Result<*>> {

    override fun onChanged(it: Result<*>) {
        fragment.hideProgressDialog()
        val list = (it.data as? Collection<*>)?.toMutableList()
        // A failure or an empty list removes the header and group. The header and group are added as a pair
        // only while the section is empty, so they never stack.
        if (!it.success || list.isNullOrEmpty()) {
            if (fragment.beneficiarySection.itemCount > 0) {
                fragment.beneficiarySection.remove(fragment.headerBeneficiary)
                fragment.beneficiarySection.remove(fragment.beneficiariesGroup)
            }
        } else {
            if (fragment.beneficiarySection.itemCount < 1) {
                fragment.beneficiarySection.add(fragment.headerBeneficiary)
                fragment.beneficiarySection.add(fragment.beneficiariesGroup)
            }
        }

        // Data is pushed to the group even when the result failed or the list is empty, so a stale
        // list gets replaced. Data that is not a List is skipped by the safe cast.
        if (it.data != null) {
            (it.data as? List<IBFTBaseItem>)?.toMutableList()?.let { list ->
                fragment.beneficiariesGroup.pagedList = list
                fragment.beneficiariesGroup.differ.submitList(list)

            }
        }

        // A null pagedList does not count as empty here. The banks load therefore runs only after
        // banksGroup has been given an empty list, and once it is filled it is not reloaded.
        if (fragment.banksGroup.pagedList?.isEmpty() == true) {

            if (fragment.banksSection.itemCount < 1) {
                fragment.banksSection.add(fragment.headerBanks)
                fragment.banksSection.add(fragment.banksGroup)
            }

            val gson = Gson()
            // A missing preference gives null JSON, which Gson turns into a null map, so the banks
            // group stays empty.
            val mappedBanks = gson.fromJson<Map<String, BankData>>(
                CommonSharedPrefUtils.getInstance(
                    "mapped_banks_file"
                ).getString(
                    "mapped_banks_key", null
                ), object : TypeToken<Map<String, BankData>>() {}.type
            )

            // Only the map's values are shown; the keys are dropped before sorting.
            mappedBanks?.map { it.value }?.sortedWith(BankNameComparator())?.let { list ->

                val items = list.mapTo(ArrayList<IBFTBaseItem>()) { ItemIBFTtBank(it) }
                fragment.banksGroup.pagedList = items
                fragment.banksGroup.differ.submitList(items)
            }
        }


    }
}
