/*
 * Runs the OTP step of a bank-account top-up: it reads the bank account and transaction id from
 * its arguments, stores them in the shared topUpViewModel, and embeds a BankOTPFragment that
 * reports back through the OTPEvents callbacks. A received code is saved in the view model and
 * sent through either the regular or the OneLink OTP API, chosen by whether the payment request
 * has a onelinkCompanyId. A resend shows the MPIN dialog again, restarts the child's timer and
 * repeats the matching transfer call.
 */
package com.nortenix.app.kotlin.topup.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commit
import androidx.navigation.fragment.findNavController
import com.nortenix.app.R
import com.nortenix.app.common.user.BankAccount
import com.nortenix.app.databinding.FragmentTopUpOtpBinding
import com.nortenix.app.kotlin.bank.fragment.BankOTPFragment
import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.app.kotlin.topup.extensions.callTransferApi
import com.nortenix.app.kotlin.topup.extensions.callTransferOTPApi
import com.nortenix.app.kotlin.topup.extensions.oneLinkCallTransferOTPApi
import com.nortenix.app.kotlin.topup.extensions.sendOneLinkTransferCall
import com.nortenix.app.kotlin.topup.extensions.setupOneLinkPayments
import com.nortenix.app.kotlin.topup.extensions.setupOneLoadPayments
import com.nortenix.app.kotlin.topup.extensions.showMPINDialog
import com.nortenix.common.utils.OTPReceiver
import timber.log.Timber

class TopUpOTPFragment : TopUpPaymentBaseFragment(), OTPReceiver.OTPEvents {

    var bankAccount: BankAccount? = null
    lateinit var binding: FragmentTopUpOtpBinding
    /**
     * Child that collects the code; set in onViewCreated and used on resend to restart its timer.
     */
    var fragment: BankOTPFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTopUpOtpBinding.bind(
            inflater.inflate(
                R.layout.fragment_top_up_otp,
                container,
                false
            )
        )
        return binding.root
    }

    /**
     * Cancelling the code entry leaves this screen by navigating up.
     */
    override fun onOTPCancel() {
        findNavController().navigateUp()
    }

    /**
     * Errors are only logged; the screen stays as it is.
     */
    override fun onOTPError(errorMessage: String) {
        Timber.tag(TopUpOTPFragment.javaClass.simpleName).d(errorMessage)
    }

    override fun onOTPReceived(otp: String) {
        topUpViewModel.bankOTP = otp
        // A null or blank onelinkCompanyId picks callTransferOTPApi, any other value the OneLink
        // variant.
        if (topUpViewModel.getPaymentRequest().onelinkCompanyId.isNullOrBlank())
            callTransferOTPApi()
        else
            oneLinkCallTransferOTPApi()
    }

    override fun onOTPResendRequested(retryCount: Int) {
        // retryCount is not used; in onNext the child timer restarts and the transfer call follows
        // the same routing as onOTPReceived, with the dialog's value and false as arguments.
        showMPINDialog(onNext = {
            fragment?.startTimer()
            with(topUpViewModel.getPaymentRequest()) {
                if (onelinkCompanyId.isNullOrBlank())
                    callTransferApi(it, false)
                else
                    sendOneLinkTransferCall(it, false)

            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both payment setups run before the arguments are read and the child is attached.
        setupOneLoadPayments()
        setupOneLinkPayments()
        requireArguments().run {
            bankAccount = (getSerializable(EXTRA_BANK_ACCOUNT) as BankAccount)
            bankAccount?.let {
                // The bank account becomes the selected payment source, and its bank is handed to
                // the child below.
                topUpViewModel.selectedPaymentSource = PaymentSourceSealed.SourceBankAccount(it)
            }
            topUpViewModel.transactionId = getString(EXTRA_TRANSACTION_ID)

            // Passing this fragment as the listener is what routes the child's OTP events to the
            // overrides above.
            fragment = BankOTPFragment.newInstance(
                bankAccount?.bank!!,
                this@TopUpOTPFragment
            )

            // The child is put under its class simple name as the tag, in place of any restored one.
            childFragmentManager.commit {
                this.replace(
                    binding.lytOTPFragment.id,
                    fragment!!,
                    BankOTPFragment::class.java.simpleName
                )
            }
        }
    }

    companion object {
        /**
         * Argument keys: the bank account is read as a Serializable, the transaction id as a
         * String.
         */
        const val EXTRA_BANK_ACCOUNT = "extra_bank_account"
        const val EXTRA_TRANSACTION_ID = "extra_transaction_id"
    }

}
