/*
 * Collects a mobile number for a top-up payment, checks it, and sends the user to the next step of
 * the top-up flow. initViews reads the request, provider list and flags from the arguments. It
 * fills the provider spinner and wires the masked number field and the contact picker. Every edit
 * stores a normalized number and re-checks the Next button. onNextButtonClick copies the number
 * and provider into the shared request, looks up limits for the chosen provider and package, then
 * navigates to a prepaid screen or fetches a postpaid bill.
 */
package com.nortenix.app.kotlin.topup.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.nortenix.app.R
import com.nortenix.app.isValid
import com.nortenix.app.databinding.FragmentTopUpPhoneNumberBinding
import com.nortenix.app.kotlin.authentication.register.adapter.GSMAdapter
import com.nortenix.app.kotlin.common.dialog.SelectContactDialog
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.kotlin.topup.extensions.setupOneLoadPayments
import com.nortenix.app.kotlin.topup.extensions.setupPostPaidBill
import com.nortenix.app.kotlin.topup.model.ProviderListResponse
import com.nortenix.app.kotlin.topup.model.TopUpPaymentRequest
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.enums.TopUpPackage
import com.nortenix.common.enums.ValidationEnum
import com.nortenix.common.utils.CommonUtils
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy

class TopUpPhoneNumberFragment : TopUpPaymentBaseFragment() {

    /**
     * Backs the provider spinner. Index 0 is always the "Select" placeholder, which
     * enableNextButton treats as no choice.
     */
    private var providers: MutableList<String> = mutableListOf()
    /**
     * Set on every edit of the number field. onNextButtonClick reads this value, not the field
     * text.
     */
    private var normalizedNumber: String? = null

    companion object {
        const val EXTRAS_HIDE_BUNDLES = "extras_hide_bundles"
        const val EXTRAS_SERVICE_PROVIDER_CHANGE_ABLE = "extras_service_provider_change_able"
    }

    lateinit var binding: FragmentTopUpPhoneNumberBinding
    internal var topUpPaymentRequest: TopUpPaymentRequest? = null
    /**
     * Read from the arguments and only passed on to the favourite screen.
     */
    private var hideBundles: Boolean? = false
    private var providerListResponse: ProviderListResponse? = null
    /**
     * Controls whether the spinner is enabled, which providers it lists, and whether typing a
     * number auto-selects a provider.
     */
    private var serviceProviderChangeable = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflate = inflater.inflate(R.layout.fragment_top_up_phone_number, container, false)
        binding = FragmentTopUpPhoneNumberBinding.bind(inflate)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupOneLoadPayments()
        setupPostPaidBill()

