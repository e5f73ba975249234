/*
 * A click listener that keeps a shared BooleanRef flag and a RippleBackground for its external
 * onClick, whose body comes from the native library its companion loads.
 */
package com.nortenix.app.kotlin.chat.conversation

import android.view.View
import com.skyfishjy.library.RippleBackground
import kotlin.jvm.internal.Ref

public class ChatCallingRippleClickListener(flag: Ref.BooleanRef, ripple: RippleBackground) : View.OnClickListener {

    @JvmField
    val flag: Ref.BooleanRef = flag

    @JvmField
    val ripple: RippleBackground = ripple

    external override fun onClick(v: View?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
