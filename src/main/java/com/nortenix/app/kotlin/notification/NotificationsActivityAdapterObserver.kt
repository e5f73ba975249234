package com.nortenix.app.kotlin.notification

import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter observer for the activity. Only insertions are overridden; the other change callbacks
 * keep their empty defaults.
 */
class `NotificationsActivity$onCreate$2` (@JvmField val `this$0`: NotificationsActivity) : RecyclerView.AdapterDataObserver() {
    external override fun onItemRangeInserted(positionStart: Int, itemCount: Int): Unit

    companion object {
        // Loads the native library that implements the external members
        init {
            System.loadLibrary("dilates")
        }
    }
}
