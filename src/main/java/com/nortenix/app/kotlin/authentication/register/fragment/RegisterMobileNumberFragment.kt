/*
 * Collects a mobile number, country code and carrier during registration and asks the shared
 * RegisterViewModel for a verification OTP. onCreate loads UserSignUpParams from the arguments.
 * onViewCreated then runs initViews, which fills the country code list and the carrier spinner,
 * attaches the input mask and wires the Next button. Each masked text change updates
 * normalizedNumber, may preselect a carrier and recomputes whether Next is enabled, and spinner
 * selections recompute it as well. Clicking Next copies the values into userSignUpParams and sends
 * them to getVerificationOTP.
 */
package com.nortenix.app.kotlin.authentication.register.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.google.gson.Gson
import com.nortenix.app.R
import com.nortenix.app.common.AppData
import com.nortenix.app.databinding.FragmentRegisterMobileNumberBinding
import com.nortenix.app.kotlin.authentication.register.RegisterActivity
import com.nortenix.app.kotlin.authentication.register.adapter.GSMAdapter
import com.nortenix.app.kotlin.authentication.register.extension.setupOTPVerificationCall
import com.nortenix.app.kotlin.authentication.register.model.UserSignUpParams
import com.nortenix.app.kotlin.authentication.register.viewmodel.RegisterViewModel
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.common.enums.TopUpProvider
import com.nortenix.common.enums.ValidationEnum
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.CommonUtils
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RegisterMobileNumberFragment : BaseFragment(),
    View.OnClickListener {

    private var _binding: FragmentRegisterMobileNumberBinding? = null
    internal val binding: FragmentRegisterMobileNumberBinding? get() = _binding
    /**
     * Holds the number without its first character, or null while the input is 3 characters or
     * fewer; both the text listener and the spinner listener read it.
     */
    private var normalizedNumber: String? = null

    lateinit var userSignUpParams: UserSignUpParams

    /**
     * Koin's sharedViewModel scopes the instance to the host activity, so the other registration
     * screens under that activity see the same RegisterViewModel.
     */
    internal val registerViewModel: RegisterViewModel by sharedViewModel()
    /**
     * Index 0 is the "Select" placeholder, so each TopUpProvider name sits at its ordinal plus
     * one.
     */
    private var providers: MutableList<String> = mutableListOf()

    // Validates the number against the sign-up regex stored in the cached app data
    private fun enableNextButton(mobileNumber: String?) =
        !mobileNumber.isNullOrBlank() && mobileNumber.length > 3 && binding?.serviceProvider?.selectedItemPosition != 0 &&
            CommonSharedPrefUtils.getInstance("app_data").getString("app_data", null)
                ?.let { Gson().fromJson(it, AppData::class.java) }
                ?.validationEnumHashMap?.get(ValidationEnum.SIGN_UP_PK_MOBILE_NUMBER_REGEX)
                ?.let { Regex(it).matches(mobileNumber) } ?: false

    private fun maskingMobileNumber() {
        binding?.mobileNumber ?: return

        // The listener ranks Helper's affine formats with the PREFIX strategy to pick the mask it
        // applies.
        val affineFormats = Helper.getAffineFormats()
        val affinityCalculationStrategy = AffinityCalculationStrategy.PREFIX
        val valueListener: MaskedTextChangedListener.ValueListener =
            object : MaskedTextChangedListener.ValueListener {
                override fun onTextChanged(
                    maskFilled: Boolean,
                    extractedValue: String,
                    formattedValue: String
                ) {
                    // Clears any earlier validation error as soon as the user edits the field.
                    binding?.lytMobilNumber?.error = null

                    // Strips the mask's hyphens, so "0300-1234" becomes "03001234" before
                    // normalization.
                    val unformattedString = formattedValue.replace("-", "")

                    val number = Helper.getNormalizedNumber(unformattedString, false)
                    // Input of 3 characters or fewer clears `normalizedNumber` and disables the
                    // button.
                    if (!number.isNullOrBlank() && number.length > 3) {
                        // Preselection runs only for a 4-character number, which is the only
                        // length that passes both this check and the one above.
                        if (number.length < 5) {
                            setGSMProvider(number)
                        }
                        // Drops the first character; if normalization returned "0300",
                        // normalizedNumber becomes "300", and enableNextButton rejects it because
                        // it also needs more than 3 characters.
                        normalizedNumber = number.substring(1)
                        binding?.buttonNext?.isEnabled = enableNextButton(normalizedNumber)
                    } else {
                        normalizedNumber = null
                        binding?.buttonNext?.isEnabled = false
                    }
                }
            }

        // And then we can just connect the listener to a field
        val listener = MaskedTextChangedListener(
            "",
            affineFormats,
            affinityCalculationStrategy,
            true,
            binding!!.mobileNumber,
            null,
            valueListener
        )
        // The same listener object is registered both as the text watcher and as the focus change
        // listener of the field.
        binding!!.mobileNumber.addTextChangedListener(listener)
        binding!!.mobileNumber.onFocusChangeListener = listener
    }

    private fun setGSMProvider(mobileNumber: String) {
        // Looks up the carrier for the number; a null result or a name not in providers leaves the
        // spinner unchanged.
        val gsmCarrier = CommonUtils.getGSMProvider(mobileNumber)
        if (mobileNumber.length >= 3) {
            val currentProvider = providers.firstOrNull { provider -> provider == gsmCarrier?.name }
                ?: return
            // indexOf uses the providers list, so the "Select" entry at 0 is counted in the
            // position.
            binding?.serviceProvider?.setSelection(providers.indexOf(currentProvider))
        } else
            binding?.serviceProvider?.setSelection(0)
    }

    fun initViews() {

        binding?.tvTitle?.text = getString(R.string.hey_context, userSignUpParams.firstName)

        // Country Code ComboBox
        binding?.countryCodeEditText?.dropDownVerticalOffset = 5
        // Anchors the drop-down to the field itself, and the 5-pixel offset above places it just
        // below.
        binding?.countryCodeEditText?.setDropDownAnchor(binding!!.countryCodeEditText.id)
        val countries = mutableListOf<String>()
        // This is the only entry, so the country code is "+ 92" unless the user types something
        // else.
        countries.add("+ 92")
        binding?.countryCodeEditText?.setAdapter(
            ArrayAdapter(
                requireContext(),
                android.R.layout.simple_list_item_1,
                countries
            )
        )


        // Creates the data for the Spinner
        providers = mutableListOf()
        // The placeholder makes position 0 mean "no carrier chosen", which both enable checks
        // reject.
        providers.add("Select")
        providers.addAll(TopUpProvider.values().map { it.name })
        binding?.serviceProvider?.dropDownVerticalOffset = 5
        // Create the ArrayAdapter to use the customised adapter screen
        val arrayAdapter = GSMAdapter(requireContext(), providers)
        binding?.serviceProvider?.adapter = arrayAdapter
        binding?.serviceProvider?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    binding?.buttonNext?.let {
                        // Rejects the placeholder at position 0 directly; enableNextButton also
                        // reads the spinner's current position.
                        it.isEnabled = position != 0 && enableNextButton(normalizedNumber)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }
        // Runs after the spinner is set up, because the mask's listener reads the spinner's
        // selected position.
        maskingMobileNumber()

        binding?.buttonNext?.setOnClickListener(this)

        showKeyboard(binding?.mobileNumber)
    }

    override fun onClick(v: View?) {
        if (v?.id == binding?.buttonNext?.id) {
            // Removes spaces, so "+ 92" is sent as "+92".
            userSignUpParams.countryCode = binding?.countryCodeEditText?.text.toString().replace(" ", "")
            // Can be null here, and the string template below would then pass the text "null".
            userSignUpParams.mobileNumber = normalizedNumber
            userSignUpParams.gsmCarrier = binding?.serviceProvider?.selectedItem.toString()
            registerViewModel.getVerificationOTP(
                "${userSignUpParams.countryCode}",
                "${userSignUpParams.mobileNumber}",
                "${userSignUpParams.gsmCarrier}"
            )
        }
    }

    /**
     * Connectivity changes are ignored on this screen.
     */
    override fun onConnectionStatusChange(isOnline: Boolean) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to an empty UserSignUpParams, so the lateinit field is set before initViews
        // reads firstName; onCreate runs before onViewCreated in the fragment lifecycle.
        userSignUpParams = arguments?.getParcelable<UserSignUpParams>("args_signUp") ?: UserSignUpParams()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRegisterMobileNumberBinding.inflate(inflater, container, false)
        return binding?.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? RegisterActivity)?.toolbar?.setProgress(50)
        initViews()
        // Runs after initViews, once the binding and the views have been set up.
        setupOTPVerificationCall()
    }
}
