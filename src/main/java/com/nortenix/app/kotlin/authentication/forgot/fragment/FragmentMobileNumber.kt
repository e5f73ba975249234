/*
 * Collects a mobile number and carrier and requires a reCAPTCHA tick before it requests an OTP
 * through the activity-shared LoginViewModel. The "Next" button is enabled only when three things
 * hold together: a carrier other than position 0 is selected, normalizedNumber passes the mobile
 * number regex, and isVerified is true. Every handler that changes one of these re-runs
 * enableNextButton. onClick copies the entered values into the view model and picks the forgot-id
 * or forgot-password request from loginViewModel.type. A successful request navigates to the
 * matching OTP screen, and some error codes get a dialog listener that finishes the activity.
 */
package com.nortenix.app.kotlin.authentication.forgot.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.navigation.fragment.findNavController
import com.google.android.gms.safetynet.SafetyNet
import com.nortenix.app.R
import com.nortenix.app.databinding.FragmentMobileNumberBinding
import com.nortenix.app.isValid
import com.nortenix.app.kotlin.authentication.login.viewmodel.LoginViewModel
import com.nortenix.app.kotlin.authentication.register.model.CarrierAdapter
import com.nortenix.app.kotlin.authentication.register.model.CarrierModel
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.common.enums.ValidationEnum
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.reObserve
import com.nortenix.common.utils.CommonUtils
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class FragmentMobileNumber : BaseFragment(), View.OnClickListener {
    /**
     * Scoped to the activity, so values written here, such as mobileNumber and gsmProvider, are
     * seen by the later OTP fragments.
     */
    private val loginViewModel: LoginViewModel by sharedViewModel()

    /**
     * Set in onCreateView; every access is null-safe because the views may not exist yet.
     */
    private var binding: FragmentMobileNumberBinding? = null
    /**
     * True only after a reCAPTCHA success with a non-empty token; hideTick and initViews reset it.
     */
    private var isVerified = false

    /**
     * Holds the last masked input once it is longer than 3 characters, and null otherwise; onClick
     * copies it into the view model.
     */
    private var normalizedNumber: String? = null

    /**
     * A null number fails the regex check, so the button stays disabled until the input listener
     * stores a number.
     */
    private fun enableNextButton(mobileNumber: String?): Boolean {
        return binding?.gsmCarrierListCompleteView?.selectedItemPosition != 0 &&
                mobileNumber?.isValid(validationEnum = ValidationEnum.PK_MOBILE_NUMBER_REGEX) == true &&
                isVerified
    }

    /**
     * Filled by loadCarriersInDropdown, which initViews calls first; the selection listener and
     * setGSMProvider would throw if they read it earlier.
     */
    private lateinit var carrierModelArrayList: ArrayList<CarrierModel>

    /**
     * Losing verification always disables the button, whatever the number and carrier are.
     */
    private fun hideTick() {
        isVerified = false
        binding?.tick?.visibility = View.GONE
        binding?.tickBorders?.visibility = View.VISIBLE
        binding?.nextButton?.isEnabled = false
    }

    private fun loadCarriersInDropdown() {
        carrierModelArrayList = Helper.getMobileCarriers()
        binding?.gsmCarrierListCompleteView?.adapter =
            CarrierAdapter(
                requireContext(),
                carrierModelArrayList
            )

        // Returning false lets the spinner still consume the touch and open its list after the
        // keyboard is hidden.
        binding?.gsmCarrierListCompleteView?.setOnTouchListener { view, _ ->
            hideKeyboard(view)
            false
        }

        binding?.gsmCarrierListCompleteView?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {

                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?, position: Int, id: Long
                ) {
                    // The adapter is built from the same list, so the spinner position indexes it
                    // directly.
                    val carrierModel = carrierModelArrayList[position]
                    loginViewModel.gsmProvider = (carrierModel.carrierName)
                    binding?.nextButton?.isEnabled = enableNextButton(normalizedNumber)
                }

                override fun onNothingSelected(arg0: AdapterView<*>?) {}
            }
    }

    private fun sendForgotIdOtp() {
        showProgressDialog()
        // Relies on onClick having just copied normalizedNumber into loginViewModel.mobileNumber;
        // the button can only be clicked once that number passes the regex.
        loginViewModel.requestForNortenixIdOTP(
            countryCode = getString(R.string.country_code), mobileNumber = loginViewModel.mobileNumber!!, subAction = "sendForgotIdOtp", otp = null
        ).reObserve(
            this
        ) { result ->
            // Observe response
            hideProgressDialog()
            if (result.success) {
                findNavController().navigate(R.id.action_forgotMobileNumber_to_forgotNorteNixIdOTP)
            } else if (result.errorCode == 400200) {
                // Only error code 400200 gets a listener that returns the code to the calling
                // activity and closes it; other errors leave the user on this screen.
                showErrorDialog(message = result.errorMessage, dialogCloseListener = ForgotIdOtpDialogListener(this,result))
            } else {
                showErrorDialog(message = result.errorMessage)
            }
        }
    }

    private fun sendForgotPasswordOtp() {
        showProgressDialog()
        // Expects loginViewModel.nortenixId to be set already, because the !! throws if it is
        // null.
        loginViewModel.sendOrVerifyPasswordOTP(
            nortenixId = loginViewModel.nortenixId!!, mobileNumber = loginViewModel.mobileNumber!!, subAction = "sendForgotPasswordOtp", otp = null
        ).reObserve(
            this
        ) { result ->
            hideProgressDialog()
            // Observe response
            if (result.success) {
                findNavController().navigate(R.id.action_forgotMobileNumber_to_forgotPasswordOTP)
            } else {
                // Error code 400195 and the pair 400046/700501 use separate listener classes with
                // the same behaviour; any other error shows a plain dialog.
                if (result.errorCode == 400195) {
                    showErrorDialog(message = result.errorMessage, dialogCloseListener = ForgotPasswordLimitDialogListener(this,result))
                } else if (result.errorCode == 400046 || result.errorCode == 700501) {
                    showErrorDialog(message = result.errorMessage, dialogCloseListener = ForgotPasswordOtpDialogListener(this,result))
                } else {
                    showErrorDialog(message = result.errorMessage)
                }
            }

        }
    }

    /**
     * Derives the carrier from the number's prefix and selects the entry whose name matches
     * case-insensitively. If nothing matches, the current selection is kept.
     */
    private fun setGSMProvider(mobileNumber: String) {
        val gsmProvider = CommonUtils.getGSMProvider(mobileNumber)

        if (mobileNumber.length >= 3) {
            val carrierModel =
                carrierModelArrayList.firstOrNull { curCarrierModel ->
                    curCarrierModel.carrierName.equals(
                        gsmProvider?.name,
                        true
                    )
                }
            if (carrierModel != null) {
                // Changing the selection triggers onItemSelected, which updates
                // loginViewModel.gsmProvider and the button state.
                binding?.gsmCarrierListCompleteView?.setSelection(
                    carrierModelArrayList.indexOf(
                        carrierModel
                    )
                )
            }
        } else {
            binding?.gsmCarrierListCompleteView?.setSelection(0)
        }
    }

    /**
     * isVerified is set before enableNextButton runs so that the check sees the new state.
     */
    private fun showTick() {
        isVerified = true
        binding?.tick?.visibility = View.VISIBLE
        binding?.tickBorders?.visibility = View.GONE
        binding?.nextButton?.isEnabled = enableNextButton(normalizedNumber)
    }

    /**
     * A success whose token is empty does nothing, so the tick stays hidden. The listeners are
     * tied to the activity's lifecycle.
     */
    private fun verifyCaptcha() {
        SafetyNet.getClient(requireContext())
            .verifyWithRecaptcha(getString(R.string.recaptcha_site_key))
            .addOnSuccessListener(
                requireActivity()
            ) { response ->
                if (response.tokenResult?.isNotEmpty() == true) {
                    showTick()
                }
            }
            .addOnFailureListener(requireActivity()) { e: Exception ->
                Timber.e(
                    e,
                    "Unable to verify captcha for credentials reset"
                )
                showErrorDialog(message = "Unable to connect to the Acme service. The system may be down for a maintenance activity.\nPlease try again later.")
            }
    }

    /**
     * Sets up the carrier dropdown, the captcha tick, the next button and the masked mobile number input.
     */
    fun initViews() {

        loadCarriersInDropdown()

        // A recreated view must pass the captcha again before Next is enabled.
        isVerified = false
        // Stops here if the layout has no mobile number field; the carrier dropdown is already set
        // up by then.
        binding?.mobileNumber ?: return

        binding?.tickBorders?.setOnClickListener(this)
        binding?.tick?.setOnClickListener(this)
        binding?.nextButton?.setOnClickListener(this)

        val affineFormats: List<String> = Helper.getAffineFormats()

        // With the PREFIX strategy, the mask is chosen from affineFormats by how well the typed
        // prefix matches each format.
        val listener = MaskedTextChangedListener(
            affineFormats = affineFormats,
            field = binding?.mobileNumber!!,
            valueListener = object : MaskedTextChangedListener.ValueListener {
                override fun onTextChanged(
                    maskFilled: Boolean,
                    extractedValue: String,
                    formattedValue: String
                ) {
                    // Hyphens added by the mask are removed before normalization.
                    val normalizedNumber = Helper.getNormalizedNumber(
                        formattedValue.replace("-", ""), false
                    )

                    // Example: a 4-character number triggers a carrier lookup, while at 5 or more
                    // characters the lookup is skipped, so a carrier the user picked by hand stays
                    // selected. At 3 characters or fewer, normalizedNumber is cleared and the
                    // button is disabled.
                    if (normalizedNumber.isNotBlank() && normalizedNumber.length > 3) {
                        if (normalizedNumber.length < 5) {
                            setGSMProvider(normalizedNumber)
                        }
                        this@FragmentMobileNumber.normalizedNumber = normalizedNumber
                        binding?.nextButton?.isEnabled = enableNextButton(normalizedNumber)
                    } else {
                        this@FragmentMobileNumber.normalizedNumber = null
                        binding?.nextButton?.isEnabled = false
                    }

                }
            },
            autocomplete = false,
            affinityCalculationStrategy = AffinityCalculationStrategy.PREFIX,
            primaryFormat = ""
        )

        binding?.mobileNumber?.addTextChangedListener(listener)
        // The mask listener is registered both as a text watcher and as the focus listener.
        binding?.mobileNumber?.onFocusChangeListener = listener
        // Clearing the field runs the value listener, which starts the screen with
        // normalizedNumber null and the button disabled.
        binding?.mobileNumber?.setText("")
        binding?.mobileNumber?.requestFocus()
        binding?.mobileNumber?.requestLayout()
    }


    /**
     * Each clickable view is matched by its id. tickBorders shows while the form is unverified and
     * tick shows once it is verified, so tapping the tick undoes verification.
     */
    override fun onClick(view: View?) {
        if (view?.id == binding?.tickBorders?.id) {
            verifyCaptcha()
        } else if (view?.id == binding?.tick?.id) {
            hideTick()
        } else if (view?.id == binding?.nextButton?.id) {
            loginViewModel.mobileNumber = normalizedNumber
            // gsmProvider is overwritten with the spinner's selected item, replacing the name
            // stored by onItemSelected.
            loginViewModel.countryCode = (binding?.coutryCodeEditText?.text.toString())
            val selectedGsmProvider = binding?.gsmCarrierListCompleteView?.selectedItem
            loginViewModel.gsmProvider = (selectedGsmProvider.toString())
            Timber.d(loginViewModel.nortenixId + ":" + loginViewModel.mobileNumber)
            // Any type other than "id" follows the forgot-password flow.
            if (loginViewModel.type == "id") {
                sendForgotIdOtp()
            } else {
                sendForgotPasswordOtp()
            }
        }
    }


    /**
     * Connectivity changes are ignored on this screen.
     */
    override fun onConnectionStatusChange(isOnline: Boolean) {

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_mobile_number, container, false)
        // The binding wraps the inflated view and is kept for all later view access.
        binding = FragmentMobileNumberBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views must exist before initViews runs, which is why it is called here rather than
        // in onCreateView.
        initViews()
    }

    companion object {
        val TAG: String = FragmentMobileNumber::class.java.simpleName
    }
}
