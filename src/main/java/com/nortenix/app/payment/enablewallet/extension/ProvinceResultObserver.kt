/*
 * Turns the province lookup state from an ApiResultUIModel into screen updates on a
 * FragmentAddressSearchCityOrProvince. It shows the progress dialog while loading. On the first
 * unconsumed success, it stores the province objects on the fragment and loads their names, sorted
 * by name. Otherwise it shows an error dialog. Unlike the city list, no extra entry is added in
 * front.
 */
package com.nortenix.app.payment.enablewallet.extension

import androidx.lifecycle.Observer

import com.nortenix.app.kotlin.settings.privacy.address.fragments.FragmentAddressSearchCityOrProvince
import com.nortenix.app.payment.repository.province_cities.ProvinceResponse
import com.nortenix.common.model.Result
import com.nortenix.common.viewmodel.ApiResultUIModel

class ProvinceResultObserver(private val province: FragmentAddressSearchCityOrProvince) : Observer<Any?> {

    override fun onChanged(result: Any?) {

        // The cast throws if the emitted value is null or any other type.
        result as ApiResultUIModel<*>

        if (result.showProgress)
            province.showProgressDialog()
        else if (result.showSuccess?.consumed == false) {

            province.hideProgressDialog()

            // consumed is checked before consume(), so the same success is not applied twice. The
            // method returns early only when the value is null.
            val res = result.showSuccess?.consume() as Result<*>? ?: return

            when (res.success && res.data != null) {
                true -> {
                    res.data?.let {
                        // provinces keeps the response order. Because the displayed names are a
                        // sorted copy, with null names removed, an index in data can differ from
                        // the same index in provinces.
                        province.provinces = it as List<ProvinceResponse>?
                        val itemsList = ArrayList<String>()
                        itemsList.addAll(province.provinces!!.sortedWith(compareBy { x -> x.name }).mapNotNull { x -> x.name })
                        province.data = itemsList
                        province.loadData(itemsList)
                    }
                }

                else -> {
                    // This also runs when success is true but data is null.
                    province.showErrorDialog(message = res.errorMessage)
                }
            }

        }
    }
}
