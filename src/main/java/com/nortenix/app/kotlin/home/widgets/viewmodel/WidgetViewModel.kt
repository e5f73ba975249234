/*
 * Exposes MPIN verification to the UI. verifyMPIN runs the use case inside runAsync and returns
 * the LiveData that runAsync produces. A failed Result is converted with toThrowable and thrown
 * inside that block, so the error leaves through runAsync rather than as a false value.
 */
package com.nortenix.app.kotlin.home.widgets.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.nortenix.app.kotlin.home.widgets.domain.ValidateMPINUseCase
import com.nortenix.common.model.Result
import com.nortenix.common.viewmodel.BaseViewModel

class WidgetViewModel(private val validateMPIN: ValidateMPINUseCase) : BaseViewModel() {

    private val _verifyMPIN = MutableLiveData<Result<Boolean>>()
    val verifyMPINLiveData: LiveData<Result<Boolean>>
        get() = _verifyMPIN

    fun verifyMPIN(mpin: String): LiveData<Result<Boolean>> = runAsync {
        val result = validateMPIN.invoke(mpin)
        if (result.success) {
            // On success, only a data value of exactly true counts as verified; a null value gives
            // false.
            result.data == true
        } else {
            throw result.toThrowable()
        }
    }

}
