/*
 * Holds observable card screen state as LiveData: card details visibility, CVV, number, type, and
 * an order bottom sheet flag.
 */
package com.nortenix.debitcard.viewmodel

import androidx.lifecycle.MutableLiveData
import com.nortenix.common.viewmodel.BaseViewModel

class CardDataViewModel : BaseViewModel() {
    val showCardDetails = MutableLiveData<Boolean>()
    val cvv = MutableLiveData<String>()
    val cardNumber = MutableLiveData<String>()
    val cardType = MutableLiveData<String>()
    val showCardOrderBottomSheet = MutableLiveData<Boolean>()
}
