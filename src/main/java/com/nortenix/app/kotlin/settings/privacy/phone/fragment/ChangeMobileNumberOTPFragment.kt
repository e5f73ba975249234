/*
 * Runs the last step of changing the account's mobile number, in which the user enters a one-time
 * code in a child OTPinFragment that reports back through OTPReceiver.OTPEvents. The number and
 * carrier come from newInstance through the arguments bundle and are used in every request. A
 * submitted code goes to verifyMobileNumber; on success the stored GSM profiles are rewritten and
 * a success dialog ends the activity with RESULT_OK. A resend request instead asks the host
 * BasePaymentActivity for a PIN block and sends changeMobileNumber, whose success restarts the
 * child's countdown.
 */
package com.nortenix.app.kotlin.settings.privacy.phone.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.nortenix.app.R
import com.nortenix.app.common.dialog.ChangeMobileNumberSuccessDialog
import com.nortenix.app.databinding.FragmentChangeMobileNumberOtpBinding
import com.nortenix.app.kotlin.authentication.login.fragment.OTPinFragment
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.settings.privacy.phone.model.ChangeMobileNumberRequest
import com.nortenix.app.kotlin.settings.privacy.phone.model.VerifyMobileNumberResponse
import com.nortenix.app.kotlin.settings.viewmodel.UserSettingsViewModel
import com.nortenix.app.utils.SharedPreferenceUtils
import com.nortenix.common.api.GsmProfile
import com.nortenix.common.enums.AlertType
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.OTPReceiver
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChangeMobileNumberOTPFragment : BaseFragment(), OTPReceiver.OTPEvents {
    companion object {
        /**
         * Holds the most recent fragment built by newInstance until that fragment is destroyed.
         */
        private var instance: ChangeMobileNumberOTPFragment? = null
        private const val ARG_MOBILE_NUMBER = "mobile_number"
        private const val ARG_GSM_CARRIER = "gsm_carrier"
        /**
         * The number and carrier are kept in fields and in the arguments bundle.
         */
        fun newInstance(mobileNumber: String, gsmCarrier: String): ChangeMobileNumberOTPFragment {
            // The fields are filled right away, and the bundle lets onViewCreated restore the same
            // values after the fragment is recreated.
            instance = ChangeMobileNumberOTPFragment().apply {
                this.mobileNumber = mobileNumber
                this.gsmCarrier = gsmCarrier
            }
            val args = Bundle()
            args.putString(ARG_MOBILE_NUMBER, mobileNumber)
            args.putString(ARG_GSM_CARRIER, gsmCarrier)
            instance?.arguments = args
            return instance!!
        }
    }

    private var _binding: FragmentChangeMobileNumberOtpBinding? = null
    /**
     * Only valid after onCreateView has set _binding; reading it earlier throws.
     */
    private val binding get() = _binding!!

    private var pinFragment: OTPinFragment? = null

    /**
     * Koin's sharedViewModel scopes this to the host activity, so it is the same instance other
     * fragments of that activity see.
     */
    internal val userSettingsViewModel: UserSettingsViewModel by sharedViewModel()

    private var mobileNumber = ""
    private var gsmCarrier = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView =
            inflater.inflate(R.layout.fragment_change_mobile_number_otp, container, false)
        _binding = FragmentChangeMobileNumberOtpBinding.bind(rootView)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A value is only overwritten when the key is present, so a missing key keeps the field's
        // current value or the empty default.
        arguments?.getString(ARG_MOBILE_NUMBER)?.let { mobileNumber = it }
        arguments?.getString(ARG_GSM_CARRIER)?.let { gsmCarrier = it }

        // The cast is not nullable, so this throws if the child container holds no OTPinFragment.
        pinFragment =
            childFragmentManager.findFragmentById(R.id.mpinFragment) as OTPinFragment
        pinFragment?.eventsListener = this
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {

    }

    override fun onOTPReceived(otp: String) {
        // A blank code is ignored: no progress dialog and no request.
        if (!otp.isNullOrBlank()) {
            showProgressDialog()
            // This verification request carries the code but no country code or PIN block, unlike
            // the change request built in initializeMPINDialog.
            val request = ChangeMobileNumberRequest(
                null,
                mobileNumber,
                otp,
                null,
                gsmCarrier
            )
            // Each submitted code gets a new LiveData, observed with the fragment itself as
            // lifecycle owner.
            userSettingsViewModel.verifyMobileNumber(request).observe(this) {
                if (it.success) {
                    // The stored profiles are updated before the dialog appears, so they already
                    // hold the new number when the user confirms.
                    setGSMProfile()
                    hideProgressDialog()
                    ChangeMobileNumberSuccessDialog(
                        requireContext(),
                        (it.data as VerifyMobileNumberResponse?)?.accountNumber,
                        (it.data as VerifyMobileNumberResponse?)?.iban
                    ) {
                        // RESULT_OK tells the calling screen the number was changed before this
                        // activity closes.
                        activity?.setResult(Activity.RESULT_OK)
                        activity?.finish()
                    }.show()
                } else {
                    hideProgressDialog()
                    showAlertMessageDialog(
                        AlertType.Error,
                        getString(R.string.dialog_title_sorry),
                        it.errorMessage,
                        null
                    )
                }
            }
        }
    }

    override fun onOTPCancel() {
        // Cancelling the code entry acts like the back button.
        activity?.onBackPressed()
    }

    override fun onOTPError(errorMessage: String) {

    }

    override fun onOTPResendRequested(retryCount: Int) {
        // A resend does not call the code service directly. It asks for the PIN again and repeats
        // the change request, whose success restarts the timer.
        initializeMPINDialog(null, false)
    }

    private fun initializeMPINDialog(sendCallAgainData: SendCallAgainData? = null, showFragment: Boolean = true) {
        (activity as BasePaymentActivity?)?.generatePinBlock(
            "to change mobile number",
            {
                if (it != null) {
                    val requestData = ChangeMobileNumberRequest(
                        getString(R.string.country_code),
                        mobileNumber,
                        null,
                        it,
                        gsmCarrier
                    )
                    // If security parameters cannot be generated, nothing is sent and no progress
                    // dialog is shown.
                    if (requestData.generateSecurityParamsForActivity(context as BasePaymentActivity)) {
                        showProgressDialog()
                        changeMobileNumber(requestData)
                    }
                }
            },
            sendCallAgainData
        )
    }

    private fun changeMobileNumber(changeMobileNumberRequest: ChangeMobileNumberRequest) {
        userSettingsViewModel.changeMobileNumber(changeMobileNumberRequest).observe(viewLifecycleOwner) { result ->
            hideProgressDialog()
            // A success result only counts while no child fragment tagged with this class's simple
            // name exists; otherwise the result goes to handleErrors.
            if (result.success && childFragmentManager.findFragmentByTag(ChangeMobileNumberOTPFragment::class.java.simpleName) == null) {
                SharedPreferenceUtils.resetToNormalMPINData()
                startTimer()
            } else {
                (activity as BasePaymentActivity?)?.handleErrors(
                    result,
                    {
                        // The handler may return data that asks for the PIN prompt again, which is
                        // passed through so the next request can use it.
                        if (it.shouldShowMpinDialog) {
                            initializeMPINDialog(it)
                        }
                    }, {

                    }, {
                        showAlertMessageDialog(
                            AlertType.Error,
                            getString(R.string.dialog_title_sorry),
                            result.errorMessage.orEmpty(),
                            null
                        )
                    }
                )
            }
        }
    }

    private fun setGSMProfile() {
        // The new number becomes the only active profile. For example, stored [A active, B]
        // becomes [A inactive, B inactive, new active].
        val currentGsm = GsmProfile()
        currentGsm.isActive = true
        currentGsm.mobileNumber = mobileNumber
        currentGsm.countryCode = getString(R.string.country_code)
        val userInfo = CommonSharedPrefUtils.getUserInfo()
        val gsmProfiles: MutableList<GsmProfile> = ArrayList()
        var prevGsm: MutableIterator<GsmProfile>? = null
        if (userInfo?.gsmProfiles != null) {
            prevGsm = userInfo.gsmProfiles?.iterator()
        }
        if (prevGsm != null) {
            while (prevGsm.hasNext()) {
                val gsm = prevGsm.next()
                gsm.isActive = false
                gsmProfiles.add(gsm)
            }
        }
        gsmProfiles.add(currentGsm)
        // The merged list is built separately because the stored list is being iterated; it is
        // then cleared and refilled with the same profile objects. If the stored list is null, the
        // new profile is not kept.
        userInfo?.gsmProfiles?.clear()
        if (userInfo != null) {
            gsmProfiles.let { userInfo.gsmProfiles?.addAll(it) }
        }
        // With no user info stored there is nothing to save.
        userInfo?.let { CommonSharedPrefUtils.saveUserInfo(it) }
    }

    fun startTimer() {
        // Does nothing until onViewCreated has found the child fragment.
        pinFragment?.startTimer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The identity check stops an older fragment's destroy from clearing a newer instance.
        if (instance === this) instance = null
    }
}
