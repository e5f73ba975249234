/*
 * Lets the user enter a top-up amount and then starts the payment. onViewCreated reads the request
 * from the arguments, loads the wallet and embeds an amount child screen that reports back through
 * invoke. invoke stores the amount and payment source in topUpViewModel, records which fraud path
 * to use, and passes the amount to onNextButtonClick. onNextButtonClick checks limits, except for
 * bundles, and then calls createPaymentRequest. When an OK result arrives in onActivityResult,
 * fraudApiType chooses between an MPIN-confirmed transfer and an OTP transfer.
 */
package com.nortenix.app.kotlin.topup.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.nortenix.app.R
import com.nortenix.app.databinding.FragmentTopUpAmountBinding
import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.app.kotlin.topup.extensions.callTransferApi
import com.nortenix.app.kotlin.topup.extensions.callTransferOTPApi
import com.nortenix.app.kotlin.topup.extensions.createPaymentRequest
import com.nortenix.app.kotlin.topup.extensions.loadWallet
import com.nortenix.app.kotlin.topup.extensions.setupOneLinkPayments
import com.nortenix.app.kotlin.topup.extensions.setupOneLoadPayments
import com.nortenix.app.kotlin.topup.extensions.showTransferMpinDialog
import com.nortenix.app.kotlin.topup.model.TopUpPaymentRequest
import com.nortenix.app.payment.amount.PartialAmountFragment
import com.nortenix.app.payment.amount.PayAmountFragment
import com.nortenix.app.payment.repository.fraud_base.FraudParams
import com.nortenix.common.api.ConsumerProfileInfoResponse
import com.nortenix.common.enums.TopUpPackage
import com.nortenix.common.enums.TopupType
import com.nortenix.common.utils.CommonUtils
import com.nortenix.common.api.ServiceGenerator

