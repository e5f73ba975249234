package com.nortenix.debitcard.fragments

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.nortenix.common.model.Result

internal class CardsManagementAddressObserver(private val cardsListFragment: CardsListFragment) :
    Observer<Result<out CardAddressV3?>?> {
    /**
     * A null result throws here, and the address LiveData must really be a MutableLiveData.
     */
    override fun onChanged(result: Result<out CardAddressV3?>?) {
        (cardsListFragment.cardsManagementViewModel.address as MutableLiveData).value = result!!.data
    }
}
