/*
 * Copies the data of each emitted Result into the view model's address LiveData, so observers of
 * that field see the latest value.
 */
package com.nortenix.debitcard.fragments

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.nortenix.common.model.Result

internal class CardsManagementAddressObserver(private val cardsListFragment: CardsListFragment) :
    Observer<Result<String?>> {
    /**
     * The address LiveData must really be a MutableLiveData.
     */
    override fun onChanged(result: Result<String?>) {
        (cardsListFragment.cardsManagementViewModel.address as MutableLiveData).value = result.data
    }
}
