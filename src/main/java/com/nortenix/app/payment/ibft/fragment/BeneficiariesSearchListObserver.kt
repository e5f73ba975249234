/*
 * Shows each new paged beneficiary list on the search screen. It hides the progress bar, hands the
 * list to pagedListGroup and keeps the not-found item in the adapter only while the list is null
 * or empty.
 */
package com.nortenix.app.payment.ibft.fragment

import android.view.View
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.nortenix.app.payment.ibft.groupie.ItemBeneficiary

class BeneficiariesSearchListObserver(private val fragment: BeneficiariesSearchFragment) :
    Observer<PagedList<ItemBeneficiary>>{
    override fun onChanged(list: PagedList<ItemBeneficiary>?) {
        fragment.binding.progressBar.visibility = View.GONE

        fragment.pagedListGroup.pagedList = list
        fragment.pagedListGroup.differ.submitList(list)

        // The not-found item is first added whenever it is absent. It is then removed again if the
        // list has entries, so a three-item list adds and removes it in the same call.
        fragment.groupAdapter?.let { groupAdapter ->
            val indexColor = groupAdapter.getAdapterPosition(fragment.itemNotFound)
            if (indexColor == -1) {
                groupAdapter.add(fragment.itemNotFound)
            }
        }

        fragment.groupAdapter?.let { groupAdapter->
            val indexColor = groupAdapter.getAdapterPosition(fragment.itemNotFound)
            if (indexColor > -1 && list != null && list.isNotEmpty()) {
                groupAdapter.remove(fragment.itemNotFound)
            }
        }
    }
}
