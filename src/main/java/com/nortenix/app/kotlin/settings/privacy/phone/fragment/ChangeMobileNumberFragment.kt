/*
 * Collects a new mobile number and GSM carrier, confirms them with an MPIN pin block and submits a
 * change request through the shared settings view model. The masked input guesses the carrier from
 * the number prefix and enables Next; Next validates the input, stores mobileNumber and
 * gsmCarrier, then opens the MPIN dialog, which builds the request and calls changeMobileNumber.
 * On success the host activity opens the OTP step, or the existing OTP fragment restarts its
 * timer; any other result goes to the activity's handleErrors. The host must be a
 * BasePaymentActivity, and the success path also casts it to ChangeMobileNumberActivity.
 */
package com.nortenix.app.kotlin.settings.privacy.phone.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.activity.OnBackPressedCallback
import com.nortenix.app.R
import com.nortenix.app.databinding.FragmentChangeMobileNumberBinding
import com.nortenix.app.kotlin.authentication.register.adapter.GSMAdapter
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.kotlin.settings.privacy.phone.ChangeMobileNumberActivity
import com.nortenix.app.kotlin.settings.privacy.phone.model.ChangeMobileNumberRequest
import com.nortenix.app.kotlin.settings.viewmodel.UserSettingsViewModel
import com.nortenix.app.utils.SharedPreferenceUtils
import com.nortenix.common.enums.AlertType
import com.nortenix.common.enums.TopUpProvider
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.model.payment.SendCallAgainData
import com.nortenix.common.utils.CommonUtils
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChangeMobileNumberFragment : BaseFragment() {
    private var _binding: FragmentChangeMobileNumberBinding? = null
    /**
     * Throws if used while _binding is null, so it is only valid from onCreateView onward.
     */
    private val binding get() = _binding!!
    /**
     * Used only when changeMobileNumber runs with showFragment false; if it is null, no timer is
     * restarted.
     */
    var fragment: ChangeMobileNumberOTPFragment? = null

    /**
     * Index 0 is the "Select" placeholder and the rest are TopUpProvider names, so list indices
     * equal spinner positions.
     */
    private var providers: List<String> = ArrayList()
    /**
     * Holds the digits without dashes, set on Next; initializeMPINDialog reads it, and the OTP
     * screen receives it.
     */
    internal var mobileNumber = ""
    internal var gsmCarrier = ""

    internal val userSettingsViewModel by sharedViewModel<UserSettingsViewModel>()

    companion object {
        private var instance: ChangeMobileNumberFragment? = null
        fun newInstance(): ChangeMobileNumberFragment {
            // The companion keeps the most recently created fragment; onDestroy clears it only if
            // it is still this object.
            instance = ChangeMobileNumberFragment()
            val bundle = Bundle()
            instance?.arguments = bundle

            return instance!!
        }
    }

    /**
     * Back finishes the whole host activity instead of popping this fragment; onViewCreated
     * registers it against the view lifecycle.
     */
    val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            this@ChangeMobileNumberFragment.activity?.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChangeMobileNumberBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        initViews()
    }

    fun changeMobileNumber(
        showFragment: Boolean = true,
        changeMobileNumberRequest: ChangeMobileNumberRequest
    ) {
        // Each call observes a new LiveData tied to the view lifecycle; the progress dialog shown
        // before the call is hidden on any result.
        userSettingsViewModel.changeMobileNumber(changeMobileNumberRequest).observe(viewLifecycleOwner) { result ->
            hideProgressDialog()

            if (result.success) {
                val changeMobileNumberOTPFragment =
                    activity?.supportFragmentManager?.findFragmentByTag(
                        ChangeMobileNumberOTPFragment::class.java.simpleName
                    )

                // If an OTP fragment with this tag already exists, control falls through to
                // handleErrors below even when the result succeeded.
                if (changeMobileNumberOTPFragment == null) {
                    SharedPreferenceUtils.resetToNormalMPINData()

                    // True opens the OTP screen with the stored number and carrier; false restarts
                    // the timer on the held fragment.
                    if (showFragment)
                        (activity as ChangeMobileNumberActivity).openChangeMobileNumberOTPFragment(
                            mobileNumber,
                            gsmCarrier
                        )
                    else
                        fragment?.startTimer()

                    return@observe
                }
            }

            (activity as BasePaymentActivity?)?.apply {
                // onSendCallAgain reopens the MPIN dialog with the same data only when it asks for
                // it; onError shows the server message, or an empty one if none.
                handleErrors(
                    result,
                    onSendCallAgain = { sendCallAgainData ->
                        if (sendCallAgainData.shouldShowMpinDialog)
                            initializeMPINDialog(sendCallAgainData)
                    },
                    onCancel = {},
                    onError = {
                        this@ChangeMobileNumberFragment.showAlertMessageDialog(
                            AlertType.Error,
                            this@ChangeMobileNumberFragment.getString(
                                R.string.dialog_title_sorry
                            ),
                            result.errorMessage ?: "",
                            null
                        )
                    }
                )
            }
        }
    }

    private fun initViews() {
        loadCarriersInDropdown()

        // The primary format is empty, so the mask is picked from Helper's affine formats by
        // prefix affinity, with autocomplete on.
        val listener = MaskedTextChangedListener(
            primaryFormat = "",
            affineFormats = Helper.getAffineFormats(),
            affinityCalculationStrategy = AffinityCalculationStrategy.PREFIX,
            autocomplete = true,
            field = binding.cellNumberEdittext,
            listener = null,
            valueListener = object : MaskedTextChangedListener.ValueListener {
                override fun onTextChanged(
                    maskFilled: Boolean,
                    extractedValue: String,
                    formattedValue: String
                ) {
                    // Strips dashes and normalizes without a country code; the carrier lookup runs
                    // only when the result is exactly 4 characters long, the only length between 3
                    // and 5.
                    val mobileNumber = Helper.getNormalizedNumber(
                        (formattedValue.replace(
                            "-",
                            ""
                        )), appendCountryCode = false
                    )
                    if (mobileNumber.isNotBlank()) {
                        // set GSM provider according to the entered number prefix
                        if (mobileNumber.length > 3 && mobileNumber.length < 5) {
                            setGSMProvider(mobileNumber)
                        }
                    }

                    // Next is enabled only when the mask is complete and a real carrier (position
                    // above 0) is selected; the error is cleared at the same time.
                    if (maskFilled && binding.serviceProvider.selectedItemPosition > 0) {
                        binding.lytMobilNumber.error = null
                        binding.nextButton.isEnabled = true
                    } else {
                        binding.nextButton.isEnabled = false
                    }
                }
            })

        binding.cellNumberEdittext.addTextChangedListener(listener)
        binding.cellNumberEdittext.onFocusChangeListener = listener
        binding.nextButton.setOnClickListener {
            // perform validations
            if (binding.cellNumberEdittext.text.toString().contains("-")) {
                // A dashed value shorter than 12 characters is rejected; text without dashes skips
                // this length check.
                if (binding.cellNumberEdittext.text.toString().length < 12) {
                    binding.lytMobilNumber.error = getString(R.string.error_gsmprofile_numberInvalid)
                    return@setOnClickListener
                }
            }

            // Matches the placeholder at index 0 of providers, so no carrier has been chosen.
            if (binding.serviceProvider.selectedItem.toString() == "Select") {
                showAlertMessageDialog(
                    AlertType.Error,
                    getString(R.string.dialog_title_sorry),
                    "Select gsm service provider",
                    null
                )
                return@setOnClickListener
            }

            // These stored values feed the MPIN request and, on success, the OTP screen.
            mobileNumber = binding.cellNumberEdittext.text.toString().replace("-", "")
            gsmCarrier = binding.serviceProvider.selectedItem.toString()
            initializeMPINDialog()
        }
    }

    fun initializeMPINDialog(
        sendCallAgainData: SendCallAgainData? = null,
        showFragment: Boolean = true
    ) {
        (activity as BasePaymentActivity?)?.apply {
            // A null pin block ends the flow silently; sendCallAgainData is passed through for the
            // retry path from handleErrors.
            generatePinBlock("to change mobile number", { pinBlock ->
                if (pinBlock != null) {
                    // The carrier is read again from the spinner here, not from the stored
                    // gsmCarrier field.
                    val request = ChangeMobileNumberRequest(
                        countryCode = this@ChangeMobileNumberFragment.getString(R.string.country_code),
                        mobileNumber = mobileNumber,
                        gsmCarrier = binding.serviceProvider.selectedItem.toString()
                    ).also { it.pinBlock = pinBlock }

                    // The request is sent only if security params are generated; this fragment's
                    // context must be a BasePaymentActivity for the cast.
                    if (request.generateSecurityParamsForActivity(this@ChangeMobileNumberFragment.context as BasePaymentActivity)) {
                        this@ChangeMobileNumberFragment.showProgressDialog()
                        changeMobileNumber(showFragment, request)
                    }
                }
            }, sendCallAgainData)
        }
    }

    private fun loadCarriersInDropdown() {
        // Rebuilt on each view creation so positions stay aligned with the adapter below.
        providers = buildList {
            add("Select")
            addAll(TopUpProvider.values().map { it.name })
        }

        binding.serviceProvider.adapter = GSMAdapter(requireContext(), providers)

        // Hides the keyboard on touch; returning false lets the spinner still handle the touch and
        // open.
        binding.serviceProvider.setOnTouchListener { v, _ ->
            hideKeyboard(v)
            return@setOnTouchListener false
        }

        binding.serviceProvider.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Choosing the placeholder always disables Next, whatever the number field
                    // holds.
                    if (position == 0) {
                        binding.nextButton.isEnabled = false
                    }

                    // A real carrier together with 12 characters of text enables Next, the same
                    // length the click check requires.
                    if (position != 0 && binding.cellNumberEdittext.length() == 12) {
                        binding.nextButton.isEnabled = true
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
    }

    private fun setGSMProvider(mobileNumber: String) {
        val userGSM = CommonUtils.getGSMProvider(mobileNumber)

        // Selects the carrier whose name equals the looked-up provider; with no match the current
        // selection stays, and setSelection triggers onItemSelected.
        if (mobileNumber.length >= 3) {
            val carrier = providers.find { it == userGSM?.name }

            if (carrier != null) {
                binding.serviceProvider.setSelection(providers.indexOf(carrier))
            }
        } else {
            binding.serviceProvider.setSelection(0)
        }
    }

    /**
     * Connectivity changes have no effect on this screen.
     */
    override fun onConnectionStatusChange(isOnline: Boolean) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // The identity check keeps an older fragment's destroy from clearing a newer instance.
        if (instance === this) instance = null
    }
}
