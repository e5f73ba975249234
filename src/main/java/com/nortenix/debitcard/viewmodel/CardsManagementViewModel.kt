/*
 * Holds mutable LiveData for the card management screens and has no logic of its own, so any
 * holder can post values and observers react. Fields declared var can have their LiveData object
 * replaced outright.
 */
package com.nortenix.debitcard.viewmodel

import androidx.lifecycle.MutableLiveData
import com.nortenix.common.viewmodel.BaseViewModel
import com.nortenix.debitcard.model.CardCharges

class CardsManagementViewModel : BaseViewModel() {

    val toolbarTitle = MutableLiveData<String>()
    val startDate = MutableLiveData<String>()
    val endDate = MutableLiveData<String>()
    val totalAmountSpent = MutableLiveData<String>()
    /**
     * Both strings in the Pair may be null, and so may the whole value.
     */
    var refreshCardsList = MutableLiveData<Pair<String?, String?>?>()
    var showCardManagementFragmentOptions = MutableLiveData<Boolean>()
    var scrollToNewCardFragment = MutableLiveData<Boolean>()
    var cardsCharges = MutableLiveData<List<CardCharges>>()
    var address = MutableLiveData<String>()
    var switchToCard = MutableLiveData<Pair<String?, String?>?>()
    var refreshCardsListAndReinitializeRecyclerView = MutableLiveData<Boolean>()
    val updateAddress = MutableLiveData<Boolean>()
}
