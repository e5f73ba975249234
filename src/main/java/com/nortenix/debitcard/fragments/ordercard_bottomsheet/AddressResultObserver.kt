package com.nortenix.debitcard.fragments.ordercard_bottomsheet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.nortenix.common.model.Result

/* This Observer stores the fetched address in the view model and shows it */
class AddressResultObserver(private val fragment: CardsBottomSheetDialogFragment) : Observer<Any?> {
    override fun onChanged(s: Any?) {
        // The cast is unchecked; null data clears both the stored address and the text, and throws
        // if the view is gone.
        val addressDataResult: Result<String> = s as Result<String>
        (fragment.cardsManagementViewModel.address as MutableLiveData<String?>).value = addressDataResult.data
        fragment._binding!!.txtAddress.text = addressDataResult.data
    }
}
