package com.nortenix.app.kotlin.chat.contact

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * The ObjectRef is read when the click happens, so reassignments after construction are seen.
 */
class `_$$Lambda$ViewSharedContactsActivity$QjDGiaBpkCRdy5gDq6UvX9O0xCQ`(
    @JvmField val `f$0`: ViewSharedContactsActivity,
    @JvmField val `f$1`: Ref.ObjectRef<*>
) : View.OnClickListener {
    external override fun onClick(v: View?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
