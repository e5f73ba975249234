/*
 * Holds a Ref.ObjectRef only; onClick is native, in the library dilates, loaded by the companion
 * initializer.
 */
package com.nortenix.app.kotlin.chip

import android.view.View
import kotlin.jvm.internal.Ref

class ChipInReceivedDetailActivityRefClickListener(@JvmField val ref: Ref.ObjectRef<Any?>) :
    View.OnClickListener {

    external override fun onClick(view: View)

    companion object {

        init {
            System.loadLibrary("dilates")
        }
    }
}
