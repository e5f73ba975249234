package com.nortenix.app.kotlin.settings.privacy.address.extensions

import androidx.lifecycle.Observer
import com.nortenix.app.R
import com.nortenix.app.kotlin.settings.privacy.address.fragments.FragmentAddressSearchCityOrProvince
import com.nortenix.app.payment.repository.province_cities.ProvinceCitiesRequest
import com.nortenix.common.reObserve

/**
 * Does nothing while addressPlace is null.
 */
fun FragmentAddressSearchCityOrProvince.loadCities() {
    addressPlace?.let {
        val request = ProvinceCitiesRequest(
            it.country,
            it.provinceId,
            "0",
            "50000",
        )
        enableWalletViewModel.getCities(request)
    }
}

fun FragmentAddressSearchCityOrProvince.loadProvinces() {
    addressPlace?.let {
        val request = ProvinceCitiesRequest(
            it.country, null, "0", "50000"
        )
        enableWalletViewModel.getProvinces(request)
    }
}

fun FragmentAddressSearchCityOrProvince.setObservers() {
    reObserve(enableWalletViewModel._cities, this, Observer {
        if (it.showProgress)
            showProgressDialog()
        else if (it.showSuccess?.consumed == false) {
            hideProgressDialog()

            it.showSuccess?.consume()?.let { result ->
                if (result.success && result.data != null) {
                  // "Other city" always comes first, followed by the cities sorted by name
                  var locations = mutableListOf<String>().also { l ->
                      l.add(getString(R.string.other_city))
                  }

                    // "Other city" was added before the sorted names, so it stays at index 0.
                    // Every city index is therefore one more than its place in the sorted list.
                    locations.addAll(
                       result.data!!.sortedBy{ r -> r.name
                       }.map {
                            it.name
                        }
                    )

                    data = locations
                    loadData(locations)
                } else showErrorDialog(message = result.errorMessage)
            }
        }
    })

    reObserve(enableWalletViewModel._provinces, this, Observer {
        if (it.showProgress)
            showProgressDialog()
        else if (it.showSuccess?.consumed == false) {
            hideProgressDialog()

            it.showSuccess?.consume()?.let { result ->
                if (result.success && result.data != null) {
                    // provinces keeps the server order, but data is sorted by name, so the same
                    // index may point to different provinces in the two lists.
                    provinces = result.data

                    val locations =  result.data!!.sortedBy{ r -> r.name
                    }.map {
                                it.name
                    }

                    data = locations
                    loadData(locations)
                } else {
                    showErrorDialog(message = result.errorMessage)
                }
            }
        }
    })
}
