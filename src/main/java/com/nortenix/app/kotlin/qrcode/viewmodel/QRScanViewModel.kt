/*
 * Runs four independent calls for the QR screens through use cases injected in the constructor:
 * fetching the consumer quick code, fetching QR and bar code display data, parsing scanned QR text
 * into an action, and paying a merchant. Each public method starts its call as a Job through
 * runAsync2 and keeps that Job, so a repeat request is ignored while the first is still running.
 * Each call passes its own MutableLiveData to runAsync2, and screens observe it through a matching
 * read-only getter. No Job or state is shared between calls, so different calls can run at the
 * same time.
 */
package com.nortenix.app.kotlin.qrcode.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.nortenix.app.common.models.PaymentRequest
import com.nortenix.app.kotlin.qrcode.data.BaseQRAction
import com.nortenix.app.kotlin.qrcode.data.CreateQRPaymentRequest
import com.nortenix.app.kotlin.qrcode.domain.GetConsumerQuickCodeUseCase
import com.nortenix.app.kotlin.qrcode.domain.GetQRAndBarcodeUseCase
import com.nortenix.app.kotlin.qrcode.domain.ParseQRDataAndGetActionUseCase
import com.nortenix.app.kotlin.qrcode.domain.PayMerchantQRBillUseCase
import com.nortenix.app.kotlin.qrcode.domain.QRDisplayModel
import com.nortenix.common.model.Result
import com.nortenix.common.viewmodel.ApiResultUIModel
import com.nortenix.common.viewmodel.BaseViewModel
import kotlinx.coroutines.Job

class QRScanViewModel(
    private val callPayMerchantQRAmount: PayMerchantQRBillUseCase,
    private val callGetQRAndBarcode: GetQRAndBarcodeUseCase,
    private val callGetConsumerQuickCodeUseCase: GetConsumerQuickCodeUseCase,
    private val callParseQRData: ParseQRDataAndGetActionUseCase
) : BaseViewModel() {

    companion object {
        private val TAG = QRScanViewModel::class.java.simpleName
    }

    /**
     * Each field holds the last Job started for its call. It is null until the first request and
     * is kept after the Job ends, when isActive turns false and a new launch is allowed.
     */
    private var getConsumerQuickCodeJob: Job? = null
    private var getQRAndBarcodeJob: Job? = null
    private var parseQRDataJob: Job? = null
    private var payMerchantJob: Job? = null

    /**
     * Each state is passed to runAsync2 only by its own launch function, so it carries results of
     * that one call alone.
     */
    private val _payMerchantQRState = MutableLiveData<ApiResultUIModel<PaymentRequest>>()
    private val _getQRAndBarCodeState = MutableLiveData<ApiResultUIModel<QRDisplayModel>>()
    private val _getConsumerQuickCodeState = MutableLiveData<ApiResultUIModel<String>>()
    private val _parseQRDataState = MutableLiveData<ApiResultUIModel<BaseQRAction>>()


    // Each job fails with the result's throwable when the call was unsuccessful or returned no data
    private fun launchGetConsumerQuickCodeJob(): Job = runAsync2(_getConsumerQuickCodeState) {
        val result: Result<String> = callGetConsumerQuickCodeUseCase()
        val data = result.data
        if (!result.success || data == null) {
            throw result.toThrowable()
        }
        // The data, already checked for non-null, is the lambda's last expression and so its
        // result given to runAsync2.
        data
    }

    private fun launchGetQRAndBarCodeJob(token: String): Job = runAsync2(_getQRAndBarCodeState) {
        val result: Result<QRDisplayModel> = callGetQRAndBarcode(token)
        val data = result.data
        if (!result.success || data == null) {
            throw result.toThrowable()
        }
        data
    }

    private fun launchParseQRDataJob(qrData: String): Job = runAsync2(_parseQRDataState) {
        val result: Result<BaseQRAction> = callParseQRData(qrData)
        val data = result.data
        if (!result.success || data == null) {
            throw result.toThrowable()
        }
        data
    }

    private fun launchPayMerchantQRAmountJob(request: CreateQRPaymentRequest): Job = runAsync2(_payMerchantQRState) {
        val result: Result<PaymentRequest> = callPayMerchantQRAmount(request)
        val data = result.data
        if (!result.success || data == null) {
            throw result.toThrowable()
        }
        data
    }

    fun getConsumerQuickCode() {
        // A new Job starts only when none was started before or the last one is no longer active;
        // a request made while one is running is dropped.
        if (getConsumerQuickCodeJob == null || getConsumerQuickCodeJob?.isActive == false) {
            getConsumerQuickCodeJob = launchGetConsumerQuickCodeJob()
        }
    }

    fun getQRAndBarCode(token: String) {
        if (getQRAndBarcodeJob == null || getQRAndBarcodeJob?.isActive == false) {
            // A dropped request's argument is discarded: getQRAndBarCode("A") and then
            // getQRAndBarCode("B") before A ends launches only A, so only A's result reaches
            // _getQRAndBarCodeState.
            getQRAndBarcodeJob = launchGetQRAndBarCodeJob(token)
        }
    }

    fun parseQRData(qrData: String) {
        if (parseQRDataJob == null || parseQRDataJob?.isActive == false) {
            parseQRDataJob = launchParseQRDataJob(qrData)
        }
    }

    fun payMerchantAmount(request: CreateQRPaymentRequest) {
        if (payMerchantJob == null || payMerchantJob?.isActive == false) {
            payMerchantJob = launchPayMerchantQRAmountJob(request)
        }
    }

    /**
     * Returning the MutableLiveData typed as LiveData lets screens observe it but not set values.
     */
    fun getGetConsumerQuickCodeState(): LiveData<ApiResultUIModel<String>> = _getConsumerQuickCodeState

    fun getGetQRAndBarCodeState(): LiveData<ApiResultUIModel<QRDisplayModel>> = _getQRAndBarCodeState

    fun getParseQRDataState(): LiveData<ApiResultUIModel<BaseQRAction>> = _parseQRDataState

    fun getPayMerchantQRState(): LiveData<ApiResultUIModel<PaymentRequest>> = _payMerchantQRState
}
