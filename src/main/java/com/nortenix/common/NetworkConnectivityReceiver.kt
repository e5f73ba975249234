package com.nortenix.common

import android.content.Context
import android.content.Intent

class NetworkConnectivityReceiver : BaseBroadcastReceiver() {

    companion object {

        // native library backing the external members
        init {
            System.loadLibrary("dilates")
        }

        @JvmField
        val TAG: String = NetworkConnectivityReceiver::class.java.simpleName
    }

    /**
     * Called on the main thread for each broadcast; the body is native, loaded by the companion
     * init.
     */
    external override fun onReceive(context: Context, intent: Intent)
}
