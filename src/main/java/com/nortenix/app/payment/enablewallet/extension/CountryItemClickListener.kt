/*
 * Responds to a country being picked from the AddressInfoFragment dropdown. It first clears the
 * province and city, both in the request's residential address and in the form fields. It then
 * writes the chosen country name from fragment.countries into the country field. Clearing first
 * keeps a province or city from one country from staying paired with a different country.
 */
package com.nortenix.app.payment.enablewallet.extension

import android.view.View
import android.widget.AdapterView

import com.nortenix.app.payment.enablewallet.fragments.AddressInfoFragment

class CountryItemClickListener(private val fragment: AddressInfoFragment) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A new country invalidates the previously chosen province and city
        fragment.enableWalletRequest?.residentialAddressData?.apply {
            provinceId = null
            province = null
            city = null
        }

        fragment._binding!!.countryEditText.setSelectionFromDropDown(true)
        fragment._binding!!.provinceEditText.setText("")
        fragment._binding!!.cityEditText.setText("")

        // The position indexes fragment.countries directly. That list must therefore be in the
        // same order as the dropdown items.
        val selectedCountry = fragment.countries[position]

        fragment._binding!!.countryEditText.setSelectionFromDropDown(true)
        fragment._binding!!.countryEditText.setText(selectedCountry)
    }

}
