package com.nortenix.app.payment.ibft.fragment

import android.view.View
import androidx.lifecycle.Observer
import androidx.paging.PagedList

class BeneficiariesSearchListObserver(private val fragment: BeneficiariesSearchFragment) :
    Observer<PagedList<Beneficiary>>{
    override fun onChanged(list: PagedList<Beneficiary>?) {
        fragment.binding.progressBar.visibility = View.GONE

        fragment.pagedListGroup.pagedList = list
        fragment.pagedListGroup.differ.submitList(list)

        // The not-found row is appended whenever it is absent. It is then removed if the list has
        // entries, so it stays only for a null or empty list.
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
