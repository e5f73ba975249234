/*
 * Runs the OneLink top-up payment flow from the fragment by building TopUpOneLinkRequest objects
 * from the view model's payment request and selected payment source, then handling the view
 * model's three results. A bank-account payment goes first through sendOneLinkTransferCall. Its
 * result stores a transfer token and can open the OTP screen. oneLinkCallTransferOTPApi then sends
 * that token with the bank OTP. A wallet payment completes in one call. State is shared through
 * topUpViewModel: transferToken, bankOTP, showOTPFragment, transactionId and
 * selectedPaymentSource. setupOneLinkPayments must be registered for any result to reach the UI.
 */
package com.nortenix.app.kotlin.topup.extensions

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.app.kotlin.topup.fragment.TopUpPaymentBaseFragment
import com.nortenix.app.kotlin.topup.model.TopUpOneLinkRequest
import com.nortenix.app.payment.repository.fraud_base.FraudParams
import com.nortenix.common.activity.BaseActivity
import com.nortenix.common.reObserve
import com.nortenix.common.viewmodel.ApiResultUIModel

/**
 * Second step of a bank-account payment. It reuses transferToken stored by the core-account
 * observer, so it only makes sense after that call has succeeded.
 */
fun TopUpPaymentBaseFragment.oneLinkCallTransferOTPApi() {
    val request = topUpViewModel.getPaymentRequest()
    // Both casts require the selected source to be a bank account; any other source makes the cast
    // throw before a request is built.
    val requestModel = TopUpOneLinkRequest(
        topUpProvider = request.topupProvider,
        token = topUpViewModel.transferToken,
        amount = request.amount?.toDouble(),
        mobileNumber = request.mobileNumber,
        billerId = request.onelinkCompanyId,
        accountAlias = (topUpViewModel.selectedPaymentSource as PaymentSourceSealed.SourceBankAccount).bankAccount.nick,
        accountId = (topUpViewModel.selectedPaymentSource as PaymentSourceSealed.SourceBankAccount).bankAccount.accountid,
        otp = topUpViewModel.bankOTP
        ).apply { topUpProvider = request.topupProvider;
            paymentRequestId = request.paymentRequestId }

    // The OTP request is sent only when generateSecurityParamsForActivity returns true; on false
    // nothing is sent and no progress is shown.
    if (requestModel.generateSecurityParamsForActivity(activity as BaseActivity)) topUpViewModel.oneLinkTransferOTP(
        requestModel
    )

}

/**
 * Sends the first OneLink payment call, or repeats it with fraud-check data when fraudParams is
 * given. The defaults (moveToForward true, no fraudParams) are what the error-retry paths below
 * use.
 */
fun TopUpPaymentBaseFragment.sendOneLinkTransferCall(
    mpin: String,
    moveToForward: Boolean? = true,
    fraudParams: FraudParams? = null
) {
    // Read later by the core-account observer: true opens the OTP screen after the token arrives,
    // false or null only stores the token.
    topUpViewModel.showOTPFragment = moveToForward
    val request = topUpViewModel.getPaymentRequest()
    val requestModel = TopUpOneLinkRequest(
        topUpProvider = request.topupProvider,
        amount = request.amount?.toDouble(),
        mobileNumber = request.mobileNumber,
        billerId = request.onelinkCompanyId,
    ).apply {
        // A fraud retry carries the fraud OTP and transaction id, and it also switches subAction
        // to "verifyFraudOtp" below.
        fraudParams?.let { data ->
            otp = data.fraudOTP
            transactionId = data.transactionId
        }

        topUpProvider = request.topupProvider;
        paymentRequestId = request.paymentRequestId
        pinBlock = mpin
        // setting payment source values
        if (topUpViewModel.selectedPaymentSource is PaymentSourceSealed.SourceBankAccount) {
            accountId =
                (topUpViewModel.selectedPaymentSource as PaymentSourceSealed.SourceBankAccount).bankAccount.accountid
            accountAlias =
                (topUpViewModel.selectedPaymentSource as PaymentSourceSealed.SourceBankAccount).bankAccount.nick

            // For example, a first bank payment uses "coreToOneLinkBillerTransfer" and a fraud-OTP
            // retry of it uses "verifyFraudOtp".
            subAction = if (fraudParams == null) "coreToOneLinkBillerTransfer" else "verifyFraudOtp"
            if (generateSecurityParamsForActivity(this@sendOneLinkTransferCall.activity as BaseActivity)){
                topUpViewModel.payFromCoreAccountWithOnLink(this)
            }


        } else if (topUpViewModel.selectedPaymentSource is PaymentSourceSealed.SourceWallet) {
            // Wallet payments have no OTP step, so the wallet observer goes straight to the
            // success screen.
            subAction = if (fraudParams == null) "walletToMerchantPRTransfer" else "verifyFraudOtp"
            if (generateSecurityParamsForActivity(this@sendOneLinkTransferCall.activity as BaseActivity)) topUpViewModel.payFromWalletWithOneLink(
                this
            )

        }

    }
}

