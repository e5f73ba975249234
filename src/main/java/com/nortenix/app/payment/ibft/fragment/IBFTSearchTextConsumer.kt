/*
 * Handles each search string on the search screen. A non-blank string shows the progress bar and
 * calls the view model's getBeneficiaries with 500, the string and false. A blank string clears
 * both sections and hides the progress bar.
 */
package com.nortenix.app.payment.ibft.fragment

import android.view.View
import android.widget.ProgressBar
import com.nortenix.app.R
import com.nortenix.common.reObserve
import io.reactivex.functions.Consumer

class IBFTSearchTextConsumer(private val fragment: IBFTSearchFragment) : Consumer<String> {
    override fun accept(t: String) {
        if (!t.isBlank()) {
            fragment.view!!.findViewById<ProgressBar>(R.id.progressBar).visibility =
                View.VISIBLE
            fragment.ibftViewModel.getBeneficiaries(
                500, t, false
            ).reObserve(
                fragment,
                IBFTSearchResultObserver(fragment, t)
            )
        } else {
            // Each group's pagedList and differ are emptied before the group is detached. The
            // groups are therefore empty when IBFTSearchResultObserver adds them back on the next
            // search.
            fragment.banksSection.remove(fragment.headerBanks)
            fragment.banksGroup.pagedList = mutableListOf()
            fragment.banksGroup.differ.submitList(mutableListOf())
            fragment.banksSection.remove(fragment.banksGroup)

            fragment.beneficiarySection.remove(fragment.headerBeneficiary)
            fragment.beneficiariesGroup.pagedList = mutableListOf()
            fragment.beneficiariesGroup.differ.submitList(mutableListOf())
            fragment.beneficiarySection.remove(fragment.beneficiariesGroup)
            fragment.view!!.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        }
    }
}
