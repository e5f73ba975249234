/*
 * Runs the residential-address step of the wallet-enable flow. It fills its fields from the
 * hosting activity's shared request and builds the country dropdown from app data cached as JSON
 * in shared preferences. Every text change revalidates the form and turns the Next button on or
 * off. Clicks open the province or city picker, or go on to the map screen, and each of those
 * routes calls setRequestData first. The binding exists only between onCreateView and
 * onDestroyView, so every `_binding!!` access must stay inside that window.
 */
package com.nortenix.app.payment.enablewallet.fragments

import com.nortenix.app.isValid
import com.nortenix.app.setRequestData
import com.nortenix.app.validateText

import com.nortenix.app.kotlin.settings.privacy.address.fragments.FragmentAddressSearchCityOrProvince
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController

import com.google.gson.Gson
import com.nortenix.app.R
import com.nortenix.app.common.AppData
import com.nortenix.app.databinding.FragmentAddressInfoEnablePaymentBinding
import com.nortenix.app.payment.enablewallet.BasePaymentFragment
import com.nortenix.app.payment.enablewallet.EnableWalletActivity
import com.nortenix.app.payment.enablewallet.adapter.NewAutoCompleteStringAdapter
import com.nortenix.app.payment.enablewallet.model.EnableWalletRequest
import com.nortenix.app.payment.enablewallet.model.ResidentialAddressData
import com.nortenix.app.utils.ValidationError
import com.nortenix.common.enums.ValidationEnum
import com.nortenix.common.utils.CommonSharedPrefUtils

import timber.log.Timber

/**
 * Text watching comes through the base class: `addTextChangedListener(this)` passes this fragment,
 * and onTextChanged is an override that calls super.
 */
class AddressInfoFragment : BasePaymentFragment(), View.OnClickListener {

