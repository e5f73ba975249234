/*
 * Gets device locations from the fused location provider and publishes them as Result values on
 * locationLiveData. updateLocationIfRequired reposts a cached fix that is under two minutes old;
 * otherwise updateLocation asks for updates every two seconds, but only once a location permission
 * is granted. locationCallback refuses mock fixes and keeps each accepted fix in updatedLocation
 * and in shared preferences. Failures are posted with a message. NorteNixApplication.instance must
 * be set before the client or the permission check is first used.
 */
package com.nortenix.common

import android.Manifest.permission
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.app.ActivityCompat
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils

object NorteNixLocationProvider {

    /**
     * 2 * 60 * 1000 = 120000 ms.
     */
    private const val LOCATION_MAX_AGE_MS = 2 * 60 * 1000L

    /**
     * A location younger than the request's 2 minutes is handed out again; otherwise updates are
     * requested.
     */
    fun updateLocationIfRequired() {
        val location = updatedLocation
        // Example: a fix taken 90000 ms ago is under 120000, so it is reposted; one taken 150000
        // ms ago triggers a fresh request.
        if (location != null && System.currentTimeMillis() - location.time < LOCATION_MAX_AGE_MS) {
            // postValue lets this run off the main thread; observers get only the latest of
            // several quick posts.
            locationLiveData.postValue(Result(true, location))
        } else {
            updateLocation()
        }
    }

    /**
     * A location from a mock provider is refused.
     */
    fun validateLocation(location: Location): Location {
        if (location.isFromMockProvider) throw SecurityException("Mock locations are not accepted")
        return location
    }

    /**
     * Created on first use and needs NorteNixApplication.instance already set.
     */
    val mFusedLocationClient: FusedLocationProviderClient by lazy {

        LocationServices.getFusedLocationProviderClient(NorteNixApplication.instance)
    }

    /**
     * The JvmName keeps the generated getter from clashing on the JVM with the explicit
     * getUpdatedLocation() below.
     */
    @get:JvmName("updatedLocation")
    var updatedLocation: Location? = null

    // callers read the location both as a property and through its getter
    fun getUpdatedLocation(): Location? = updatedLocation

    /**
     * Asks for a fix every 2000 ms at balanced power. The request expires after 2 minutes, so
     * updates stop on their own without a removal call.
     */
    val locationRequest: LocationRequest = LocationRequest.create().apply {

        interval = 2000
        fastestInterval = 2000

        priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        setExpirationDuration(2 * 60 * 1000L) // 2 minutes
    }

    // settings request for the location request above, always showing the settings dialog when a change is needed
    val mLocationSettingsRequest = LocationSettingsRequest.Builder().addLocationRequest(locationRequest).setAlwaysShow(true).build()

    fun updateLocation() {

        // Either fine or coarse permission is enough; with neither, the method returns and nothing
        // is posted, so observers get no value.
        if (ActivityCompat.checkSelfPermission(
                NorteNixApplication.instance,
                permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                    NorteNixApplication.instance,
                    permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {

            return
        }

        // With a null looper, callbacks run on the calling thread's looper.
        mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null)
    }

    /**
     * Result carries a success flag, the location, and an optional message on failure.
     */
    val locationLiveData = MutableLiveData<Result<Location>>()

    /**
     * Each accepted location is kept, stored as the last known one and posted to locationLiveData.
     */
    val locationCallback = object : LocationCallback() {

        override fun onLocationResult(locationResult: LocationResult) {
            val location = try {
                // A result without a last location is dropped and posts nothing.
                validateLocation(locationResult.lastLocation ?: return)
            } catch (e: SecurityException) {
                // A mock fix posts a failure carrying the exception message and leaves the cached
                // location unchanged.
                locationLiveData.postValue(Result(false, null, e.message))
                return
            }
            updatedLocation = location
            // Coordinates are kept as strings in the "user_data" preferences.
            CommonSharedPrefUtils.getInstance("user_data").edit()
                .putString(CommonSharedPrefUtils.KEY_LAST_KNOWN_LATITUDE, location.latitude.toString())
                .putString(CommonSharedPrefUtils.KEY_LAST_KNOWN_LONGITUDE, location.longitude.toString())
                .apply()
            locationLiveData.postValue(Result(true, location))
        }

        override fun onLocationAvailability(locationAvailability: LocationAvailability) {
            // Only a loss of availability is reported; regaining it posts nothing until the next
            // fix arrives.
            if (!locationAvailability.isLocationAvailable) {
                locationLiveData.postValue(Result(false, null, "Your location is not available right now."))
            }
        }
    }
}
