package com.nortenix.app.kotlin.getHelp.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.nortenix.app.R
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.databinding.FragmentGetHelpBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.getHelp.AccountLockedConfirmationDialog
import com.nortenix.app.kotlin.getHelp.GetHelpActivity
import com.nortenix.app.kotlin.home.HomeActivity
import com.nortenix.app.kotlin.settings.privacy.questions.VerifySecQuesActivity
import com.nortenix.app.kotlin.veridium_biometric_verification.FingerPrintsSuccessActivity
import com.nortenix.app.kotlin.veridium_biometric_verification.VeridiumBiometricVerificationViewModel
import com.nortenix.app.payment.repository.veridium_biometric_verification_models.BiometricVerifyConfirmationParam
import com.nortenix.app.payment.repository.veridium_biometric_verification_models.BiometricVerifyConfirmationResponse
import com.nortenix.app.payment.repository.veridium_biometric_verification_models.WSQObject
import com.nortenix.app.payment.viewmodel.BillPaymentsViewModel
import com.nortenix.app.payment.viewmodel.GenerateOTPBiometricViewModel
import com.nortenix.app.payment.viewmodel.UnblockUIModel
import com.nortenix.common.activity.BaseActivity
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.reObserve
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.zenvonix.faceoff.fingerprint.FingerprintResponse
import com.zenvonix.faceoff.fingerprint.ResultIPC
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class GetHelpFragment : BaseFragment(), View.OnClickListener {

    private val paymentsViewModel: BillPaymentsViewModel by viewModel()
    var observerLifeOwner = false
    private var backToHomeThroughFragment = false
    private var requestType = ""


    override fun onConnectionStatusChange(isConnected: Boolean) {}

    private fun askUserSecondAttempt() {
        // Offered once per failed sequence, after the first "121"/"122" response.
        AccountLockedConfirmationDialog(
            requireActivity() ,
            requireContext().getString(R.string.verification_failed) ,
            requireContext().getString(R.string.biometric_reattempt_text_desc) ,
            "NEXT" ,
            "CANCEL"
        ).show(object : BaseDialog.DialogCloseListener<Any> {

            // Positive restarts the SDK for another scan. Negative leaves the screen as it is.
            override fun onPositiveAction(value: Any?) {

                (requireActivity() as? BasePaymentActivity?)?.initializeBioSDK(
                    this@GetHelpFragment
                )


            }

            override fun onNegativeAction(value: Any?) {
            }
        })
    }

    private lateinit var binding: FragmentGetHelpBinding
    private var view_type: String? = ""
    fun backToHome() {
        val intent = Intent(requireActivity() , HomeActivity::class.java)
        // CLEAR_TOP with NEW_TASK brings up HomeActivity, and finishing the host keeps it off the
        // back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        requireActivity().finish()
    }

    private val veridiumBiometricVerificationViewModel: VeridiumBiometricVerificationViewModel by viewModel()

    private val generateOTPBiometricViewModel: GenerateOTPBiometricViewModel by viewModel()

    override fun onActivityResult(
        requestCode: Int ,
        resultCode: Int ,
        data: Intent?
    ) {
        super.onActivityResult(requestCode , resultCode , data)
        // Other request codes and results without data are ignored here.
        if (requestCode == 7010 && data != null) {
            handleOnActivityResult(resultCode , data)
        }
    }

    private fun handleOnActivityResult(resultCode: Int , data: Intent) {
        val responseCode: Int =
            data.getIntExtra("fingerprint_response_code" , -1)
        // The extra is the key into ResultIPC. A missing extra yields -1 and anything not above
        // zero is only logged.
        if (responseCode > 0) {
            /*Fetch response from IPC*/
            val fingerprintResponse =
                ResultIPC.getInstance().getFingerprintResponse(responseCode)
            if (fingerprintResponse != null) {
                // This compares the activity's resultCode, not responseCode, against the SDK's
                // response codes.
                when (resultCode) {
                    FingerprintResponse.Response.SUCCESS_WSQ_EXPORT.getResponseCode() ,
                    FingerprintResponse.Response.SUCCESS_PNG_EXPORT.getResponseCode() -> {
                        val wsqList = fingerprintResponse.wsqList
                        // With no WSQ images nothing is sent to the server and only the SDK
                        // message is logged.
                        if (!wsqList.isNullOrEmpty()) {
                            val wsqObjectList: MutableList<WSQObject> =
                                ArrayList()
                            // The finger position code is sent as a string next to its Base64 WSQ
                            // image.
                            for (wsq in fingerprintResponse.wsqList) {
                                wsqObjectList.add(
                                    WSQObject(
                                        wsq.fingerPositionCode.toString() ,
                                        wsq.binaryBase64ObjectWSQ
                                    )
                                )
                            }

                            val lati = CommonSharedPrefUtils.getLastKnownLocation().latitude
                            val longi = CommonSharedPrefUtils.getLastKnownLocation().longitude

                            val reqParams = BiometricVerifyConfirmationParam(
                                null , null , null , lati , longi , "1234567890" , null ,
                                wsqObjectList , "UNLOCK"
                            )


                            // The host activity has to be a BaseActivity for this cast.
                            val generated = reqParams.generateSecurityParamsForActivity(activity as BaseActivity)
                            // The verification request goes out only if security params were
                            // generated. Otherwise the scan result is dropped silently.
                            if (generated) {
                                performBiometric(reqParams)
                            }

                        } else {
                            Timber.d(
                                fingerprintResponse.getResponse().responseMessage
                            )
                        }
                    }
                    FingerprintResponse.Response.CANCELLATION.getResponseCode() -> {
                        // This flag is set only after a payment-status success or an unblock-PIN
                        // success. Only then does cancelling the scan return to home instead of
                        // staying on this screen.
                        if (backToHomeThroughFragment) {
                            backToHome()

                        }
                        Timber.d(
                            fingerprintResponse.getResponse().responseMessage
                        )
                    }
                    else -> Timber.d(
                        fingerprintResponse.getResponse().responseMessage
                    )
                }
            } else {
                Timber.d("Fingerprint Response is null!")
            }
        } else {
            /*Couldn't receive response*/
            Timber.d("Could not receive response!")
        }
    }


    private fun observePaymentStatus() {
        // Tied to the view lifecycle, so the observer goes away with the view.
        paymentsViewModel.paymentStatusStateLiveData.observe(viewLifecycleOwner) { result ->
            hideProgressDialog()
            if (result.success) {
                (activity as? BasePaymentActivity?)?.checkPaymentStatus(
                    paymentStatus = result.data as Wallet,
                    onAccountProv = {
                    },
                    onAccountActive = {
                        (activity as GetHelpActivity?)?.backToHome = true
                        backToHomeThroughFragment = true
                        (requireActivity() as? BasePaymentActivity?)?.initializeBioSDK(
                            this@GetHelpFragment
                        )

                    },
                    onWalletBlocked = {
                    },
                    onMpinReset = {},
                    onError = {
                    },
                    onWalletLocked = {
                        if (observerLifeOwner) {
                            // This is a one-shot flag armed by the "forgot_mpin" tap. It is
                            // cleared before the dialog is shown, so repeated exit actions show
                            // the lock dialog at most once per tap.
                            observerLifeOwner = false
                            AccountLockedConfirmationDialog(
                                requireActivity() ,
                                dialogMsg = requireContext().getString(R.string.biometric_desc_account_lock) ,
                                dialogPositiveBtnText = null , dialogNegativeBtnText = null
                            ).show(object : BaseDialog.DialogCloseListener<Any> {

                                override fun onPositiveAction(value: Any?) {

                                    // The outcome arrives through the _generateUnBlockPin observer
                                    // registered in onViewCreated.
                                    generateOTPBiometricViewModel.requestGeneratePin(false , true)
                                }

                                override fun onNegativeAction(value: Any?) {
                                }
                            })


                        }
                    })
            } else {
                Timber.d(result.errorMessage)
            }
        }
    }

    private fun observerLockAccountThroughGeneratePinRequest() {
        // Progress, error and success states arrive on one stream. Each event is consumed once, so
        // a replayed value does not reopen a dialog or restart the scan.
        generateOTPBiometricViewModel._generateUnBlockPin.reObserve(this , Observer<UnblockUIModel> {

            if (it.showProgress) {
                showProgressDialog("Locking Account...")
            } else {
                val showError = it.showError
                // Error is checked before success. A state carrying both only reports the error.
                if (showError != null && !showError.consumed) {
                    showError.consume()?.let { error ->
                        hideProgressDialog()
                        showErrorDialog(message = error.message)
                    }
                } else {
                    val showSuccess = it.showSuccess
                    // The && order matters: consume() runs only when the event is not yet
                    // consumed.
                    if (showSuccess != null && !showSuccess.consumed && showSuccess.consume() != null) {
                        hideProgressDialog()
                        (activity as GetHelpActivity?)?.backToHome = true
                        backToHomeThroughFragment = true

                        (requireActivity() as? BasePaymentActivity?)?.startBiometricScanActivity(fragment = this@GetHelpFragment)
                    }
                }
            }
        })
    }

    /*
    * used to do biometric verification on the api level.
    */

    private fun performBiometric(biometricVerifyConfirm: BiometricVerifyConfirmationParam) {
        showProgressDialog(getString(R.string.verifying_your_fingerprints))
        veridiumBiometricVerificationViewModel.confirmBiometricThroughCovalentVeridium(
            biometricVerificationParam = biometricVerifyConfirm

        ).observe(this ,
            { result ->
                hideProgressDialog()
                if (result.success && result.data != null) {
                    when ((result.data as BiometricVerifyConfirmationResponse?)?.responseCode) {

                        "100" -> {

                            paymentsViewModel.paymentStatusLiveData
                            // A successful match clears the failed-attempt count, so the next
                            // failure still gets its retry offer.
                            CommonSharedPrefUtils.setFingersPrintScanCoun(0)
                            val intent = Intent(activity , FingerPrintsSuccessActivity::class.java)
                            // requestType comes from view_type in onViewCreated. It stays "" for
                            // "unlock_account" or any unknown view_type.
                            intent.putExtra("view_type" , requestType)
                            startActivity(intent)
                        }

                        "121" , "122" -> {


                            // First "121"/"122" failure in a sequence: the count goes 0 → 1, a
                            // second attempt is offered, and return skips the error dialog. On the
                            // next such failure the count is already 1, so the error dialog shows
                            // and the count is reset to 0 below.
                            if (CommonSharedPrefUtils.fingersPrintScanCount == 0) {

                                CommonSharedPrefUtils.setFingersPrintScanCoun(1)
                                askUserSecondAttempt()
                                return@observe
                            }

                            showErrorDialog(
                                message = (result.data as BiometricVerifyConfirmationResponse?)?.responseDescription ,
                                dialogCloseListener = object : BaseDialog.DialogCloseListener<Any> {

                                    override fun onPositiveAction(value: Any?) {
                                        if (backToHomeThroughFragment) {
                                            backToHome()
                                        } else {
                                            // Without the home flag the host activity just
                                            // finishes and returns to the screen that opened it.
                                            activity?.finish()

                                        }
                                    }

                                    override fun onNegativeAction(value: Any?) {
                                    }


                                }
                            )
                            // Resetting to 0 means a later scan session again gets one retry
                            // before the error dialog.
                            CommonSharedPrefUtils.setFingersPrintScanCoun(0)

                        }

                        else -> {
                            showErrorDialog(
                                message = (result.data as BiometricVerifyConfirmationResponse?)?.responseDescription
                            )

                        }
                    }
                } else {
                    showErrorDialog(message = result.errorMessage)
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentGetHelpBinding.inflate(inflater , container , false)
        return binding.root
    }

    override fun onViewCreated(
        view: View ,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view , savedInstanceState)
        view_type = arguments?.getString("view_type")
        // A missing or unrecognised view_type keeps the layout's default visibility and sets no
        // toolbar title.
        if (view_type != null) {
            when (view_type) {
                "unlock_account" -> {
                    (activity as GetHelpActivity?)?.toolbar?.setTitle(
                        "Unlock Account"
                    )
                    binding.linearLayoutSecretQuestions.visibility = View.VISIBLE
                    binding.linearLayoutCs.visibility = View.GONE
                    binding.linearLayoutBvMobile.visibility = View.VISIBLE
                    binding.bvMobileLineView.visibility = View.VISIBLE
                }
                "get_help" -> {
                    (activity as GetHelpActivity?)?.toolbar?.setTitle(
                        "Get Help"
                    )
                    binding.linearLayoutCs.visibility = View.VISIBLE
                    binding.linearLayoutSecretQuestions.visibility = View.GONE
                    binding.linearLayoutBvMobile.visibility = View.VISIBLE
                    binding.bvMobileLineView.visibility = View.VISIBLE

                    requestType = "account_unlocked"

                }

                "forgot_mpin" -> {
                    (activity as GetHelpActivity?)?.toolbar?.setTitle(
                        "Forgot MPIN"
                    )
                    binding.tvHeader.text = getString(R.string.reset_your_mpin)
                    binding.linearLayoutCs.visibility = View.VISIBLE
                    binding.linearLayoutSecretQuestions.visibility = View.GONE
                    binding.linearLayoutBvMobile.visibility = View.VISIBLE
                    binding.bvMobileLineView.visibility = View.VISIBLE
                    requestType = "forgot_pin"
                }

                "unlock_account_biometric_atm" -> {
                    binding.linearLayoutCs.visibility = View.GONE
                    // Only this mode also hides the divider under the customer-support row.
                    binding.linearLayoutCsLineView.visibility = View.GONE
                    binding.linearLayoutSecretQuestions.visibility = View.GONE
                    binding.linearLayoutBvMobile.visibility = View.VISIBLE
                    binding.bvMobileLineView.visibility = View.VISIBLE
                    requestType = "account_unlocked"
                }


            }
        }
        // Listeners are attached whatever the view_type, so hidden rows keep their handlers.
        binding.linearLayoutCs.setOnClickListener(this)
        binding.linearLayoutBv.setOnClickListener(this)
        binding.linearLayoutSecretQuestions.setOnClickListener(this)
        binding.btnNearByATM.setOnClickListener(this)
        binding.linearLayoutBvMobile.setOnClickListener(this)
        // Both observers are registered on every view creation, after the mode-specific layout is
        // set.
        observerLockAccountThroughGeneratePinRequest()
        observePaymentStatus()
    }

    override fun onClick(view: View?) {
        if (view?.id == binding.linearLayoutCs.id) {
            val bundle = Bundle()
            // The current mode is forwarded so customer support can tell which flow it came from.
            bundle.putString("view_type" , view_type)
            findNavController()
                .navigate(R.id.action_getHelp_to_customerSupportFragment , bundle)
        } else if (view?.id == binding.linearLayoutBv.id) {
            findNavController().navigate(
                R.id.action_getHelp_to_biometricVerificationFragment ,
                bundleOf("flag" to "unlockWalletEnabled")
            )


        } else if (view?.id == binding.btnNearByATM.id) {
            findNavController()
                .navigate(R.id.action_getHelp_to_atmList)
        } else if (view?.id == binding.linearLayoutSecretQuestions.id) {
            startActivity(Intent(context , VerifySecQuesActivity::class.java))
        } else if (view?.id == binding.linearLayoutBvMobile.id) {
            // With no view_type, tapping the mobile biometric row does nothing.
            if (view_type != null) {

                when (view_type) {

                    "unlock_account" , "get_help" , "unlock_account_biometric_atm" -> {
                        (requireActivity() as? BasePaymentActivity?)?.initializeBioSDK(
                            this@GetHelpFragment
                        )


                    }


                    "forgot_mpin" -> {
                        // Arms the one-time lock-account dialog shown from the payment-status exit
                        // action.
                        observerLifeOwner = true
                        (requireActivity() as? BasePaymentActivity?)?.initializeBioSDK(this@GetHelpFragment) {
                            // Only this mode passes a callback to the SDK initialiser. It shows
                            // progress, which the payment-status observer hides.
                            showProgressDialog()
                            paymentsViewModel.paymentStatusLiveData

                        }
                    }
                }
            }

        }

    }


}