    /**
     * Holds the view binding, which is null before onCreateView and after onDestroyView.
     */
    internal var _binding: FragmentAddressInfoEnablePaymentBinding? = null
    /**
     * Throws if it is read while the view is not alive.
     */
    internal val binding get() = _binding!!
    /**
     * Taken from the hosting activity in onViewCreated. It stays null if the host is not an
     * EnableWalletActivity, and then every `?.` write to it is skipped.
     */
    internal var enableWalletRequest: EnableWalletRequest? = null
    /**
     * Country names for the dropdown and for the validity check. It stays empty when no cached app
     * data is found.
     */
    var countries: List<String> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with attachToRoot false, because the fragment manager attaches the returned
        // root itself.
        _binding = FragmentAddressInfoEnablePaymentBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // When the user returns from a picker, the other-city field's visibility follows the saved
        // flag, and a null flag counts as hidden.
        enableWalletRequest?.let {
            _binding!!.lytOtherCity.isVisible = it.residentialAddressData.isOtherCitySelected
                ?: false
        }
    }

    override fun onStop() {
        super.onStop()
        // onStop runs before onDestroyView, so the binding is still set here.
        hideKeyboard(_binding!!.root)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as EnableWalletActivity?)?.let {
            (it.binding.navHostFragment.layoutParams as? RelativeLayout.LayoutParams)?.run {
                // The safe cast skips the rule when the nav host's layout params are not
                // RelativeLayout params.
                addRule(RelativeLayout.BELOW, it.binding.myAppBar.root.id)
            }

        }
        (activity as EnableWalletActivity?)?.progressToolbar?.setProgress(16)
        // Must be assigned before the listeners and restore logic below, because they all read
        // this field.
        enableWalletRequest = (activity as? EnableWalletActivity)?.enableWalletRequest
        _binding!!.btnNext.setOnClickListener(this)
        _binding!!.cityEditText.setOnClickListener(this)
        _binding!!.provinceEditText.setOnClickListener(this)
        // Each of these fields sends its changes to onTextChanged, which recomputes whether Next
        // is enabled.
        _binding!!.addressLine1.addTextChangedListener(this)
        _binding!!.addressLine2.addTextChangedListener(this)
        _binding!!.landMark.addTextChangedListener(this)
        _binding!!.countryEditText.addTextChangedListener(this)
        _binding!!.provinceEditText.addTextChangedListener(this)
        _binding!!.cityEditText.addTextChangedListener(this)
        _binding!!.otherCityEditText.addTextChangedListener(this)
        // A missing preference gives null, and countries then stays an empty list.
        var data = CommonSharedPrefUtils.getInstance("app_data").getString("app_data", null)
            ?.let { Gson().fromJson(it, AppData::class.java) }
        if (data != null) {
            data = CommonSharedPrefUtils.getInstance("app_data").getString("app_data", null)
                ?.let { Gson().fromJson(it, AppData::class.java) }
            countries = data!!.countries
        }
        val adapter = NewAutoCompleteStringAdapter(requireContext(), android.R.layout.simple_list_item_1, countries)
        adapter.setDropDownViewResource(android.R.layout.select_dialog_item)
        // Sets the completion threshold to 0 so suggestions can appear with little or no typed
        // text.
        _binding!!.countryEditText.threshold = 0
        _binding!!.countryEditText.setAdapter(adapter)
        _binding!!.countryEditText.setOnItemClickListener { parent, _, position, _ ->
            val selected = parent.getItemAtPosition(position) as String
            // Choosing a different country replaces the whole residential address object and
            // clears province and city, since those picks depend on the country. Choosing the same
            // country changes nothing.
            if (selected != enableWalletRequest?.residentialAddressData?.country) {
                enableWalletRequest?.residentialAddressData = ResidentialAddressData()
                enableWalletRequest?.residentialAddressData?.isOtherCitySelected = false
                _binding?.lytOtherCity?.isVisible = false
                _binding?.provinceEditText?.text = null
                _binding?.cityEditText?.text = null
            }
        }
        // Restores a country saved earlier in the request.
        if (enableWalletRequest?.residentialAddressData?.country != null) {
            _binding!!.countryEditText.setText(enableWalletRequest?.residentialAddressData?.country)
            _binding!!.countryEditText.setSelectionFromDropDown(true)
        } else {
            // All paths end in "Pakistan". An empty list gives it directly, a list that contains
            // it finds it, and a list without it returns null, which the next check replaces.
            var country = if (countries.isNullOrEmpty()) "Pakistan" else countries.find {
                it == "Pakistan"
            }
            if (country == null) {
                country = "Pakistan"
            }
            // Writes the default into the request too, so the form and the request agree.
            enableWalletRequest?.residentialAddressData?.country = country
            _binding!!.countryEditText.setSelectionFromDropDown(true)
            _binding!!.countryEditText.setText(country)
        }
        Timber.d(_binding!!.tvHeader.text.toString())
        Timber.d(_binding!!.tvHeader.visibility.toString())

       // Re-populates the fields when the fragment is shown again, for example after the user
       // comes back from the city or province picker.
       if(enableWalletRequest?.residentialAddressData != null) {
           val residentialAddressData =enableWalletRequest?.residentialAddressData
           if(residentialAddressData?.addressLine1 != null){
               _binding!!.addressLine1.let {
                   it.setText(residentialAddressData?.addressLine1)
               }
           }
           if(residentialAddressData?.addressLine2 != null){
               _binding!!.addressLine2.let{
                   it.setText(residentialAddressData?.addressLine2)
               }
           }
           if(residentialAddressData?.landMark != null){
               _binding!!.landMark.let{
                   it.setText(residentialAddressData?.landMark)
               }
           }
           if(residentialAddressData?.country != null){
               _binding!!.countryEditText.let{
                   it.setText(residentialAddressData.country)
               }
           }
           if(residentialAddressData?.province != null){
               _binding!!.provinceEditText.let {
                   it.setText(residentialAddressData.province)
               }
           }
           // The other-city row starts hidden and is shown only when the saved city equals the
           // other_city string resource.
           _binding!!.lytOtherCity.visibility = View.GONE
           if(residentialAddressData?.city != null){
               _binding!!.cityEditText.let{
                   it.setText(residentialAddressData?.city)
                   if(residentialAddressData.city == getString(R.string.other_city)){
                       _binding!!.lytOtherCity.visibility = View.VISIBLE
                   }
               }

           }
       }

    }

    // Shows errors on focused fields (or on all fields when saving), then reports whether the whole form is valid.
    @Throws(ValidationError::class)
    private fun hasFocusOrClick(isSaving: Boolean = false): Boolean {
        // When not saving, only the focused field is checked, so errors appear on the field being
        // edited rather than on untouched ones.
        if (_binding!!.addressLine1.hasFocus() || isSaving) {
            _binding!!.addressLine1.validateText(inputLayout = _binding!!.lytAddressLine1,
                error = "Invalid Address line 1", validationEnum = ValidationEnum.ADDRESS_REGEX
            )
        }
        if (_binding!!.addressLine2.text.toString().trim().isNotEmpty() && (_binding!!.addressLine2.hasFocus() || isSaving)) {
            _binding!!.addressLine2.validateText(inputLayout = _binding!!.lytAddressLine2,
                error = "Invalid Address line 2",
                validationEnum = ValidationEnum.ADDRESS_REGEX
            )
        }
        if (_binding!!.landMark.text.toString().trim()
                .isNotEmpty() && _binding!!.landMark.hasFocus() || isSaving
        ) {
            _binding!!.landMark.validateText(inputLayout = _binding!!.lytLandMark,
                error = "Invalid landmark",
                validationEnum = ValidationEnum.ADDRESS_REGEX
            )
        }
        // Province and city messages here use CITY_REGEX with integer 1, while the return value
        // checks province against PROVINCE_REGEX.
        if (_binding!!.provinceEditText.hasFocus() || isSaving) {
            _binding!!.provinceEditText.validateText(inputLayout = _binding!!.lytProvince,
                error = "Invalid Province / State of Birth",
                validationEnum = ValidationEnum.CITY_REGEX,
                integer = 1
            )
        }
        if (_binding!!.cityEditText.hasFocus() || isSaving) {
            _binding!!.cityEditText.validateText(inputLayout = _binding!!.lytCity,
                error = "Invalid City of Birth",
                validationEnum = ValidationEnum.CITY_REGEX,
                integer = 1
            )
        }
        // The free-text city is checked when the city reads "Other City" and that field has focus,
        // or whenever saving.
        if ((_binding!!.cityEditText.text.toString() == "Other City" && _binding!!.otherCityEditText.hasFocus()) || isSaving) {
            _binding!!.otherCityEditText.validateText(inputLayout = _binding!!.lytOtherCity,
                error = "Invalid City of Birth",
                validationEnum = ValidationEnum.CITY_REGEX,
                integer = 1
            )
        }

        return _binding!!.addressLine1.isValid(validationEnum = ValidationEnum.ADDRESS_REGEX
        )
                && _binding!!.provinceEditText.isValid(validationEnum = ValidationEnum.PROVINCE_REGEX
        )
                &&
                (countries.contains(_binding!!.countryEditText.text.toString()) || _binding!!.countryEditText.text.toString() == "Pakistan")
                &&
                (if (_binding!!.landMark.text.toString().trim()
                        .isNotEmpty()
                ) _binding!!.landMark.isValid(validationEnum = ValidationEnum.ADDRESS_REGEX
                ) else true)
                &&
                (if (_binding!!.addressLine2.text.toString().trim()
                        .isNotEmpty()
                ) _binding!!.addressLine2.isValid(validationEnum = ValidationEnum.ADDRESS_REGEX
                ) else true)
                &&
                if (_binding!!.cityEditText.text.toString() == "Other City")
                    // When "Other City" is picked, the picker value itself is not checked, only
                    // the typed name.
                    _binding!!.otherCityEditText.isValid(validationEnum = ValidationEnum.CITY_REGEX,
                        integer = 1
                    )
                else
                    _binding!!.cityEditText.isValid(validationEnum = ValidationEnum.CITY_REGEX,
                        integer = 1
                    )
    }

    /**
     * Runs on every keystroke in any watched field.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        super.onTextChanged(s, start, before, count)
        try {
            // A thrown ValidationError is treated as an invalid form, so Next stays disabled.
            _binding!!.btnNext.isEnabled = hasFocusOrClick()
        } catch (e: ValidationError) {
            _binding!!.btnNext.isEnabled = false
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            // The city picker needs a province first, and the province picker needs a country.
            _binding!!.cityEditText.id -> {
                _binding!!.provinceEditText.text.toString().takeIf { it.isNotBlank() }?.let {
                    // Called before leaving this screen, and likewise before the other two
                    // navigations.
                    setRequestData()
                    // Both pickers use the same action and are told apart by arg_type and
                    // arg_title.
                    findNavController().navigate(
                        R.id.action_addressInfoFragment_to_selectCity,
                        bundleOf(
                            "arg_title" to "Select City",
                            "arg_type" to FragmentAddressSearchCityOrProvince.TYPE.CITY.name
                        )
                    )
                } ?: kotlin.run {
                    // Shown instead of navigating when the province is blank.
                    _binding!!.lytCity.error = "Choose Province first."
                }
            }

            _binding!!.provinceEditText.id -> {
                _binding!!.countryEditText.text.toString().takeIf { it.isNotBlank() }?.let {
                    setRequestData()
                    findNavController().navigate(
                        R.id.action_addressInfoFragment_to_selectCity,
                        bundleOf(
                            "arg_title" to "Select Province",
                            "arg_type" to FragmentAddressSearchCityOrProvince.TYPE.PROVINCE.name
                        )
                    )
                } ?: kotlin.run {
                    // Shown instead of navigating when the country text is blank.
                    _binding!!.lytProvince.error = "Choose Country first."
                }
            }

            // Next can be clicked only while onTextChanged last found the form valid. It hands the
            // request object to the map screen in the bundle.
            _binding!!.btnNext.id -> {
                setRequestData()
                findNavController().navigate(
                    R.id.action_addressInfoFragment_to_locationGoogleMapFragment,
                    bundleOf(
                        "arg_request_data" to enableWalletRequest
                    )
                )
            }

        }
    }
}
