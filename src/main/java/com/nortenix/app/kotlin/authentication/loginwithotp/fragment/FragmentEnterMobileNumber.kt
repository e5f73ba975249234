/*
 * Collects a mobile number and a carrier for login without a password, and gates the next button
 * on a reCAPTCHA check. onCreate reads the nortenixID argument. onViewCreated copies it into
 * userLoginParams and calls initViews, which fills the carrier spinner, attaches a masked input
 * listener and observes loginViewModel.loginWithoutPassword. Typing keeps normalizedNumber current
 * and can pick the carrier, and tapping the tick border runs SafetyNet reCAPTCHA to set
 * isVerified. Tapping next fills userLoginParams and calls the view model, and a successful result
 * navigates to the OTP screen with those params.
 */
package com.nortenix.app.kotlin.authentication.loginwithotp.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.google.android.gms.safetynet.SafetyNet
import com.nortenix.app.R
import com.nortenix.app.isValid
import com.nortenix.app.databinding.FragmentEnterMobileNumberBinding
import com.nortenix.app.kotlin.authentication.login.model.UserLoginParams
import com.nortenix.app.kotlin.authentication.login.viewmodel.LoginViewModel
import com.nortenix.app.kotlin.authentication.register.model.CarrierAdapter
import com.nortenix.app.kotlin.authentication.register.model.CarrierModel
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.common.reObserve
import com.nortenix.common.enums.ValidationEnum
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.CommonUtils
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

/**
 * Implements View.OnClickListener so that one onClick sends taps on the tick border, the tick and
 * the next button by view id.
 */
class FragmentEnterMobileNumber : BaseFragment(), View.OnClickListener {

    companion object {
        val TAG: String = FragmentEnterMobileNumber::class.java.simpleName
    }

    /**
     * Null until onCreateView inflates it, so every access goes through safe calls.
     */
    private var binding: FragmentEnterMobileNumberBinding? = null

    private lateinit var carrierModelArrayList: java.util.ArrayList<CarrierModel>

    /**
     * One instance per fragment: init fills the device fields, username is set in onViewCreated
     * and again on next, and the same object is passed to the OTP screen.
     */
    private val userLoginParams = UserLoginParams()

    /**
     * Koin's sharedViewModel scopes this to the host activity, so gsmProvider written here is seen
     * by other fragments of that activity.
     */
    private val loginViewModel by sharedViewModel<LoginViewModel>()

    private var nortenixID : String? = null

    /**
     * Holds the last normalized input longer than 3 characters, or null when the input is shorter
     * or blank.
     */
    private var normalizedNumber: String? = null
    /**
     * Set only by a successful captcha and cleared by tapping the tick or by initViews;
     * enableNextButton returns it as its final check.
     */
    private var isVerified = false

