/*
 * Builds deferred blocks that fetch server time or submit an approve or decline decision for a
 * card transaction, each reaching its repository through a use case. Calling a builder does no
 * work; the returned lambda does the blocking network calls when invoked and either yields the
 * payload or throws. The approved VCAS path first fetches encryption keys and turns the MPIN into
 * a pin block before sending. The declined and ECOMM paths send directly.
 */
package com.nortenix.debitcard.visa_transaction_verification.viewmodel

import com.nortenix.common.model.MPINHelper
import com.nortenix.common.model.Result
import com.nortenix.common.viewmodel.BaseViewModel
import com.nortenix.common.domain.ServerTimeUseCase
import com.nortenix.debitcard.visa_transaction_verification.domain.VisaCardTransactionUseCase
import com.nortenix.debitcard.visa_transaction_verification.domain.VisaCardTransactionVCASApprovedUseCase
import com.nortenix.debitcard.visa_transaction_verification.domain.VisaCardTransactionVCASDeclinedUseCase

class VerifyCardTransactionViewModel(
    private val visaCardTransactionUseCase: VisaCardTransactionUseCase,
    private val visaCardTransactionVCASApprovedUseCase: VisaCardTransactionVCASApprovedUseCase,
    private val visaCardTransactionVCASDeclinedUseCase: VisaCardTransactionVCASDeclinedUseCase,
    private val serverTimeUseCase: ServerTimeUseCase
) : BaseViewModel() {

    // Each builder returns a blocking block that throws the failure instead of returning it.
    fun getEpochTimeFromServer(): () -> Any? = {
        var epochTimeResponse = serverTimeUseCase.serverTimeRepository.getServerTime()
        if (!epochTimeResponse.success || epochTimeResponse.data == null) {
            // An unsuccessful or empty time response is passed through failure(), then checked
            // again before anything is thrown.
            epochTimeResponse = epochTimeResponse.failure()
        }
        if (!epochTimeResponse.success || epochTimeResponse.data == null) {
            throw epochTimeResponse.toThrowable()
        }
        epochTimeResponse.data!!.toLong()
    }

    fun launchVisaCardTransactionECOMM(transactionId: String, isApproved: Boolean): () -> Any? = {
        var eCommResponse: Result<Any> = visaCardTransactionUseCase.verifyCardTransactionRepository
            .initiateVisaCardTransactionECOMM(transactionId, isApproved)
        if (!eCommResponse.success) {
            // Only success is checked on this path, so whatever data the result holds is returned
            // as is.
            eCommResponse = eCommResponse.failure()
        }
        if (!eCommResponse.success) {
            throw eCommResponse.toThrowable()
        }
        eCommResponse.data
    }

    fun launchVisaCardTransactionVCASApproved(transactionId: String, mpin: String): () -> Any? = {
        val encryptionKeysResult =
            visaCardTransactionVCASApprovedUseCase.paymentRequestApiRepository.getEncryptionKeys(true)
        var vcasResponse: Result<Any>
        if (encryptionKeysResult.success && encryptionKeysResult.data != null) {
            // The MPIN is handed to MPINHelper with the fetched keys, and only the resulting pin
            // block goes into the request.
            val pinBlock: String = MPINHelper.encryptPinBlock(mpin, encryptionKeysResult.data!!)
            vcasResponse = visaCardTransactionVCASApprovedUseCase.verifyCardTransactionRepository
                .initiateVisaCardTransactionVCAS(
                    transactionId,
                    pinBlock,
                    true
                )
            if (!vcasResponse.success) {
                vcasResponse = vcasResponse.failure()
            }
        } else {
            // When the keys can't be fetched, no transaction call is made and the key failure
            // becomes the result that is thrown.
            vcasResponse = encryptionKeysResult.failure()
        }
        if (!vcasResponse.success) {
            throw vcasResponse.toThrowable()
        }
        vcasResponse.data
    }

    /**
     * The declined path fetches no keys and calls the VCAS route with an empty pin block and
     * isApproved set to false.
     */
    fun launchVisaCardTransactionVCASDeclined(transactionId: String): () -> Any? = {
        var vcasResponse: Result<Any> = visaCardTransactionVCASDeclinedUseCase.verifyCardTransactionRepository
            .initiateVisaCardTransactionVCAS(
                transactionId,
                "",
                false
            )
        if (!vcasResponse.success) {
            vcasResponse = vcasResponse.failure()
        }
        if (!vcasResponse.success) {
            throw vcasResponse.toThrowable()
        }
        vcasResponse.data
    }
}
