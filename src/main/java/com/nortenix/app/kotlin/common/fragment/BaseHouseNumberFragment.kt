/*
 * Runs an address-entry form for a house number, street, landmark, country, province and city,
 * with abstract onNext left to subclasses. onCreate and initCountry read stored app data from
 * shared preferences. initViews then loads the AddressPlace argument into currentPlace, attaches
 * listeners, fills the country dropdown and fills the fields. Each edit to a watched field re-runs
 * validation and sets whether btnNext is enabled. A click first copies every field back into
 * currentPlace, then either passes it to onNext or opens the province or city search screen with
 * it as an argument.
 */
package com.nortenix.app.kotlin.common.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.nortenix.app.R
import com.nortenix.app.common.AppData
import com.nortenix.app.kotlin.settings.privacy.address.fragments.FragmentAddressSearchCityOrProvince
import com.nortenix.app.kotlin.settings.privacy.address.model.AddressPlace
import com.nortenix.app.payment.enablewallet.adapter.NewAutoCompleteStringAdapter
import com.nortenix.app.payment.repository.province_cities.ProvinceResponse
import com.nortenix.app.utils.ValidationError
import com.nortenix.app.isValid
import com.google.android.material.textfield.TextInputLayout
import com.nortenix.common.enums.ValidationEnum
import com.nortenix.common.fragment.BaseFragment
import com.nortenix.common.utils.CommonSharedPrefUtils
import kotlinx.android.synthetic.main.fragment_house_number.*

abstract class BaseHouseNumberFragment : BaseFragment(), View.OnClickListener, TextWatcher {

    companion object {
        val TAG: String = BaseHouseNumberFragment::class.java.simpleName
    }

    // Parsed from the JSON stored under "app_data"; stays null when nothing is stored.
    private var appData: AppData? = null
    // The address being edited. It is set once in initViews, overwritten from the fields on every
    // click, and handed to the search screen and to onNext.
    private var currentPlace: AddressPlace? = null
    // The arg_type this screen was opened with; PROVINCE makes initViews reset the city.
    private var type: String? = null

