/*
 * Looks up places near a coordinate through NearByPlacesService and wraps the outcome in a Result.
 * A non-blank search text selects the text search endpoint, otherwise a plain nearby query runs.
 * The call is made synchronously inside networkUtils.safeApiCall.
 */
package com.nortenix.app.kotlin.common.repository

import com.google.android.gms.maps.model.LatLng
import com.nortenix.app.common.webservice.NearByPlacesService
import com.nortenix.app.kotlin.common.model.NearByPlaces
import com.nortenix.app.kotlin.settings.privacy.address.model.LocationRequestModel
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.Result
import com.nortenix.common.repository.BaseRepository
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.NetworkUtils

class NearByLocationsRepository(private val networkUtils: NetworkUtils) : BaseRepository() {

    /**
     * Blocks on execute(), so it must not run on the main thread.
     */
    fun getNearByLocations(latLng: LatLng, searchText: String?): Result<kotlin.collections.List<NearByPlaces>> {
        return networkUtils.safeApiCall {
            // Requires a stored access token; a null token makes the !! throw.
            val apiService = ServiceGenerator.createService(NearByPlacesService::class.java, CommonSharedPrefUtils.getUserAccessToken()!!)
            // Null, empty or whitespace-only text such as "  " falls to the coordinate-only
            // getPlaces branch.
            val response = if (!searchText.isNullOrBlank()) {
                // Coordinates are sent as decimal strings, so latitude 12.5 becomes "12.5".
                val latitude = latLng.latitude.toString()
                val longitude = latLng.longitude.toString()
                val locationRequestModel = LocationRequestModel(latitude, longitude, searchText)
                apiService.getPlacesByText(locationRequestModel).execute()
            } else {
                val latitude = latLng.latitude.toString()
                val longitude = latLng.longitude.toString()
                val locationRequestModel = LocationRequestModel(latitude, longitude)
                apiService.getPlaces(locationRequestModel).execute()
            }
            // Needs both an HTTP 2xx status and a true isSuccess flag in the body; a null body
            // fails this test.
            if (response.isSuccessful && response.body()?.isSuccess == true) {
                val data = response.body()?.data
                // An empty list gets the same "Found Nothing" failure as a failed call, so callers
                // cannot tell the two apart.
                if (!data.isNullOrEmpty())
                    Result(true, response.body()?.data)
                else
                    Result(false, null, "Found Nothing")
            } else
                Result(false, null, "Found Nothing")
        }
    }
}
