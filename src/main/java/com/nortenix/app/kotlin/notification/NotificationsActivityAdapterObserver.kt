package com.nortenix.app.kotlin.notification

import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter observer for the activity. Only insertions are overridden; the other change callbacks
 * keep their empty defaults.
 */
class NotificationsActivityAdapterObserver (@JvmField val activity: NotificationsActivity) : RecyclerView.AdapterDataObserver() {
    /** New notifications at the top: the list scrolls to them once after a push. */
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        if (positionStart == 0 && NotificationsActivity.shouldScrollToFirstItemOf(activity)) {
            activity.shouldScrollToFirstItem = false
            NotificationsActivity.layoutManagerOf(activity)?.scrollToPosition(0)
        }
    }

}
