/*
 * Hands each contact-filter result from LiveData to the activity's filterResult.
 */
package com.nortenix.app.kotlin.chat.contact

import androidx.lifecycle.Observer

class AllContactsActivityObserver1(
    @JvmField val activity: AllContactsActivity
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        activity.filterResult(t as com.nortenix.common.model.Result<*>)
    }
}
