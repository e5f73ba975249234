package com.nortenix.app.kotlin.settings.chat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Native receive handler. The library loads when the class initialises.
 */
class BackupServiceReceiver : BroadcastReceiver() {

  external override fun onReceive(context: Context, intent: Intent)

  companion object {

    init {
      System.loadLibrary("dilates")
    }
  }
}
