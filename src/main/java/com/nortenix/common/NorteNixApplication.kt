package com.nortenix.common

import android.app.Application
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import androidx.lifecycle.MutableLiveData
import com.nortenix.common.listener.AccessTokenEventListener
import com.nortenix.common.model.AppEvent

open class NorteNixApplication : Application() {

    /**
     * LiveData keeps the latest AppEvent, so new observers get it replayed.
     */
    val appEventLiveData = MutableLiveData<AppEvent<Any>>()

    private fun registerConnectivityReceiver() {

        // Both connectivity and Wi-Fi state actions are subscribed, so one network change can
        // arrive twice.
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        // Registered on the application context from onCreate, so it stays active for the process
        // lifetime.
        registerReceiver(networkConnectivityReceiver, filter)
    }

    /**
     * Told when the session token expires, is renewed or can't be renewed (SecureCommInterceptor).
     */
    @set:JvmName("accessTokenEventListenerValue")
    var accessTokenEventListener: AccessTokenEventListener? = null

    // subclasses set the listener through this call
    fun setAccessTokenEventListener(listener: AccessTokenEventListener?) {
        accessTokenEventListener = listener
    }

    companion object {
        private val TAG = NorteNixApplication::class.java.simpleName

        @get:JvmName("instanceValue")
        lateinit var instance: NorteNixApplication

        // callers read the application both as instance and through getInstance()
        @JvmStatic
        fun getInstance(): NorteNixApplication = instance
    }

    override fun onCreate() {

        // Must run before anything reads instance; reading the lateinit earlier throws.
        instance = this

        registerConnectivityReceiver()
    }

    private val networkConnectivityReceiver by lazy { NetworkConnectivityReceiver() }

    // notified with the current network connectivity status
    var internetConnectivityDelegate: ((Boolean) -> Unit)? = null

    // version name and version code of the installed app
    val versionInfo by lazy {
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        Pair(packageInfo.versionName, packageInfo.versionCode)
    }
}
