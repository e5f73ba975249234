/*
 * Wraps the nearby-place lookup as a callable object: invoking it with a position and optional
 * search text passes both to the repository and returns its Result unchanged.
 */
package com.nortenix.app.kotlin.common.model

import com.google.android.gms.maps.model.LatLng
import com.nortenix.app.kotlin.common.repository.NearByLocationsRepository
import com.nortenix.app.payment.domain.BaseUseCase
import com.nortenix.common.model.Result

class NearByLocationUseCase(private val nearByLocationsRepository: NearByLocationsRepository) : BaseUseCase() {
    operator fun invoke(latLng: LatLng, searchText: String?): Result<List<NearByPlaces>> {
        return nearByLocationsRepository.getNearByLocations(latLng, searchText)
    }
}
