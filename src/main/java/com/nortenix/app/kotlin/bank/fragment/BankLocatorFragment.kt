/*
 * Picks the ATM map or the branch map from the host activity's type and places it in this
 * fragment's container as a child fragment.
 */
package com.nortenix.app.kotlin.bank.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.nortenix.app.R
import com.nortenix.app.kotlin.bank.BankLocatorActivity
import com.nortenix.app.kotlin.bank.fragment.base.BaseBankLocatorMapFragment
import com.nortenix.common.fragment.BaseFragment

class BankLocatorFragment : BaseFragment() {

    override fun onConnectionStatusChange(isOnline: Boolean) {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_atm_locator, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the exact value "ATM" selects the ATM map; null or any other type gives the branch
        // map, and a host that is not a BankLocatorActivity fails the cast.
        val fragment: BaseBankLocatorMapFragment = if((activity as BankLocatorActivity?)?.type == "ATM"){
            ATMLocatorMapFragment()
        }
        else {
            BranchLocatorMapFragment()
        }

        // replace leaves a single map in the container each time the view is created.
        childFragmentManager.beginTransaction().apply {
            replace(R.id.lytFragmentContainer, fragment)
            commit()
        }
    }
}
