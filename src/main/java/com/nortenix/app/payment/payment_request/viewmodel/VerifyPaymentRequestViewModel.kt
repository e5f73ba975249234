/*
 * Runs the payment-request deletion: launchDeletePaymentRequest calls the delete use case inside
 * runAsync2, and the outcome goes to _deletePaymentRequest, which is public LiveData the screen
 * can observe.
 */
package com.nortenix.app.payment.payment_request.viewmodel

import androidx.lifecycle.MutableLiveData

import com.nortenix.app.payment.domain.bill_payments.BillPaymentConfirmUseCase
import com.nortenix.app.payment.domain.bill_payments.DeleteBillPaymentRequestUseCase
import com.nortenix.common.viewmodel.ApiResultUIModel
import com.nortenix.common.viewmodel.BaseViewModel

class VerifyPaymentRequestViewModel(@JvmField var deleteBillPaymentRequestUseCase: DeleteBillPaymentRequestUseCase,
                                    callBillPaymentConfirm: BillPaymentConfirmUseCase) : BaseViewModel() {

    @JvmField
    val _deletePaymentRequest = MutableLiveData<ApiResultUIModel<Any>>()

    init {
        MutableLiveData<Any>()
    }

    /**
     * A failed result is thrown rather than returned, so runAsync2 gets failures as exceptions and
     * successes as the use case's data.
     */
    fun launchDeletePaymentRequest(paymentRequestId: String) = runAsync2(_deletePaymentRequest) {
        val result = deleteBillPaymentRequestUseCase(paymentRequestId)
        if (!result.success) {
            throw result.toThrowable()
        }
        result.data
    }

}