    // Entries of the country dropdown and the accepted values in isFormValid; it stays empty when
    // no app data is stored.
    internal var countries: List<String> = ArrayList()
    // When supplied as an argument, it is copied into currentPlace.pinBlock in initViews.
    private var pinBlock: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getString returns null when the key is absent, so appData stays null instead of the
        // parse failing on missing data.
        val jsonString =
            CommonSharedPrefUtils.getInstance("app_data")
                .getString("app_data", null)
        appData = jsonString?.let {
            Gson().fromJson(
                jsonString,
                AppData::class.java
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_house_number, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    private fun initViews() {
        val args = arguments
        // A missing addressPlace argument gives a blank AddressPlace, so currentPlace is non-null
        // for the rest of the fragment's life.
        currentPlace = args?.getParcelable<AddressPlace>("addressPlace") ?: AddressPlace()
        type = args?.getString("arg_type")
        pinBlock = args?.getString("pinBlock")

        // Listeners go on before the fields are filled, so each setText below on a watched field
        // runs afterTextChanged and recomputes btnNext.
        initListeners()
        initCountry()

        pinBlock?.let {
            currentPlace?.pinBlock = it
        }

        // Each replace keeps only letters, digits, spaces and the listed punctuation; for example
        // "Flat 3@B" becomes "Flat 3B".
        currentPlace?.let { place ->
            etAddressLine2.setText(
                currentPlace?.addressLineTwo?.replace(
                    "[^a-z A-Z0-9-/#,.]".toRegex(),
                    ""
                )
            )
            etLandMark.setText(place.landmark?.replace("[^a-z A-Z0-9-/#,.]".toRegex(), ""))

            etAddressLine1.setText(place.addressLineOne?.replace("[^a-z A-Z0-9-/#,.]".toRegex(), ""))

            // The button starts enabled only when the place already has a non-blank addressId.
            // Later setText calls on watched fields can change this again through
            // afterTextChanged.
            btnNext.isEnabled = !place.addressId.isNullOrBlank()

            place.country?.let {
                countryEditText.setText(it)
            }
            place.province?.let {
                provinceEditText.setText(it)
            }

            // A PROVINCE type means a province was just chosen, so the old city no longer fits.
            // The city text and the other-city flag are cleared.
            if (type == FragmentAddressSearchCityOrProvince.TYPE.PROVINCE.name) {
                cityEditText.setText("")
                place.isOtherCitySelected = false
                lytOtherCity.visibility = View.GONE
            } else if (place.isOtherCitySelected == true) {
                lytOtherCity.visibility = View.VISIBLE
                cityEditText.setText(getString(R.string.other_city))

                place.city?.let {
                    otherCityEditText.setText(it)
                }
            } else {
                lytOtherCity.visibility = View.GONE
                place.city?.let {
                    cityEditText.setText(it)
                }
            }
        }
    }

    fun initCountry() {
        val jsonString =
            CommonSharedPrefUtils.getInstance("app_data")
                .getString("app_data", null)
        val storedAppData = jsonString?.let { Gson().fromJson(it, AppData::class.java) }
        if (storedAppData != null)
            countries = storedAppData.countries

        val adapter: ArrayAdapter<String> = NewAutoCompleteStringAdapter(
            requireContext(),
            android.R.layout.simple_list_item_1,
            countries
        )

        adapter.setDropDownViewResource(android.R.layout.select_dialog_item)
        // A threshold of 0 lets the dropdown open before any character is typed.
        countryEditText.threshold = 0
        countryEditText.setAdapter(adapter)

        // The picked entry is read from the dropdown's own (possibly filtered) list. A new country
        // clears province and city.
        countryEditText.setOnItemClickListener { adapterView, view, i, l ->
            countryEditText.setSelectionFromDropDown(true)
            provinceEditText.setText("")
            cityEditText.setText("")

            val selectedItem: String = adapterView.getItemAtPosition(i).toString()
            countryEditText.setSelectionFromDropDown(true)
            countryEditText.setText(selectedItem)
        }

        // A stored country wins. Otherwise the result is "Pakistan": firstOrNull returns
        // "Pakistan" when the list has it, the elvis returns "Pakistan" when it doesn't, and an
        // empty list also gives "Pakistan".
        if (currentPlace?.country != null) {
            countryEditText.setText(currentPlace?.country)
            countryEditText.setSelectionFromDropDown(true)
        } else {
            val country = if (countries.isNotEmpty()) countries.firstOrNull { it == "Pakistan" } ?: "Pakistan" else "Pakistan"
            countryEditText.setSelectionFromDropDown(true)
            countryEditText.setText(country)
        }

    }

    // Field text is copied into currentPlace before the id is checked, so navigation and onNext
    // both carry the latest edits.
    override fun onClick(v: View?) {
        currentPlace?.let {
            it.country = countryEditText.text.toString().trim()
            it.province = provinceEditText.text.toString().trim()

            // The city comes from otherCityEditText only when isOtherCitySelected is true;
            // otherwise it comes from the city dropdown text.
            it.city = if (it.isOtherCitySelected == true) {
                otherCityEditText.text.toString().trim()
            } else {
                cityEditText.text.toString().trim()
            }
            it.landmark = etLandMark.text.toString().trim()
            it.addressLineTwo = etAddressLine2.text.toString().trim()
            it.addressLineOne = etAddressLine1.text.toString().trim()
        }

        when (v?.id) {
            btnNext.id -> {
                currentPlace?.let {
                    onNext(v, it)
                }
            }

            cityEditText.id -> {
                // A city can only be picked after a province. A blank province shows an error on
                // the city layout and stays on this screen.
                if (provinceEditText.text.toString().isBlank()) {
                    lytCityAutoCompleteTextView.error = "Choose Province first."
                } else {
                    // Sends the current place along so the search screen receives everything typed
                    // so far.
                    findNavController().navigate(
                        R.id.action_houseNumberFragment_to_searchCityOrProvince,
                        bundleOf(
                            "arg_title" to "Select City",
                            "arg_type" to FragmentAddressSearchCityOrProvince.TYPE.CITY.name,
                            "arg_address_place" to currentPlace
                        )
                    )
                }
            }

            provinceEditText.id -> {
                findNavController().navigate(
                    R.id.action_houseNumberFragment_to_searchCityOrProvince,
                    bundleOf(
                        "arg_title" to "Select Province",
                        "arg_type" to FragmentAddressSearchCityOrProvince.TYPE.PROVINCE.name,
                        "arg_address_place" to currentPlace
                    )
                )
            }

        }
    }

    // Called only from a btnNext click, with the place already updated from the fields.
    abstract fun onNext(v: View?, addressPlace: AddressPlace)

    // The country field has no text watcher, so changing the country does not recompute btnNext
    // until another watched field changes.
    fun initListeners() {
        etAddressLine1?.addTextChangedListener(this)
        etAddressLine2?.addTextChangedListener(this)
        etLandMark.addTextChangedListener(this)
        provinceEditText.addTextChangedListener(this)
        cityEditText?.addTextChangedListener(this)
        otherCityEditText.addTextChangedListener(this)

        btnNext.setOnClickListener(this)
        provinceEditText.setOnClickListener(this)
        cityEditText.setOnClickListener(this)
    }

    lateinit var provincesList: List<ProvinceResponse>

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    // validateText throws at the first focused field that fails, which skips the rest of
    // hasFocusOrClick, including isFormValid. The catch then disables the button.
    override fun afterTextChanged(s: Editable?) {
        try {
            btnNext.isEnabled = hasFocusOrClick()
        } catch (e: ValidationError) {
            btnNext.isEnabled = false
        }
    }

    // Shows validation errors on focused fields (or on all of them when hasFocus is true) and returns whether the form is valid
    private fun hasFocusOrClick(hasFocus: Boolean = false): Boolean {

        if (etAddressLine1.hasFocus() || hasFocus) {
            etAddressLine1.validateText(
                regex = ValidationEnum.ADDRESS_REGEX,
                errorMessage = "Invalid House/Apartment no., floor no. or building name",
                til = lytAddressLine1
            )
        }

        // Street and landmark are optional, so they are checked only when they hold non-whitespace
        // text.
        if (etAddressLine2.text.trim().isNotEmpty()) {
            if (etAddressLine2.hasFocus() || hasFocus) {
                etAddressLine2.validateText(
                    regex = ValidationEnum.ADDRESS_REGEX,
                    errorMessage = "Invalid Street, block or area",
                    til = lytAddressLine2
                )
            }
        }

        if (etLandMark.text.trim().isNotEmpty()) {
            if (etLandMark.hasFocus() || hasFocus) {
                etLandMark.validateText(
                    regex = ValidationEnum.ADDRESS_REGEX,
                    errorMessage = "Invalid Chowrangi, shop or mosque",
                    til = lytLandMark
                )
            }
        }
        if (cityEditText.hasFocus() || hasFocus) {
            cityEditText.validateText(
                regex = ValidationEnum.CITY_REGEX,
                errorMessage = "Invalid City",
                til = lytCityAutoCompleteTextView
            )
        }
        if (provinceEditText.hasFocus() || hasFocus) {
            provinceEditText.validateText(
                regex = ValidationEnum.CITY_REGEX,
                errorMessage = "Invalid Province",
                til = lytProvinceAutoCompleteTextView
            )
        }

        // The other-city field is checked only while the city dropdown shows the other_city label,
        // and it may be left empty.
        if (cityEditText.text.toString() == getString(R.string.other_city)) {
            if (otherCityEditText.hasFocus() || hasFocus) {
                otherCityEditText.validateText(
                    canBeEmpty = true,
                    regex = ValidationEnum.CITY_REGEX,
                    errorMessage = "Invalid City of Birth",
                    til = lytOtherCity
                )
            }
        }

        return isFormValid()
    }

    private fun isFormValid(): Boolean {
        var isValid = false
        isValid = etAddressLine1.isValid(
            regex = ValidationEnum.ADDRESS_REGEX
        )
        // The country passes when it is in countries or is exactly "Pakistan", so the default set
        // in initCountry passes even when no list is stored.
        isValid = isValid && (provinceEditText.isValid(
            regex = ValidationEnum.PROVINCE_REGEX
        ) && (countries.contains(countryEditText.text.toString()) || countryEditText.text.toString() == "Pakistan") )

        isValid = isValid && (((etAddressLine2.text.trim()
            .isEmpty()) || etAddressLine2.isValid(regex = ValidationEnum.ADDRESS_REGEX)))
        isValid = isValid && ((etLandMark.text.trim()
            .isEmpty()) || etLandMark.isValid(regex = ValidationEnum.ADDRESS_REGEX))
        // The other-city text is checked instead of the dropdown text whenever the dropdown shows
        // the other_city label. Either one may be blank.
        isValid = isValid && ((if (cityEditText.text.toString() == getString(R.string.other_city)) {
            otherCityEditText.isValid(
                regex = ValidationEnum.CITY_REGEX,
                canBeEmpty = true
            )
        } else {
            cityEditText.isValid(
                regex = ValidationEnum.CITY_REGEX,
                canBeEmpty = true
            )
        }) )

        return isValid
    }

    /**
     * Clears til's error when the text matches regex (an empty text matches when it may be empty);
     * otherwise shows errorMessage on til and throws it as a ValidationError.
     */
    @Throws(ValidationError::class)
    private fun EditText.validateText(regex: ValidationEnum, errorMessage: String, til: TextInputLayout?, canBeEmpty: Boolean = false) {
        // An error set here stays on its layout until a later check of the same field passes.
        if (isValid(regex = regex, canBeEmpty = canBeEmpty)) {
            til?.error = null
        } else {
            til?.error = errorMessage
            throw ValidationError(errorMessage, til)
        }
    }

    // Blank text passes only when canBeEmpty is true; for example "   " with canBeEmpty true
    // returns true without the regex check. Otherwise the imported isValid with the given
    // ValidationEnum decides.
    private fun EditText.isValid(regex: ValidationEnum, canBeEmpty: Boolean = false): Boolean =
        (canBeEmpty && text.toString().isBlank()) || isValid(validationEnum = regex)

    // Connection changes do not affect this form.
    override fun onConnectionStatusChange(isOnline: Boolean) {}
}
