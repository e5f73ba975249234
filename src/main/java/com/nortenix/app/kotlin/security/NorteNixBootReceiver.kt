package com.nortenix.app.kotlin.security

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * onReceive is native. The companion init loads its library before the first broadcast is handled.
 */
class NorteNixBootReceiver : BroadcastReceiver() {

  companion object {

    init {
      System.loadLibrary("dilates")
    }
  }

  external override fun onReceive(
    context: Context,
    intent: Intent
  )
}
