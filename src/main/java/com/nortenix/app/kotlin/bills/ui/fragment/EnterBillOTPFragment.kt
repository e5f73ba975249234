/*
 * Links a consumer number at a bill branch by one-time code, then loads the bill and opens its
 * details screen. An embedded OTPinFragment reports back through OTPReceiver.OTPEvents. A received
 * code goes to verifyOTP as an "authUser" account-mapping request, and only a successful mapping
 * leads to fetchBill. fetchBill starts a background chat bill lookup, calls the listener's
 * onDismiss and navigates. A resend sends a "linkUser" mapping with no code. Build instances with
 * getInstance, which fills the arguments read in onViewCreated and records the newest fragment in
 * a companion field.
 */
package com.nortenix.app.kotlin.bills.ui.fragment

import com.nortenix.common.observeOnce

import com.nortenix.common.reObserve

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.nortenix.app.R
import com.nortenix.app.databinding.FragmentEnterBillOtpBinding
import com.nortenix.app.kotlin.authentication.login.fragment.OTPinFragment
import com.nortenix.app.kotlin.bills.BillsDueMainActivity
import com.nortenix.app.kotlin.bills.data.model.FetchBillRequest
import com.nortenix.app.kotlin.bills.viewmodel.BillsDueViewModel
import com.nortenix.app.kotlin.chat.bot.BotItemHelper
import com.nortenix.app.kotlin.chat.bot.model.api.authentication.AccountMappingRequest
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.enums.AlertType
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.utils.OTPReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class EnterBillOTPFragment : BaseFragment(), OTPReceiver.OTPEvents {

    private var _binding: FragmentEnterBillOtpBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private var merchantId: String? = null
    /**
     * Assigned in onViewCreated from arguments, falling back to an empty string when the key is
     * missing.
     */
    lateinit var branchId: String
    private lateinit var consumerNumber: String
    /**
     * Replaced in onViewCreated by getInt, which yields 0 if the key is absent; getInstance always
     * stores it.
     */
    private var otpLength: Int = 4
    private var otpPinFragment: OTPinFragment? = null
    /**
     * Set only by getInstance as a plain field, so it is not kept in the arguments bundle.
     */
    var listener: EnterOTPBottomSheetListener? = null

    /**
     * onDismiss is called after a bill loads and from the error dialog's positive button.
     */
    interface EnterOTPBottomSheetListener {
        fun onDismiss()
        fun onShowEnterConsumerInfoFragment()
    }

    /**
     * Koin's sharedViewModel scopes this to the host activity, so it is the same instance the
     * activity's other fragments use.
     */
    internal val billsDueViewModel: BillsDueViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentEnterBillOtpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the companion reference only if it still points here, so a newer fragment from
        // getInstance is not dropped.
        if (instance === this) {
            instance = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            merchantId = it.getString(MERCHANT_ID) ?: ""
            branchId = it.getString(BRANCH_ID) ?: ""
            consumerNumber = it.getString(CONSUMER_NUMBER) ?: ""
            otpLength = it.getInt(OTP_LENGTH)
        }
        // The layout must hold an OTPinFragment at pinFragment; the non-null cast throws
        // otherwise.
        otpPinFragment =
            childFragmentManager.findFragmentById(R.id.pinFragment) as OTPinFragment
        otpPinFragment?.apply {
            setItemCount(otpLength)
            hideHeaderLabel()
            // Routes code, resend and error events from the child into this fragment.
            eventsListener = this@EnterBillOTPFragment
        }
    }

    override fun onOTPCancel() {

    }

    /**
     * Restarts the child's countdown, then sends the same mapping as verifyOTP but with a null
     * code and "linkUser".
     */
    override fun onOTPResendRequested(retryCount: Int) {
        otpPinFragment?.startTimer()
        val chatId = ChatHelper.getCurrentUserJidLocalPart()
        val myNorteNixId = ChatHelper.getCurrentUser()?.nortenixID
        val request = AccountMappingRequest(
            branchId,
            consumerNumber,
            chatId,
            myNorteNixId,
            null,
            "linkUser"
        )
        // Only failures are surfaced through the activity; a successful resend changes nothing on
        // this screen.
        billsDueViewModel.updateMerchantMapping(request).observeOnce(this) { result ->
            if (!result.success) {
                (activity as? BillsDueMainActivity)?.handleErrors(result)
            }
        }
    }

    override fun onOTPError(errorMessage: String) {
        (activity as? BillsDueMainActivity)?.showAlertMessageDialog(
            AlertType.Error,
            "Sorry",
            errorMessage!!,
            object : BaseDialog.DialogCloseListener<Any?> {
                // Pressing the dialog's positive button closes the flow through the listener; the
                // negative action does nothing.
                override fun onPositiveAction(data: Any?) {
                    listener?.onDismiss()
                }

                override fun onNegativeAction(data: Any?) {

                }

            }
        )
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {

    }

    override fun onOTPReceived(otp: String) {
        verifyOTP(otp)
    }

    companion object {
        private const val MERCHANT_ID = "merchant_id"
        private const val BRANCH_ID = "branch_id"
        private const val CONSUMER_NUMBER = "consumer_number"
        private const val OTP_LENGTH = "otp_length"
        private var instance: EnterBillOTPFragment? = null

        /**
         * Every call replaces the companion instance with the new fragment and returns it.
         */
        fun getInstance(
            merchantId: String?,
            branchId: String?,
            consumerNo: String?,
            otpLength: Int,
            listener: EnterOTPBottomSheetListener
        ): EnterBillOTPFragment {
            val fragment = EnterBillOTPFragment().also {
                it.listener = listener
                it.arguments = Bundle().apply {
                    putString(MERCHANT_ID, merchantId)
                    putString(BRANCH_ID, branchId)
                    putString(CONSUMER_NUMBER, consumerNo)
                    putInt(OTP_LENGTH, otpLength)
                }
                instance = it
            }
            return instance!!
        }
    }

    private fun fetchBill() {
        (activity as? BillsDueMainActivity)?.showProgressDialog()
        // reObserve is tied to viewLifecycleOwner, so results arrive only while the view exists.
        billsDueViewModel.fetchBill(FetchBillRequest(branchId, consumerNumber))
            .reObserve(viewLifecycleOwner) { result ->
                (activity as? BillsDueMainActivity)?.hideProgressDialog()
                // On success the order is: start the chat lookup, dismiss through the listener,
                // then open billDetails with the payment request in a bundle.
                if (result.success) {
                    val paymentRequestId = result.data?.paymentRequest?.id
                    fetchBillForChat(paymentRequestId)
                    listener?.onDismiss()
                    findNavController().navigate(
                        R.id.billDetails, bundleOf(
                            "payment_request" to (result.data?.paymentRequest)
                        )
                    )

                } else {
                    (activity as? BillsDueMainActivity)?.handleErrors(result)
                }
            }

    }

    private fun fetchBillForChat(paymentRequestId: String?) {
        // GlobalScope is not tied to this fragment, so the lookup keeps running after the fragment
        // closes, and its result is not used here.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                // The branch id is passed through ChatHelper.attachDomain, and a null payment
                // request id becomes an empty string.
                BotItemHelper.instance.getMerchantBill(
                    ChatHelper.attachDomain(branchId),
                    paymentRequestId.orEmpty()
                )
            }
        }
    }

    /**
     * The progress dialog shown here is hidden in the observer before the result is checked.
     */
    private fun verifyOTP(otpCode: String) {
        (activity as? BillsDueMainActivity)?.showProgressDialog()
        val chatId = ChatHelper.getCurrentUserJidLocalPart()
        val myNorteNixId = ChatHelper.getCurrentUser()?.nortenixID
        val request = AccountMappingRequest(
            branchId,
            consumerNumber,
            chatId,
            myNorteNixId,
            otpCode,
            "authUser"
        )
        // observeOnce on the fragment itself delivers a single result; a successful mapping is
        // what allows fetchBill to run.
        billsDueViewModel.updateMerchantMapping(request).observeOnce(this) { result ->
            (activity as? BillsDueMainActivity)?.hideProgressDialog()
            if (result.success) {
                fetchBill()
            } else {
                (activity as? BillsDueMainActivity)?.handleErrors(result)
            }
        }
    }
}