    /**
     * Runs at construction, so rootAcknowledged is read once then and later changes to the
     * preference are not picked up.
     */
    init {
        userLoginParams.run {
            deviceName = Build.MANUFACTURER + " " + Build.MODEL
            deviceType = "ANDROID"
            rootAcknowledged = CommonSharedPrefUtils.rootAcknowledged
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = FragmentEnterMobileNumberBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing argument leaves nortenixID null, and username is then null too.
        arguments?.let {
            nortenixID = it.getString("nortenixID")
        }
    }

    private fun hideTick() {
        isVerified = false
        binding?.tick?.visibility = View.GONE
        binding?.tickBorders?.visibility = View.VISIBLE
        // The button is disabled directly because isVerified is now false, so enableNextButton
        // would return false anyway.
        binding?.nextButton?.isEnabled = false
    }


    private fun showTick(){
        isVerified = true
        binding?.tick?.visibility = View.VISIBLE
        binding?.tickBorders?.visibility = View.GONE
        // Recomputed because the carrier and the number may already be valid before the captcha
        // passes.
        binding?.nextButton?.isEnabled = enableNextButton(normalizedNumber)
    }

    private fun verifyCaptcha() {
        SafetyNet.getClient(requireContext())
            .verifyWithRecaptcha(requireContext().getString(R.string.recaptcha_site_key))
            .addOnSuccessListener(requireActivity()) { response ->
                if (response.tokenResult?.isNotEmpty() == true) {
                    showTick()
                }
            }
            .addOnFailureListener(requireActivity()) { e ->
                Timber.e(e, "Unable to verify captcha for login without password")
                showErrorDialog(message = "Unable to connect to the Quillbank service. The system may be down for a maintenance activity.\nPlease try again later.")
            }
    }

    /**
     * Looks the carrier up by a case-insensitive name match; if nothing matches or the binding is
     * gone, the current selection is kept.
     */
    private fun setGSMProvider(mobileNumber: String) {
        CommonUtils.getGSMProvider(normalizedNumber = mobileNumber).run {
            // Called from the text listener only with 4-character numbers, so this branch is the
            // one taken there.
            if (mobileNumber.length > 2) {
                val carrierModel =
                    carrierModelArrayList.firstOrNull { it.carrierName.equals(this?.name, true) }
                        ?: return
                val gsmCarrierListCompleteView = binding?.gsmCarrierListCompleteView ?: return
                // Changing the selection runs onItemSelected, which stores gsmProvider and
                // recomputes the next button.
                gsmCarrierListCompleteView.setSelection(carrierModelArrayList.indexOf(carrierModel))
            } else { // Too short to identify a carrier: reset to the first entry
                binding?.gsmCarrierListCompleteView?.let {
                   it.setSelection(0)
                }
            }
        }
    }

    private fun setupLoginCall(){
        loginViewModel.loginWithoutPassword.reObserve(this) { apiResultUIModel ->
            if(apiResultUIModel.showProgress) {
                showProgressDialog()
            } else if (apiResultUIModel.showSuccess != null) {
                hideProgressDialog()
                // consume() returning null skips the event, so an already handled result does not
                // navigate or show a dialog twice.
                apiResultUIModel.showSuccess?.let { event ->
                    event.consume()?.let { result ->
                        if (result.success) {
                            findNavController().navigate(
                                R.id.action_enterMobileNumber_to_enterOTP,
                                bundleOf("userLoginParams" to userLoginParams, "title" to "Verify Login"),
                                null
                            )
                        } else {
                            showErrorDialog(message = result.errorMessage)
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        userLoginParams.username = nortenixID

        initViews()
    }

    fun initViews() {

        // Loaded before the null check so that carrierModelArrayList is initialized before any
        // listener reads it.
        loadCarriersInDropdown()
        isVerified = false

        // Without the input view, no click listeners, mask or login observer are set up.
        if(binding?.mobileNumber == null)
            return

        binding?.tickBorders?.setOnClickListener(this)
        binding?.tick?.setOnClickListener(this)
        binding?.nextButton?.setOnClickListener(this)

        // The primary format is empty, so the mask comes from Helper.getAffineFormats() chosen by
        // the PREFIX strategy.
        val listener = MaskedTextChangedListener(
            "",
            Helper.getAffineFormats(),
            AffinityCalculationStrategy.PREFIX,
            false,
            binding?.mobileNumber!!,
            null,
            object : MaskedTextChangedListener.ValueListener {
                override fun onTextChanged(
                    maskFilled: Boolean,
                    extractedValue: String,
                    formattedValue: String
                ) {
                    // Hyphens are removed from the formatted text before it is normalized.
                    val normalizedNumberValue = Helper.getNormalizedNumber(
                        formattedValue.replace("-",""),
                        false
                    )

                    // A result of 3 or fewer characters clears normalizedNumber and disables next.
                    if(!normalizedNumberValue.isNullOrBlank() && normalizedNumberValue.length > 3){
                        // Together with the outer check this matches only length 4, e.g. when the
                        // fourth digit is typed; longer edits leave a carrier the user picked by
                        // hand alone.
                        if (normalizedNumberValue.length < 5) {
                            setGSMProvider(normalizedNumberValue)
                        }
                        normalizedNumber = normalizedNumberValue
                        binding?.nextButton?.isEnabled = enableNextButton(normalizedNumberValue)
                    } else {
                        normalizedNumber = null
                        binding?.nextButton?.isEnabled = false
                    }
                }
            }
        )

        binding?.mobileNumber!!.addTextChangedListener(listener)
        // The same listener also handles focus changes on the input.
        binding?.mobileNumber!!.onFocusChangeListener = listener

        binding?.mobileNumber?.setText("")
        binding?.mobileNumber?.requestFocus()
        binding?.mobileNumber?.requestLayout()

        // Registered last, after the views and listeners are ready.
        setupLoginCall()
    }

    private fun loadCarriersInDropdown() {

        carrierModelArrayList = Helper.getMobileCarriers()

        binding?.gsmCarrierListCompleteView?.let {
            it.adapter = CarrierAdapter(requireContext(), carrierModelArrayList)
        }

        binding?.gsmCarrierListCompleteView?.let {
            it.setOnTouchListener { view, _ ->
                hideKeyboard(view)
                // Returning false lets the spinner still handle the touch and open after the
                // keyboard is hidden.
                false
            }
        }

        binding?.gsmCarrierListCompleteView?.let {
            it.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // The position indexes carrierModelArrayList directly because the adapter was
                    // built from that same list.
                    val carrierModel = carrierModelArrayList[position]
                    loginViewModel.gsmProvider = carrierModel.carrierName
                    binding?.nextButton?.let{
                        it.isEnabled = enableNextButton(normalizedNumber)
                    }

                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {
                }
            }
        }
    }

    private fun enableNextButton(mobileNumber: String?) : Boolean{
        // Position 0 counts as no carrier chosen, so next stays disabled even with a valid,
        // verified number.
        if(binding?.gsmCarrierListCompleteView?.selectedItemPosition == 0)
            return false

        // Checks run in order: carrier, then the PK mobile regex, then the captcha state.
        if(mobileNumber != null && mobileNumber.isValid(validationEnum = ValidationEnum.PK_MOBILE_NUMBER_REGEX))
            return isVerified
        else
            return false
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            binding?.tickBorders?.id -> {
                verifyCaptcha()
            }
            binding?.tick?.id -> {
                hideTick()
            }
            binding?.nextButton?.id -> {
                // The trim strips leading and trailing spaces and control characters, since it
                // drops every char up to ' '.
                userLoginParams.username = nortenixID?.trim { it <= ' ' }
                userLoginParams.mobileNumber = normalizedNumber
                userLoginParams.subAction = "loginWithoutPassword"
                // The result arrives through the observer set up in setupLoginCall.
                loginViewModel.loginWithoutPassword(userLoginParams)
            }
        }
    }
}
