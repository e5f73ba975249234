/*
 * Turns nearby places from NearByLocationUseCase into AddressPlace entries sorted by distance from
 * the query point, and publishes them through nearByLocations. getNearByLocations starts
 * launchNearByLocationsJob, which runs inside runAsync2 against _nearByLocations. A failed
 * use-case result is thrown instead of being mapped. Each place gets a street and city from its
 * types, plus code or vicinity. Places with a repeated alias are then dropped and distances are
 * measured with Location.distanceTo.
 */
package com.nortenix.app.kotlin.common.viewmodel

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import com.nortenix.app.kotlin.common.model.NearByLocationUseCase
import com.nortenix.app.kotlin.settings.privacy.address.model.AddressPlace
import com.nortenix.common.viewmodel.ApiResultUIModel
import com.nortenix.common.viewmodel.BaseViewModel
import kotlinx.coroutines.Job
import kotlin.math.roundToInt

class NearByLocationsViewModel constructor(private val nearByLocationUseCase: NearByLocationUseCase) : BaseViewModel() {

    /**
     * Kept so that getNearByLocations can tell whether an earlier search is still running.
     */
    private var nearByLocationsJob: Job? = null

    private val _nearByLocations = MutableLiveData<ApiResultUIModel<List<AddressPlace>>>()
    val nearByLocations: LiveData<ApiResultUIModel<List<AddressPlace>>>
        get() = _nearByLocations

    private fun launchNearByLocationsJob(
            latLng: LatLng,
            searchText: String?
    ) = runAsync2(_nearByLocations) {
        val result = nearByLocationUseCase.invoke(latLng = latLng, searchText = searchText)

        if (result.success.not()) {
            throw result.toThrowable()
        }

        // These are declared outside the map, so a place whose branch sets only street keeps the
        // city left by an earlier place.
        var city: String? = null
        var street: String? = null

        result.data?.map {
            when {
                it.types?.contains("locality") == true -> {
                    city = it.name.toString()
                    street = it.name.toString()
                }
                it.types?.contains("sublocality") == true && it.types!!.contains("sublocality_level_1") -> {
                    street = it.name.toString()
                }
                // Example: "AB12+CD Main Street, Town, Country" splits at "+CD" and leaves " Main
                // Street, Town, Country". That splits into three parts, so street is " Main
                // Street" and city is "Town". With two parts they are the last two parts, and with
                // one part only street is set.
                it.plus_code != null -> {
                    // Strip the plus code and split what is left of the compound code
                    val result = it.plus_code?.compound_code?.split(Regex("\\+[0-9A-Za-z]{2}"))?.last()?.split(", ")
                    if (result != null) {
                        if (result.size > 2) {
                            street = result[result.size - 3]
                            city = result[result.size - 2]
                        } else if (result.size > 1) {
                            street = result[result.size - 2]
                            city = result[result.size - 1]
                        } else {
                            street = result.first()
                        }
                    }
                }
                else -> {
                    // Takes the text after the last " ," in vicinity, or the whole vicinity if it
                    // has none, and falls back to the place name when vicinity is blank.
                    street = if (it.vicinity.isNullOrBlank().not()) {
                        it.vicinity?.split(" ,")?.last()
                    } else {
                        it.name
                    }
                }
            }

            AddressPlace().apply {
                alias = it.name!!
                addressLineTwo = street.toString()
                addressId = it.place_id
                this.city = city
                latitude = it.geometry?.location?.lat?.toDouble()
                longitude = it.geometry?.location?.lng?.toDouble()
            }
        }?.let { placeList ->
            val startPoint = Location("").apply {
                this.latitude = latLng.latitude
                this.longitude = latLng.longitude
            }
            // distinctBy keeps the first place for each alias. Latitude and longitude are asserted
            // non-null, so a place without geometry throws here.
            placeList.distinctBy { it.alias }.map {
                val endPoint = Location("").apply {
                    this.latitude = it.latitude!!
                    this.longitude = it.longitude!!
                }
                val totalDistance = startPoint.distanceTo(endPoint)
                // Truncates to whole metres: 1234.7 becomes 1234, times 10 gives 12340.0, which
                // rounds to 12340, and integer division by 10 gives 1234.
                it.distance = (totalDistance.toLong() * 10.0).roundToInt() / 10
                it
            }.sortedBy { addressPlace -> addressPlace.distance }
        }
    }


    fun getNearByLocations(latLng: LatLng, searchText: String? = null) {
        nearByLocationsJob?.apply {
            // A call made while the previous job is still active is dropped, along with its new
            // latLng and searchText.
            if (isActive) return
        }
        nearByLocationsJob = launchNearByLocationsJob(latLng, searchText)
    }
}
