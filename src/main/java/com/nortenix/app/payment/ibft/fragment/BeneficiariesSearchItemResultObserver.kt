/*
 * After an item action result arrives, hides the progress dialog and reruns the beneficiaries
 * query with the activity toolbar's current search text. It then sets "extras_refresh" on the
 * previous back-stack entry so that screen reloads too.
 */
package com.nortenix.app.payment.ibft.fragment

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.nortenix.app.payment.ibft.IBFTOutActivity
import com.nortenix.common.model.Result

class BeneficiariesSearchItemResultObserver(private val fragment: BeneficiariesSearchFragment) : Observer<Result<*>>{
    override fun onChanged(value: Result<*>?) {
        fragment.hideProgressDialog()
        (fragment.activity as IBFTOutActivity?)?.toolbar?.txtSearch?.text?.toString()?.let { searchedVal->
            fragment.getBeneficiaries(searchedVal)
        }
        fragment.findNavController().previousBackStackEntry?.savedStateHandle?.set("extras_refresh",true)
    }
}
