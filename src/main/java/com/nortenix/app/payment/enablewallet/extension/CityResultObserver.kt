/*
 * Turns the city lookup state from an ApiResultUIModel into screen updates on a
 * FragmentAddressSearchCityOrProvince. While a request is in progress it shows the progress
 * dialog. On a success that has not been consumed yet, it hides the dialog and loads a list that
 * starts with a localized "other city" entry, followed by the city names sorted by name. Any other
 * outcome shows an error dialog.
 */
package com.nortenix.app.payment.enablewallet.extension

import androidx.lifecycle.Observer

import com.nortenix.app.R
import com.nortenix.app.kotlin.settings.privacy.address.fragments.FragmentAddressSearchCityOrProvince
import com.nortenix.app.payment.repository.province_cities.CityResponse
import com.nortenix.common.model.Result
import com.nortenix.common.viewmodel.ApiResultUIModel

class CityResultObserver(private val province: FragmentAddressSearchCityOrProvince) : Observer<Any?> {

    override fun onChanged(result: Any?) {

        // The cast throws if the emitted value is null or any other type.
        result as ApiResultUIModel<*>

        if (result.showProgress)
            province.showProgressDialog()
        else if (result.showSuccess?.consumed == false) {

            province.hideProgressDialog()

            // The consumed check comes before consume(), so a success is handled only once. The
            // method returns here only when the consumed value is null.
            val res = result.showSuccess?.consume() as Result<*>? ?: return

            when (res.success && res.data != null) {
                true -> {
                    res.data?.let {
                        val itemsList = ArrayList<String>()
                        // The "other city" entry is added first, so it always stays at index 0,
                        // ahead of the sorted names.
                        itemsList.add(province.getString(R.string.other_city))
                        // compareBy puts null names first, and mapNotNull then drops them. For
                        // example, names [B, null, A] become [other, A, B].
                        itemsList.addAll((it as List<CityResponse>?)!!.sortedWith(compareBy { x -> x.name }).mapNotNull { x -> x.name })

                        province.data = itemsList
                        province.loadData(itemsList)
                    }
                }

                else -> {
                    // This branch also runs for a successful response whose data is null.
                    province.showErrorDialog(message = res.errorMessage)
                }
            }

        }
    }
}