        with(binding) {
            // Runs on the field's message queue 300 ms later, after initViews has attached the
            // mask.
            mobileNumber.postDelayed({ showKeyboard(mobileNumber) }, 300)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setContactClickListener() {
        with(binding) {
            mobileNumber.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    // Counts a tap as a tap on the end-side icon when it lands within the icon's
                    // width from the right edge. For example, with a 600 px field and a 48 px
                    // icon, x must be at least 552.
                    if (event.x >= (mobileNumber.width - mobileNumber.compoundDrawables[2].bounds.width())) {
                        // The picker opens only once READ_CONTACTS is granted. The request code
                        // 5760 must match the check in onActivityResult.
                        doWithPermission(
                            mapOf(Manifest.permission.READ_CONTACTS to false),
                            getString(R.string.rationale_view_contacts),
                            {
                                // 5760 is the request code of the contact picker
                                startActivityForResult(
                                    Intent(Intent.ACTION_PICK).apply {
                                        type = ContactsContract.Contacts.CONTENT_TYPE
                                    },
                                    5760
                                )
                            }
                        )
                        // Returning true consumes the icon tap so the field ignores it. Returning
                        // false lets ordinary editing go on.
                        return@setOnTouchListener true
                    }
                }
                return@setOnTouchListener false
            }
        }
    }

    fun onNextButtonClick() {
        // The number must be exactly 11 characters after normalization, for example "03001234567".
        if (normalizedNumber?.length == 11) {
            // Does nothing when no request came in the arguments.
            val topUpPaymentRequest = topUpPaymentRequest ?: return
            topUpPaymentRequest.mobileNumber = normalizedNumber
            topUpPaymentRequest.topupProvider = binding.serviceProvider.selectedItem.toString()

            // Finds the entry in the provider-to-packages map whose key name equals the selected
            // provider string.
            val topUpRequestProviderResourceEnum =
                providerListResponse?.packages?.entries?.find { providers ->
                    providers.key.name == topUpPaymentRequest.topupProvider
                }

            // In that provider's package map, takes the first entry whose key name equals
            // topupPackage. It stores that range as the view model's limits and copies its onelink
            // company id. If nothing matches, the earlier limits stay.
            topUpRequestProviderResourceEnum?.value?.let { ranges ->
                ranges.entries.filter { it ->

                    return@filter it.key.name == topUpPaymentRequest.topupPackage
                }.associate { it -> Pair(it.key, it.value) }.values.firstOrNull()?.let { range ->
                    topUpViewModel.topUpLimits = range
                    this.topUpPaymentRequest?.onelinkCompanyId = range.onelinkCompanyId
                }
            }

            topUpPaymentRequest.mobileNumber = normalizedNumber
            with(topUpPaymentRequest) {
                // Branch order matters. A checked favourite box wins only for prepaid. Any package
                // other than PREPAID or POSTPAID takes no action.
                when {
                    binding.favouriteCheck.isChecked && topupPackage == TopUpPackage.PREPAID.name -> {
                        findNavController().navigate(
                            R.id.action_topUpPhoneNumber_to_topUpFavourite,
                            bundleOf(
                                EXTRAS_HIDE_BUNDLES to hideBundles,
                                "extras_top_up_request" to topUpPaymentRequest
                            )
                        )
                    }
                    topupPackage == TopUpPackage.PREPAID.name -> {
                        // A preset bundle with a fixed provider skips bundle choice and goes
                        // straight to the amount screen. Otherwise the bundle list opens with the
                        // last purchase hidden.
                        if (!bundleId.isNullOrBlank() && !serviceProviderChangeable) {
                            findNavController().navigate(
                                R.id.action_topUpPhoneNumber_to_topUpAmount,
                                bundleOf("extras_top_up_request" to topUpPaymentRequest)
                            )
                        } else {
                            findNavController().navigate(
                                R.id.action_topUpPhoneNumber_to_topUpPBundles,
                                bundleOf(
                                    "extras_top_up_request" to topUpPaymentRequest,
                                    "extra_hide_last_purchase" to true

                                )
                            )

                        }
                    }
                    TopUpPackage.POSTPAID.name == topupPackage -> {
                        // Postpaid does not navigate here. It only asks the view model for the
                        // bill.
                        topUpViewModel.fetchPostPaidBill(
                            topUpPaymentRequest.mobileNumber.toString(),
                            topUpPaymentRequest.topupProvider.toString()
                        )
                    }
                }
            }
        } else {
            // Shown whenever the normalized number is not 11 characters long.
            binding.lytMobilNumber.error = getString(R.string.error_gsmprofile_numberInvalid)
        }
    }

    fun initViews() {
        with(binding) {
            arguments?.let {
                // The arguments are read first because the spinner state and its list below depend
                // on serviceProviderChangeable. getBoolean gives false when a key is absent.
                hideBundles = it.getBoolean(EXTRAS_HIDE_BUNDLES)
                topUpPaymentRequest = it.getParcelable("extras_top_up_request")
                providerListResponse = it.getParcelable("extra_params_providers_list")
                serviceProviderChangeable =
                    it.getBoolean(EXTRAS_SERVICE_PROVIDER_CHANGE_ABLE, false)
            }
            if (!serviceProviderChangeable) {
                imgCarrot.visibility = View.GONE
                serviceProvider.isEnabled = false
            } else {
                imgCarrot.visibility = View.VISIBLE
                serviceProvider.isEnabled = true
            }
            // With a fixed provider the list is the placeholder plus the request's provider, which
            // must not be null here. Otherwise it is the placeholder plus every package key name.
            providers =
                mutableListOf<String>().apply {
                    add("Select")
                    if (!serviceProviderChangeable) {
                        topUpPaymentRequest?.topupProvider.let { add(it!!) }
                    } else {
                        // map is used only for its side effect of adding each name.
                        providerListResponse?.packages?.entries?.map {
                            add(it.key.name)
                        }
                    }
                }
            val gsmAdapter =
                GSMAdapter(requireContext(), providers)
            serviceProvider.dropDownVerticalOffset = 5
            binding.serviceProvider.adapter = gsmAdapter
            binding.serviceProvider.onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // enableNextButton depends on the spinner position, so the button is
                    // re-checked on every selection as well as on every edit.
                    binding.btnNext.isEnabled =
                        enableNextButton(
                            Helper.getNormalizedNumber(
                                binding.mobileNumber.text.toString().replace("-", ""),
                                false
                            )
                        )
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
            // Preselects the spinner position of the provider already in the request.
            providers
                .indexOfFirst { it == topUpPaymentRequest?.topupProvider }
                .apply { binding.serviceProvider.setSelection(this) }
            // The mask is attached before the touch listener.
            maskingMobileNumber()
            setContactClickListener()

            binding.btnNext.setOnClickListener {
                onNextButtonClick()
            }
        }
    }


    private fun maskingMobileNumber() {
        // With the PREFIX strategy, the mask whose prefix best matches the typed text is used.
        val affineFormats = Helper.getAffineFormats()

        with(binding) {
            val field = MaskedTextChangedListener(
                "",
                affineFormats,
                AffinityCalculationStrategy.PREFIX,
                false,
                mobileNumber,
                null,
                object : MaskedTextChangedListener.ValueListener {
                    override fun onTextChanged(
                        maskFilled: Boolean,
                        extractedValue: String,
                        formattedValue: String
                    ) {
                        // Any "invalid number" error is cleared as soon as the user edits.
                        lytMobilNumber.error = null
                        // Dashes added by the mask are removed before normalizing.
                        val cc = Helper.getNormalizedNumber(formattedValue.replace("-", ""), false)
                        // Provider detection runs only when the normalized number is exactly 4
                        // characters, such as "0300". Longer input keeps whatever provider was
                        // chosen.
                        if (!cc.isBlank() && cc.length > 3) {
                            if (cc.length < 5) {
                                setGSMProvider(cc)
                            }
                        }
                        // Stored even when blank, so a cleared field fails the 11-character check.
                        normalizedNumber = cc
                        btnNext.isEnabled = enableNextButton(cc)
                    }
                }
            )
            // The same listener is registered for both text and focus changes.
            binding.mobileNumber.addTextChangedListener(field)
            binding.mobileNumber.onFocusChangeListener = field
        }
    }

    /**
     * Acts only when the provider may change. Inputs of 3 or more characters select the spinner
     * entry whose name equals the detected provider's name; shorter inputs reset to "Select".
     */
    private fun setGSMProvider(number: String) {
        if (serviceProviderChangeable) {
            val provider = CommonUtils.getGSMProvider(number)
            if (number.length >= 3) {
                // When no entry matches, the current selection stays.
                providers.firstOrNull { gsmProvider -> gsmProvider == provider?.name }
                    ?.let {
                        binding.serviceProvider.setSelection(providers.indexOf(it))
                    }
            } else {
                binding.serviceProvider.setSelection(0)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 5760 is the request code of the contact picker
        if (resultCode == Activity.RESULT_OK && requestCode == 5760 && data != null) {
            data.data?.let { uri ->
                Helper.getSelectedContactNumbers(requireContext(), uri).takeIf {
                    !it.isNullOrEmpty()
                }?.let { contacts ->
                    when (contacts.size) {
                        // A single number is used at once. Several numbers open a chooser dialog,
                        // and cancelling it leaves the field unchanged.
                        1 -> {
                            validateNumber(contacts.first())
                        }
                        else -> {
                            SelectContactDialog(requireContext()).setContacts(
                                contacts
                            ).show(object :
                                BaseDialog.DialogCloseListener<Any?> {
                                override fun onPositiveAction(value: Any?) {
                                    validateNumber(value.toString())
                                }

                                override fun onNegativeAction(value: Any?) {
                                }
                            })
                        }
                    }

                }
                    ?: binding.mobileNumber.text.clear()

            }
        }
    }

    /**
     * Accepts numbers that start with one of the listed Pakistani prefixes, after spaces are
     * removed. The length check uses the original text, so "0300 1234567" counts as 12 characters.
     */
    fun validateNumber(value: String) {
        val number = value.replace(" ", "")
        val pattern = ("^(00923|\\+923|03|0923|923|3)").toRegex()
        if (pattern.containsMatchIn(number) && value.length >= 10) {
            binding.mobileNumber.apply {
                // setText fires the mask listener, which recomputes normalizedNumber and the
                // button state. The cursor then moves to the end.
                setText(number)
                setSelection(text.length)
                setGSMProvider(number)
            }


        } else {
            // A rejected number shows a dialog and clears the field.
            showErrorDialog(message = "Invalid Number.")
            binding.mobileNumber.setText("")
        }
    }

    /**
     * Both conditions must hold: a real provider is chosen, not the placeholder, and the number
     * passes the PK_MOBILE_NUMBER_REGEX check.
     */
    private fun enableNextButton(mobileNumber: String): Boolean {
        return binding.serviceProvider.selectedItemPosition != 0 && mobileNumber.isValid(
            validationEnum = ValidationEnum.PK_MOBILE_NUMBER_REGEX
        )
    }
}
