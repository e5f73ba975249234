package com.nortenix.app.kotlin.chat.contact

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * The ObjectRef is read when the click happens, so reassignments after construction are seen.
 */
class ViewSharedContactsActivityClickListener(
    @JvmField val activity: ViewSharedContactsActivity,
    @JvmField val sharedContactsList: Ref.ObjectRef<*>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        @Suppress("UNCHECKED_CAST")
        ViewSharedContactsActivity.onCreateClickResult(activity, sharedContactsList as Ref.ObjectRef<java.util.ArrayList<com.nortenix.app.kotlin.chat.common.model.UIUser>>, v!!)
    }
}