class TopUpAmountFragment : TopUpPaymentBaseFragment(),
    Function3<Double, PaymentSourceSealed, ConsumerProfileInfoResponse?, Unit> {
    /**
     * Filled from the fragment arguments in onViewCreated. While it is null, onNextButtonClick
     * creates no payment request.
     */
    private var topUpPaymentRequest: TopUpPaymentRequest? = null

    companion object {
        val TAG: String = TopUpAmountFragment::class.java.simpleName
    }

    lateinit var binding: FragmentTopUpAmountBinding
    /**
     * Set on each invoke from the chosen payment source. If a result arrives before any invoke, it
     * keeps its default, TRANSFER.
     */
    var fraudApiType = FraudApiType.TRANSFER

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Only an OK result for this request code continues the payment. Any other result code
            // or request code does nothing here.
            5650 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val fraudParams = data?.getParcelableExtra<FraudParams>("extra_result_fraud_params")
                    topUpViewModel.getPaymentRequest()
                    // Wallet payments ask for the MPIN and then pass it, together with the fraud
                    // parameters from the result, to callTransferApi. Bank account payments go to
                    // callTransferOTPApi, which does not receive the fraud parameters.
                    if (fraudApiType == FraudApiType.TRANSFER) {
                        showTransferMpinDialog(
                            {
                            callTransferApi(it, fraudParams = fraudParams)
                        })
                    } else {
                        callTransferOTPApi()
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentTopUpAmountBinding.inflate(inflater,container,false)
        return binding.rootView
    }

    /**
     * The amount is written into saveTopUpRequest before the request is stored in topUpViewModel.
     * When topUpPaymentRequest is null, null is stored and no payment starts.
     */
    fun onNextButtonClick(amount: Double) {
        this.topUpPaymentRequest?.saveTopUpRequest?.amount = amount
        topUpViewModel.setPaymentRequest(topUpPaymentRequest)

        topUpPaymentRequest?.let {
            // A non-blank bundleId skips the limit check, which matches the hidden min and max on
            // the child screen.
            if (!it.bundleId.isNullOrBlank()) {
                createPaymentRequest(amount)
            } else {
                val limits = topUpViewModel.topUpLimits
                // The label lets return@check leave only this block, which skips
                // createPaymentRequest after an error dialog. When topUpLimits is null, apply does
                // not run and the amount goes through unchecked.
                run check@{
                    limits?.apply {
                        // A missing or zero bound becomes 0.0, which turns that check off. For
                        // example, with min 100 and max 0, an amount of 50 shows the minimum error
                        // with 100 formatted, while 20000 passes.
                        val minLimit = minValue?.toDouble() ?: 0.0
                        val maxLimit = maxValue?.toDouble() ?: 0.0
                        when {
                            minLimit > 0 && amount < minLimit -> {
                                showErrorDialog(
                                    message = getString(
                                        R.string.error_top_up_min_limit,
                                        CommonUtils.formatCurrency(minLimit)
                                    )
                                )
                                return@check
                            }
                            maxLimit > 0 && amount > maxLimit -> {
                                showErrorDialog(
                                    message = getString(
                                        R.string.error_top_up_max_limit,
                                        CommonUtils.formatCurrency(maxLimit)
                                    )
                                )
                                return@check
                            }
                        }
                    }
                    createPaymentRequest(amount)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // Must run before loadWallet's callback and the saveTopUpRequest block, because both
            // read this field.
            this.topUpPaymentRequest = it.getParcelable("extras_top_up_request")
        }
        loadWallet { wallet ->
            val fragment = if (this.topUpPaymentRequest?.topupPackage == TopUpPackage.PREPAID.name) {
                // Prepaid packages use PayAmountFragment's factory, and every other package gets a
                // PartialAmountFragment with a hand-built argument bundle. Both receive the same
                // values, and both receive this fragment as the callback that invoke implements.
                // The stored amount passes through Math.abs, so -250 shows as 250 and a null
                // amount shows as 0.0.
                PayAmountFragment.newInstance(
                    wallet = wallet,
                    name = topUpPaymentRequest?.mobileNumber,
                    imageUrl = ServiceGenerator.host("https://attachment.payments.example:8443/fileUploader/download/UPLOAD_DIRECTORY/DASHBOARDICONS/${this.topUpPaymentRequest?.topupProvider}.png"),
                    subTitle = "${this.topUpPaymentRequest?.topupProvider}, ${this.topUpPaymentRequest?.topupPackage}",
                    amount = Math.abs(this.topUpPaymentRequest?.amount?.toDouble() ?: 0.0),
                    minAmount = topUpViewModel.topUpLimits?.minValue?.toDouble(),
                    maxAmount = topUpViewModel.topUpLimits?.maxValue?.toDouble(),
                    hideMinMaxAmount = !this.topUpPaymentRequest?.bundleId.isNullOrBlank(),
                    allowBankAccountPayment = true,
                    showMerchantGreenTick = false,
                    onNextClick = this,
                    allowPartialPayment = this.topUpPaymentRequest?.partialPaymentAllowed?: false
                )
            } else {
                // Unlike the factory above, the limits here are only put into the bundle when
                // present, so a missing bound leaves its key absent instead of passing null.
                PartialAmountFragment().also { partialAmountFragment ->
                    partialAmountFragment.arguments = Bundle().apply {
                        putParcelable("arg_wallet", wallet)
                        putParcelable("arg_ui_user", null)
                        putString("arg_source_name", topUpPaymentRequest?.mobileNumber)
                        putString("arg_source_subtitle", "${topUpPaymentRequest?.topupProvider}, ${topUpPaymentRequest?.topupPackage}")
                        putString("arg_source_image_url", ServiceGenerator.host("https://attachment.payments.example:8443/fileUploader/download/UPLOAD_DIRECTORY/DASHBOARDICONS/${topUpPaymentRequest?.topupProvider}.png"))
                        putBoolean("arg_show_green_tick", false)
                        putBoolean("arg_allow_bank_account_payment", true)
                        putDouble("arg_amount", Math.abs(topUpPaymentRequest?.amount?.toDouble() ?: 0.0))
                        topUpViewModel.topUpLimits?.minValue?.toDouble()?.let { putDouble("arg_min_amount", it) }
                        topUpViewModel.topUpLimits?.maxValue?.toDouble()?.let { putDouble("arg_max_amount", it) }
                        putBoolean("arg_hide_min_max_amount", !topUpPaymentRequest?.bundleId.isNullOrBlank())
                        putBoolean("arg_partial_payment", topUpPaymentRequest?.partialPaymentAllowed ?: false)
                    }
                    // The callback is set as a property because it cannot go into the argument
                    // bundle.
                    partialAmountFragment.onNextClick = this
                }
            }
            // Both child types are added under PayAmountFragment.TAG.
            childFragmentManager.beginTransaction()
                .replace(binding.lytPayAmountFragment.id, fragment, PayAmountFragment.TAG)
                .commit()
        }

        // Any non-null bundleId marks the saved request as BUNDLE and copies the bundle id and
        // title. Otherwise it is marked SPECIFIED_LOAD. Unlike onNextButtonClick, this checks only
        // for null, so a blank bundleId still counts as a bundle here.
        this.topUpPaymentRequest?.saveTopUpRequest?.apply {
            topupType = if (topUpPaymentRequest?.bundleId != null) {
                this.bundleId = topUpPaymentRequest?.bundleId
                this.bundleTitle = topUpPaymentRequest?.bundleTitle
                TopupType.BUNDLE.name
            } else {
                TopupType.SPECIFIED_LOAD.name
            }

        }
        setupOneLoadPayments()
        setupOneLinkPayments()
    }

    /**
     * The child screen calls this when the user continues. The view model is updated before
     * onNextButtonClick, so later steps read the current amount and source.
     */
    override fun invoke(
        amount: Double,
        paymentSource: PaymentSourceSealed,
        requestProfileInfo: ConsumerProfileInfoResponse?,
    ) {
        topUpViewModel.topUpAmount = amount
        topUpViewModel.selectedPaymentSource = paymentSource

        // The when covers both payment source types without an else branch, so adding a new source
        // type stops it from compiling until that type gets a fraud path.
        this.fraudApiType = when(paymentSource) {
            is PaymentSourceSealed.SourceWallet -> FraudApiType.TRANSFER
            is PaymentSourceSealed.SourceBankAccount -> FraudApiType.TRANSFER_OTP
        }
        onNextButtonClick(amount)
    }

    /**
     * Chooses which call onActivityResult makes: TRANSFER goes through the MPIN dialog, and
     * TRANSFER_OTP calls the OTP transfer directly.
     */
    enum class FraudApiType{
        TRANSFER,
        TRANSFER_OTP
    }
}
