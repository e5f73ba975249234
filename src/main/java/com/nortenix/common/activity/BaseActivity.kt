package com.nortenix.common.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import androidx.appcompat.view.ActionMode
import androidx.core.app.ActivityCompat
import androidx.core.location.LocationManagerCompat
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.nortenix.common.NorteNixApplication
import com.nortenix.common.NorteNixLocationProvider
import com.nortenix.common.reObserve
import com.nortenix.common.drawer.BaseDrawer
import com.nortenix.common.model.AppEvent
import kotlin.reflect.KClass

abstract class BaseActivity : BaseAuthActivity(), ActionMode.Callback {

    private var actionMode: ActionMode? = null

    private var snackbar: Snackbar? = null

    private var snackBarView: ViewGroup? = null

    override fun onResume() {
        super.onResume()
        // Captured before the status check because onConnectionStatusChange shows nothing while
        // this view is null.
        snackBarView = findViewById(android.R.id.content)
        // Connectivity is checked again on every resume. The inherited onResume has already
        // started token validation by this point.
        onConnectionStatusChange(isOnline())
        // While this activity is in front, each connectivity broadcast reaches it too.
        NorteNixApplication.instance.internetConnectivityDelegate = ::onConnectionStatusChange
        @Suppress("UNCHECKED_CAST")
        NorteNixApplication.instance.appEventLiveData.reObserve(this, BaseActivityObserver(this) as Observer<AppEvent<Any>>)
    }

    override fun onPause() {
        super.onPause()
        NorteNixApplication.instance.internetConnectivityDelegate = null
    }

    /**
     * Returns null when clazz is not a BaseDrawer. newInstance needs an accessible no-argument
     * constructor.
     */
    fun getDrawer(clazz: KClass<*>): BaseDrawer? {
        // returns a new instance of clazz if it is a BaseDrawer
        return clazz.java.takeIf { BaseDrawer::class.java.isAssignableFrom(it) }
                ?.newInstance() as BaseDrawer?
    }

    fun isOnline(): Boolean {
        // uses the connectivity manager to check whether the device has an active network
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        // A network that is still connecting counts as online. No active network counts as
        // offline.
        return activeNetwork?.isConnectedOrConnecting == true
    }

    fun getUserCurrentLocation(): Location? {
        // a simple function that gets the user's current location
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var location: Location? = null
        // Either fine or coarse permission is enough. Null is returned only when both are missing.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return null
        }
        // GPS is preferred. The last known fix can be null even when the provider is enabled, and
        // no new fix is requested.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        }
        // The network provider is used only when GPS gave no fix.
        if (location == null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        }
        return location

    }

    // hook for subclasses that react to app events
    open fun onEventOccurred(appEvent: AppEvent<Any>) {

    }

    open fun onConnectionStatusChange(isOnline: Boolean) {
        // shows a persistent snackbar while the device is offline
        if (isOnline) {
            snackbar?.dismiss()
            snackbar = null
        } else {
            // Without a captured content view, the offline state is not shown.
            val view = snackBarView ?: return
            snackbar = Snackbar.make(view, "No internet connection", Snackbar.LENGTH_INDEFINITE).also { it.show() }
        }
    }

    override fun startSupportActionMode(callback: ActionMode.Callback): ActionMode? {
        // keeps a reference to the started action mode
        actionMode = super.startSupportActionMode(callback)
        return actionMode
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        // a simple function that handles the action item clicks from the actionbar
        return false
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        // a simple function that creates the action mode
        actionMode = mode
        // Returning true lets the mode start.
        return true
    }

    /**
     * False reports that the menu was not changed.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        // a simple function that prepares the action mode
        return false
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        // a simple function that destroys the action mode
        actionMode = null
    }

    fun updateLocationIfRequired(message: String?,
                                 showRational: Boolean,
                                 showProviderPrompt: Boolean,
                                 onGranted: () -> Unit = {},
                                 onDenied: () -> Unit = {}) {
        // When showRational is false, message is dropped and no rationale is passed.
        if (showRational) {
            continueWithLocationPermission(showProviderPrompt, message, onGranted, onDenied)
        } else {
            continueWithLocationPermission(showProviderPrompt, onGranted = onGranted, onDenied = onDenied)
        }
    }

    private fun continueWithLocationPermission(showProviderPrompt: Boolean,
                                               message: String? = null,
                                               onGranted: () -> Unit,
                                               onDenied: () -> Unit) {
        doWithPermission(
            mapOf(
                Manifest.permission.ACCESS_FINE_LOCATION to true,
                Manifest.permission.ACCESS_COARSE_LOCATION to true
            ),
            message,
            {
                // when asked to, send the user to the location settings if no provider is enabled
                val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // When showProviderPrompt is false, onGranted runs even with location services
                // off. When it is true and services are off, the settings screen opens and neither
                // callback runs.
                if (!showProviderPrompt || LocationManagerCompat.isLocationEnabled(locationManager)) {
                    NorteNixLocationProvider.updateLocationIfRequired()
                    onGranted()
                } else {
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
            },
            { onDenied() }
        )
    }

    companion object {
        private var TAG: String = BaseActivity::class.java.simpleName
    }
}