fun TopUpPaymentBaseFragment.setupOneLinkPayments() {
    // Wallet result: on success the returned data is kept as transactionId and shown on the
    // success screen.
    topUpViewModel.topUpOneLinkWallet.reObserve(
        this,
        Observer {
            if (it.showProgress) {
                showProgressDialog()
            } else {
                // A result already consumed is skipped, so a value delivered again does not repeat
                // the success screen or the error handling.
                if (it.showSuccess?.consumed != true) {
                    hideProgressDialog()
                    val data = it.showSuccess?.consume()
                    if (data?.success == true) {
                        //Here is handling success case
                        topUpViewModel.transactionId = data.data as String?
                        showSuccessScreen(data.data as String?)
                    } else {
                            (activity as? BasePaymentActivity)?.handleErrors(data!!, {
                                // handleErrors gets a retry callback that asks for the MPIN again
                                // and resends the first call with default arguments, passing on
                                // the value handleErrors supplies.
                                showTransferMpinDialog({ mpin ->
                                    sendOneLinkTransferCall(mpin)
                                }, it)
                            }, {})
                    }
                }

            }

        })

    // Core-account result: success yields the transfer token needed by oneLinkCallTransferOTPApi
    // rather than a finished payment.
    topUpViewModel.topUpOneLinkPayCoreAccount.reObserve(
        this,
        Observer {
            if (it.showProgress) {
                showProgressDialog()
            } else {
                if (it.showSuccess?.consumed != true) {
                    hideProgressDialog()
                    val data = it.showSuccess?.consume()
                    if (data?.success == true) {
                        topUpViewModel.transferToken = data.data as String?
                        if (topUpViewModel.showOTPFragment == true) {
                            // Assumes the source is still a bank account, which holds when this
                            // result came from the bank branch of sendOneLinkTransferCall.
                            val bankAccount =
                                (topUpViewModel.selectedPaymentSource as PaymentSourceSealed.SourceBankAccount).bankAccount
                            val bundle = bundleOf(
                                "extra_bank_account" to bankAccount
                            )
                            findNavController().navigate(
                                R.id.action_topUpAmount_to_topUpOTP,
                                bundle,
                                null
                            )
                        }
                    } else {
                            (activity as? BasePaymentActivity)?.handleErrors(data!!, {
                                showTransferMpinDialog({ mpin ->
                                    sendOneLinkTransferCall(mpin)
                                }, it)
                            }, {})
                    }
                }

            }

        })


    // Final result of the bank-account flow after the OTP is sent. It ends on the success screen
    // or takes the same MPIN retry path.
    topUpViewModel.topUpOneLinkPayTransferOTP.reObserve(
        this,
        Observer { uiModel ->
            if (uiModel.showProgress) {
                showProgressDialog()
            } else {
                if (uiModel.showSuccess?.consumed != true) {
                    hideProgressDialog()
                    val data = uiModel.showSuccess?.consume()
                    if (data?.success == true) {
                        topUpViewModel.transactionId = data.data.toString()
                        showSuccessScreen(data.data?.toString())

                    } else {
                            (activity as? BasePaymentActivity)?.handleErrors(data!!, {
                                showTransferMpinDialog({ mpin ->
                                    sendOneLinkTransferCall(mpin)
                                }, it)
                            }, {})
                    }
                }
            }
        })
}
