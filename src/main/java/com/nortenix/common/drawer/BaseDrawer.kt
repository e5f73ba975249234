/*
 * Base for drawers that holds its activity only through a weak reference, so the drawer does not
 * keep the activity alive.
 */
package com.nortenix.common.drawer

import com.nortenix.common.activity.BaseActivity
import java.lang.ref.WeakReference

open class BaseDrawer(activity: BaseActivity, layoutRes: Int) {

    private val activity: WeakReference<BaseActivity> = WeakReference(activity)

    val activityContext: BaseActivity
        get() {
            // Throws once the activity has been collected, so read this only while the activity
            // exists.
            activity.get()?.let { return it } ?: throw RuntimeException("BaseDrawer: Activity context is null")
        }
}
