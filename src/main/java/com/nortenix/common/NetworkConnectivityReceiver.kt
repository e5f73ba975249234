package com.nortenix.common

import android.content.Context
import android.content.Intent
import com.nortenix.common.utils.NetworkUtils
import timber.log.Timber

class NetworkConnectivityReceiver : BaseBroadcastReceiver() {

    companion object {

        @JvmField
        val TAG: String = NetworkConnectivityReceiver::class.java.simpleName
    }

    /**
     * Called on the main thread for each broadcast; hands the current connectivity to the
     * application's delegate.
     */
    override fun onReceive(context: Context, intent: Intent) {
        val isOnline = NetworkUtils(context).isNetworkAvailable()
        Timber.tag(TAG).d("Network connectivity changed, online: %s", isOnline)
        NorteNixApplication.instance.internetConnectivityDelegate?.invoke(isOnline)
    }
}
