/*
 * Empty abstract base that the app's broadcast receivers extend.
 */
package com.nortenix.common

import android.content.BroadcastReceiver

abstract class BaseBroadcastReceiver : BroadcastReceiver()
