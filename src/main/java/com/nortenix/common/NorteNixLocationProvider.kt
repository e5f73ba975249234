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

object NorteNixLocationProvider {

    // native library backing the external members
    init {

        System.loadLibrary("dilates")
    }

    external fun updateLocationIfRequired()

    external fun validateLocation(location: Location): Location

    /**
     * Created on first use and needs NorteNixApplication.instance already set.
     */
    val mFusedLocationClient: FusedLocationProviderClient by lazy {

        LocationServices.getFusedLocationProviderClient(NorteNixApplication.instance)
    }

    var updatedLocation: Location? = null

    /**
     * Updates are wanted every 2000 ms at balanced accuracy; the request expires 2 * 60 * 1000 =
     * 120000 ms after it is made.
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

        // Returns without requesting when neither fine nor coarse location is granted; either one
        // is enough.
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

        // A null looper delivers callbacks on the calling thread's looper, so the caller's thread
        // must have one.
        mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null)
    }

    val locationLiveData = MutableLiveData<Result<Location>>()

    /**
     * Callbacks are handled natively; loading the library again here is a no-op once loaded.
     */
    val locationCallback = object : LocationCallback() {

        init {
            System.loadLibrary("dilates")
        }

        external override fun onLocationResult(locationResult: LocationResult)

        external override fun onLocationAvailability(locationAvailability: LocationAvailability)
    }
}
